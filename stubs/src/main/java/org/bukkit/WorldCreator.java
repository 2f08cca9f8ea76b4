// Stand-in for the Bukkit API's world settings, which Server.createWorld turns into a World.
package org.bukkit;

public class WorldCreator{
	final String name;
	World.Environment environment = World.Environment.NORMAL;
	WorldType type = WorldType.NORMAL;
	String generator;

	public WorldCreator(String name){
		this.name = name;
	}
	public String name(){
		return name;
	}
	public WorldCreator environment(World.Environment environment){
		this.environment = environment;
		return this;
	}
	public WorldCreator type(WorldType type){
		this.type = type;
		return this;
	}
	public WorldCreator generator(String generator){
		this.generator = generator;
		return this;
	}
}
