package MultiWorld;

import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.plugin.java.JavaPlugin;

public class createWorld extends JavaPlugin {
	/**
	 * Creates a normal-environment world named name with the given terrain type.
	 */
	public createWorld(WorldType terrain, String name){
		getServer().createWorld(new WorldCreator(name)
				.environment(World.Environment.NORMAL)
				.type(terrain));
	}
}
