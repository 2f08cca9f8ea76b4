/*
 * Creates and loads a world with the given name and terrain type, always in the normal
 * environment.
 */
package MultiWorld;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;

public class createWorld {
	public createWorld(WorldType terrain, String name){
		Bukkit.getServer().createWorld(new WorldCreator(name)
				.environment(World.Environment.NORMAL)
				.type(terrain));
	}
}
