// Stand-in for a Bukkit world: its settings and a plain height rule, no terrain.
package org.bukkit;

public class World{
	public enum Environment{
		NORMAL, NETHER, THE_END
	}
	private final WorldCreator settings;

	World(WorldCreator settings){
		this.settings = settings;
	}
	public String getName(){
		return settings.name;
	}
	public Environment getEnvironment(){
		return settings.environment;
	}
	public WorldType getWorldType(){
		return settings.type;
	}
	public String getGenerator(){
		return settings.generator;
	}
	/**
	 * Gives a fixed 4 for flat worlds and 64 otherwise, unlike Bukkit, which reads the terrain.
	 */
	public int getHighestBlockYAt(int x, int z){
		return settings.type == WorldType.FLAT ? 4 : 64;
	}
	public String toString(){
		return "world " + settings.name + " (" + settings.environment + ", " + settings.type + ", generator " + settings.generator + ")";
	}
}
