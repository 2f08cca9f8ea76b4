/*
 * Bukkit plugin that keeps a numbered list of extra worlds in its config, loads them at startup,
 * and serves an md command to list, reload, teleport into and create worlds. The config holds a
 * count under worlds and names under world_1 to world_N, and onEnable walks that range to create
 * each world. Each create branch asks the server for the world, then appends its name as
 * world_(count+1), stores the new count, and saves and reloads the config so the next startup
 * loads it too. Teleports read per-world NAME_x and NAME_z keys. Commands are dispatched first by
 * argument count, then by the first argument.
 */
package me.alverio.MW;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	/**
	 * Copying defaults and saving first writes any default keys to disk before the world list is
	 * read below.
	 */
	public void onEnable(){
		Logger logger = Logger
				.getLogger("Minecraft");
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		// Adding one makes worlds an exclusive bound for the loop: a stored count of 3 gives 4, so
		// x runs 1, 2, 3. A missing or zero count reads as 0 and gives 1, the no-worlds case.
		int worlds = this.getConfig().getInt("worlds") + 1;
		if(worlds != 1){
			for(int x = 1; x < worlds; x++){
				// The config stores world names, so build a creator from each name
				WorldCreator world = new WorldCreator(this.getConfig().getString("world_" + x));
				// Nether and end worlds keep their environment under NAME_environment; the server
				// keeps each world's type with the world.
				world.environment(World.Environment.valueOf(this.getConfig().getString(world.name() + "_environment", "NORMAL")));
				// createWorld loads the world if it already exists on disk and generates it
				// otherwise.
				this.getServer().createWorld(world);
			}
		} else{
			logger.info("[MultiDimensions] No worlds created!");
		}
	}
	/**
	 * Every path returns false, so Bukkit also sends the command's usage text after each reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// The label is compared case-insensitively, so /MD and /md both land here.
		if(commandLabel.equalsIgnoreCase("md")){
			if(args.length==1){
				if(args[0].equals("help")){
					sender.sendMessage(ChatColor.GREEN + "== MultiDimensions ==");
					sender.sendMessage(ChatColor.AQUA + " /MD tp [World] ~ teleports you to world [World]");
					sender.sendMessage(ChatColor.AQUA + " /MD create [World] [Terrain] ~ Creats [World] with [Terrain]");

				} else if(args[0].equals("reload")){
					// Without MD.reload the sender gets no reply; with it, the config is re-read
					// from disk.
					if(sender.hasPermission("MD.reload")){
						this.reloadConfig();
						sender.sendMessage(ChatColor.GREEN + "[MultiDimensions] Config reloaded!");
					}
				} else  if(args[0].equals("list")){
					// Same count-plus-one bound as onEnable; each entry prints with its index,
					// e.g. [2]name for world_2.
					int worlds = this.getConfig().getInt("worlds") + 1;
					if(worlds != 1){
						sender.sendMessage(ChatColor.AQUA + "== MultiDimensions ==");
						sender.sendMessage(ChatColor.YELLOW + "Worlds:");
						for(int x = 1; x < worlds ; x++){
							String world = this.getConfig().getString("world_" + x);
							sender.sendMessage(ChatColor.GREEN + "[" + x + "]" + world);
						}
						sender.sendMessage(ChatColor.YELLOW+"== End of list ==");
						return false;
					} else {
						sender.sendMessage(ChatColor.RED + "No worlds created!");
					}
				}
			} else if(args.length==2){

				if(args[0].equals("tp")){
					// The permission node carries the world name, e.g. MD.TP.mining for /md tp
					// mining; a console sender fails the instanceof test and gets the permission
					// message.
					if(sender.hasPermission("MD.TP." + args[1]) && sender instanceof Player){

						// Only a player sender gets here, so the cast holds.
						Player player = (Player)sender;
						// getWorld gives null for a name that is not loaded on the server.
						World world = this.getServer().getWorld(args[1]);
						if(world == null){
							sender.sendMessage(ChatColor.RED + "World not found!");
							return false;
						}
						// A missing NAME_x or NAME_z key reads as 0, so an unconfigured world
						// sends the player to column 0, 0.
						int x = this.getConfig().getInt(args[1] + "_x");
						int z = this.getConfig().getInt(args[1] + "_z");
						// Y is the highest block in that column, so the player lands on the
						// surface rather than at a stored height.
						int y = world.getHighestBlockYAt(x, z);
						Location place = new Location(world, x, y, z);
						player.teleport(place);
					} else {
						sender.sendMessage(ChatColor.RED + "You don't have permission to tp there!"); 
					}

				} else if(args[0].equals("create")){
					// Two arguments are too few to create anything; this only prints usage.
					if(sender.hasPermission("MD.create")){
						sender.sendMessage(ChatColor.RED + "Usage: /MD create [name] [terrain]");
						sender.sendMessage(ChatColor.RED + "or");
						sender.sendMessage(ChatColor.RED + "/MD create genarator [name] [terrain] [gen]");
					} else {
						sender.sendMessage(ChatColor.RED + "You don't have permission to create worlds!");
					}
				}
			} else if(args.length==3){
				if(args[0].equals("create")){
					// Terrain names are matched case-sensitively here: normal, flat, nether and
					// the_end.
					if(args[2].equals("normal")){
						if(sender.hasPermission("MD.create")){
							this.getServer()
							.createWorld(new WorldCreator(
									args[1]).environment(
											World.Environment.NORMAL));
							sender.sendMessage(ChatColor.GREEN + "World Created!");
							// The new world takes the next slot: with worlds at 2 it is saved as
							// world_3 and worlds becomes 3, which onEnable and list then cover.
							int world = (this.getConfig().getInt("worlds")) + 1;
							this.getConfig().set("world_" + world, args[1]);
							this.getConfig().set("worlds", world);
							// Saving writes the new keys to disk, and the reload re-reads the file
							// so the in-memory config matches it.
							saveConfig();
							reloadConfig();
						} else {
							sender.sendMessage(ChatColor.RED + "You don't have permission to create worlds!");
						}
					} else if(args[2].equals("flat")){
						if(sender.hasPermission("MD.create")){
							this.getServer()
							.createWorld(new WorldCreator(
									args[1]).environment(
											World.Environment.NORMAL).type(WorldType.FLAT));
							sender.sendMessage(ChatColor.GREEN + "World Created!");
							int world = (this.getConfig().getInt("worlds")) + 1;
							this.getConfig().set("world_" + world, args[1]);
							this.getConfig().set("worlds", world);
							saveConfig();
							reloadConfig();
						} else {
							sender.sendMessage(ChatColor.RED + "You don't have permission to create worlds!");
						}
					} else if(args[2].equals("nether")){
						if(sender.hasPermission("MD.create")){
							this.getServer()
							.createWorld(new WorldCreator(
									args[1]).environment(
											World.Environment.NETHER));
							sender.sendMessage(ChatColor.GREEN + "World Created!");
							int world = (this.getConfig().getInt("worlds")) + 1;
							this.getConfig().set("world_" + world, args[1]);
							this.getConfig().set("worlds", world);
							// Only nether and end worlds record an environment key; the others
							// rely on the NORMAL default read in onEnable.
							this.getConfig().set(args[1] + "_environment", "NETHER");
							saveConfig();
							reloadConfig();
						} else {
							sender.sendMessage(ChatColor.RED + "You don't have permission to create worlds!");
						}
					} else if(args[2].equals("the_end")){
						if(sender.hasPermission("MD.create")){
							this.getServer()
							.createWorld(new WorldCreator(
									args[1]).environment(
											World.Environment.THE_END));
							sender.sendMessage(ChatColor.GREEN + "World Created!");
							int world = (this.getConfig().getInt("worlds")) + 1;
							this.getConfig().set("world_" + world, args[1]);
							this.getConfig().set("worlds", world);
							this.getConfig().set(args[1] + "_environment", "THE_END");
							saveConfig();
							reloadConfig();
						} else {
							sender.sendMessage(ChatColor.RED + "You don't have permission to create worlds!");
						}
					} else {
						// Any other terrain word gets this list and nothing is created or saved.
						sender.sendMessage(ChatColor.RED + "World types: Normal, Flat, Nether, the_end");
					}
				}
			} else if(args.length==4){
				if(args[0].equals("create")){
					// The permission check covers all four generator variants below.
					if(sender.hasPermission("MD.create")){

						if(args[1].equals("generator")){
							if(args[2].equals("flat")){
								// The fourth argument is passed as the generator name, which
								// Bukkit resolves to a plugin's chunk generator.
								this.getServer()
								.createWorld(new WorldCreator(
										args[1]).environment(
												World.Environment.NORMAL).type(WorldType.FLAT).generator(args[3]));
								sender.sendMessage(ChatColor.GREEN + "World Created succesfully!");
								int world = (this.getConfig().getInt("worlds")) + 1;
								this.getConfig().set("world_" + world, args[1]);
								this.getConfig().set("worlds", world);
								saveConfig();
								reloadConfig();
							} else if(args[2].equals("normal")){
								this.getServer()
								.createWorld(new WorldCreator(
										args[1]).environment(
												World.Environment.NORMAL).type(WorldType.NORMAL).generator(args[3]));
								sender.sendMessage(ChatColor.GREEN + "World Created succesfully!");
								int world = (this.getConfig().getInt("worlds")) + 1;
								this.getConfig().set("world_" + world, args[1]);
								this.getConfig().set("worlds", world);
								saveConfig();
								reloadConfig();
							} else if(args[2].equals("AMPLIFIED")){
								this.getServer()
								.createWorld(new WorldCreator(
										args[1]).environment(
												World.Environment.NORMAL).type(WorldType.AMPLIFIED).generator(args[3]));
								sender.sendMessage(ChatColor.GREEN + "World Created succesfully!");
								int world = (this.getConfig().getInt("worlds")) + 1;
								this.getConfig().set("world_" + world, args[1]);
								this.getConfig().set("worlds", world);
								saveConfig();
								reloadConfig();
							} else if(args[2].equals("V1.1")){
								this.getServer()
								.createWorld(new WorldCreator(
										args[1]).environment(
												World.Environment.NORMAL).type(WorldType.VERSION_1_1).generator(args[3]));
								sender.sendMessage(ChatColor.GREEN + "World Created succesfully!");
								int world = (this.getConfig().getInt("worlds")) + 1;
								this.getConfig().set("world_" + world, args[1]);
								this.getConfig().set("worlds", world);
								saveConfig();
								reloadConfig();
							}
						}
					}
				}
			}
		}
		// Any other label, argument count or subcommand falls through to here.
		return false;
	}
}
