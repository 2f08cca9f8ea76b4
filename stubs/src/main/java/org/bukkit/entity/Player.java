// Stand-in for a Bukkit player: the exact permission nodes it was given, where it stands, its messages logged.
package org.bukkit.entity;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender{
	private static final Logger log = Logger.getLogger("Minecraft");
	private final List<String> permissions;
	private Location location;

	public Player(Location location, String... permissions){
		this.location = location;
		this.permissions = List.of(permissions);
	}
	public void sendMessage(String message){
		log.info(message.replaceAll("\u00a7.", ""));
	}
	public boolean hasPermission(String node){
		return permissions.contains(node);
	}
	public Location getLocation(){
		return location;
	}
	public void teleport(Location location){
		this.location = location;
		log.info("Player is now in " + location);
	}
}
