// Stand-in for a Bukkit location: a world and a block in it.
package org.bukkit;

public class Location{
	private final World world;
	private final int x, y, z;

	public Location(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public String toString(){
		return world.getName() + " at " + x + ", " + y + ", " + z;
	}
}
