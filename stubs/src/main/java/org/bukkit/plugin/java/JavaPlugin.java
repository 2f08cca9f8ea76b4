// Stand-in for the Bukkit API's plug-in base: its server and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin{
	private File configFile;
	private FileConfiguration config;

	public final void init(File dataFolder){
		configFile = new File(dataFolder, "config.yml");
	}
	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		return false;
	}
	public Server getServer(){
		return Bukkit.getServer();
	}
	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}
	/**
	 * Reads only the file on disk, whereas Bukkit also sets defaults from the jar's config.yml.
	 */
	public void reloadConfig(){
		config = new FileConfiguration(configFile);
	}
	public void saveConfig(){
		getConfig().save(configFile);
	}
}
