// Stand-in for a Bukkit server: its worlds, the plug-ins in plugins/ and one player typing commands.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	private static final Logger log = Logger.getLogger("Minecraft");
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, JavaPlugin> owners = new HashMap<>();
	public final Player player;

	/**
	 * Unlike Bukkit, whose Server is an interface, this class is built directly. It makes the
	 * default world and one player at 0, 64, 0 holding exactly the given nodes.
	 */
	public Server(String... permissions){
		Bukkit.server = this;
		player = new Player(new Location(createWorld(new WorldCreator("world")), 0, 64, 0), permissions);
	}
	public World createWorld(WorldCreator creator){
		return worlds.computeIfAbsent(creator.name, name -> {
			World world = new World(creator);
			log.info("Created " + world);
			return world;
		});
	}
	public World getWorld(String name){
		return worlds.get(name);
	}
	@SuppressWarnings("unchecked")
	public void load(File jar, File plugins) throws Exception{
		URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()});
		Map<String, Object> description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()){
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getConstructor().newInstance();
		plugin.init(new File(plugins, (String)description.get("name")));
		((Map<String, Map<String, String>>)description.get("commands")).forEach((name, keys) -> {
			commands.put(name, new Command(keys.get("usage")));
			owners.put(name, plugin);
		});
		plugin.onEnable();
	}
	public void dispatch(String line){
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		String name = words[0].toLowerCase();
		Command command = commands.get(name);
		if(command == null){
			player.sendMessage("Unknown command.");
			return;
		}
		try{
			if(!owners.get(name).onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))){
				player.sendMessage(command.getUsage().replace("<command>", words[0]));
			}
		} catch(RuntimeException e){
			log.log(Level.SEVERE, "An internal error occurred while attempting to perform this command", e);
		}
	}
	public static void main(String[] permissions) throws Exception{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Server server = new Server(permissions);
		File plugins = new File("plugins");
		for(File jar : plugins.listFiles((dir, name) -> name.endsWith(".jar"))){
			server.load(jar, plugins);
		}
		Scanner in = new Scanner(System.in);
		String line;
		while(in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")){
			server.dispatch(line);
		}
	}
}
