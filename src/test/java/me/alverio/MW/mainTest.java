/*
 * JUnit tests that drive the plugin through a Server object, which loads the compiled classes from
 * target/classes with a temporary plugins folder. Most tests optionally write config.yml first and
 * call start with the permission nodes the sender should hold. They then send command lines
 * through type and check the replies, the worlds the server holds, the player's location or the
 * saved config. Replies are read from a static buffer that collects every message logged to the
 * "Minecraft" logger. Both start and type clear that buffer, so messages from enabling the plugin
 * can be read only until the first type call.
 */
package me.alverio.MW;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import MultiWorld.createWorld;

public class mainTest{
	static final Logger minecraft = Logger.getLogger("Minecraft");
	static final StringBuilder log = new StringBuilder();
	static{
		// Appends each logged message plus a newline, so the assertions can match whole reply
		// lines with startsWith and contains.
		minecraft.addHandler(new Handler(){
			public void publish(LogRecord record){
				log.append(record.getMessage()).append('\n');
			}
			public void flush(){
			}
			public void close(){
			}
		});
	}
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	Server server;

	void start(String... permissions) throws Exception{
		log.setLength(0);
		// The permission nodes set here decide which commands succeed; a test that calls start
		// with no nodes can check each refusal.
		server = new Server(permissions);
		server.load(new File("target/classes"), plugins.getRoot());
	}
	File configFile(){
		return new File(plugins.getRoot(), "MultiDimensions/config.yml");
	}
	FileConfiguration config(){
		return new FileConfiguration(configFile());
	}
	/**
	 * The folder must be created because nothing exists under the temporary root until the plugin
	 * first saves its config.
	 */
	void writeConfig(String yaml) throws Exception{
		configFile().getParentFile().mkdirs();
		Files.writeString(configFile().toPath(), yaml);
	}
	/**
	 * Returns only what this one command printed, because the buffer is cleared just before it is
	 * dispatched.
	 */
	String type(String line){
		log.setLength(0);
		server.dispatch(line);
		return log.toString();
	}
	void assertWorld(String name, World.Environment environment, WorldType type){
		assertEquals(environment, server.getWorld(name).getEnvironment());
		assertEquals(type, server.getWorld(name).getWorldType());
	}

	@Test
	public void enableLoadsTheListedWorlds() throws Exception{
		// The config holds a count under "worlds" and one name under each key from "world_1" to
		// "world_N".
		writeConfig("worlds: 2\nworld_1: survival\nworld_2: flatland\n");
		start();
		assertNotNull(server.getWorld("survival"));
		assertNotNull(server.getWorld("flatland"));
	}
	@Test
	public void noWorldsYet() throws Exception{
		start();
		// This must be checked before any type call, which would clear the enable message from the
		// buffer.
		assertTrue(log.toString().contains("[MultiDimensions] No worlds created!"));
		assertTrue(configFile().exists());
		assertTrue(type("md list").startsWith("No worlds created!\n"));
	}
	@Test
	public void help() throws Exception{
		start();
		String reply = type("/md help");
		assertTrue(reply.startsWith("== MultiDimensions ==\n /MD tp [World]"));
		assertEquals(4, reply.split("\n").length);
	}
	@Test
	public void reloadRereadsTheConfig() throws Exception{
		start("MD.reload");
		// The file is changed after the plugin has loaded it, so the edited world shows up only if
		// reload really rereads the file.
		writeConfig("worlds: 1\nworld_1: edited\n");
		assertTrue(type("md reload").contains("Config reloaded!"));
		assertTrue(type("md list").contains("[1]edited\n"));
	}
	@Test
	public void listShowsEachWorld() throws Exception{
		start("MD.create");
		type("md create survival normal");
		type("md create flatland flat");
		assertTrue(type("md list").startsWith("== MultiDimensions ==\nWorlds:\n[1]survival\n[2]flatland\n== End of list ==\n"));
	}
	@Test
	public void tpMovesThePlayer() throws Exception{
		// Per-world x and z keys set where the player lands in "survival": the test expects 100,
		// 64, -20 there, but 0, 4, 0 in "flatland".
		writeConfig("survival_x: 100\nsurvival_z: -20\n");
		start("MD.create", "MD.TP.survival", "MD.TP.flatland");
		assertTrue(type("md tp flatland").startsWith("World not found!\n"));
		type("md create survival normal");
		type("md create flatland flat");
		type("md tp flatland");
		assertEquals("flatland at 0, 4, 0", server.player.getLocation().toString());
		type("md tp survival");
		assertEquals("survival at 100, 64, -20", server.player.getLocation().toString());
		// A plain CommandSender that is not the server's player and grants every node; the tp
		// command still refuses it.
		CommandSender console = new CommandSender(){
			public void sendMessage(String message){
				log.append(message);
			}
			public boolean hasPermission(String node){
				return true;
			}
		};
		// Calls onCommand directly with a null Command, so the reply is appended to the buffer
		// without passing through dispatch.
		new main().onCommand(console, null, "md", new String[]{"tp", "survival"});
		assertTrue(log.toString().endsWith("You don't have permission to tp there!"));
	}
	@Test
	public void createWithoutTerrainShowsUsage() throws Exception{
		start("MD.create");
		assertTrue(type("md create survival").startsWith("Usage: /MD create [name] [terrain]\n"));
	}
	@Test
	public void createMakesEachTerrainAndRecordsIt() throws Exception{
		start("MD.create");
		assertTrue(type("md create a normal").contains("World Created!"));
		type("md create b flat");
		type("md create c nether");
		type("md create d the_end");
		assertWorld("a", World.Environment.NORMAL, WorldType.NORMAL);
		assertWorld("b", World.Environment.NORMAL, WorldType.FLAT);
		assertWorld("c", World.Environment.NETHER, WorldType.NORMAL);
		assertWorld("d", World.Environment.THE_END, WorldType.NORMAL);
		assertEquals(4, config().getInt("worlds"));
		assertEquals("d", config().getString("world_4"));
		// Starting again over the same folder checks that the nether and end worlds come back from
		// the saved config with their environments.
		start();
		assertWorld("c", World.Environment.NETHER, WorldType.NORMAL);
		assertWorld("d", World.Environment.THE_END, WorldType.NORMAL);
	}
	@Test
	public void createWithAGenerator() throws Exception{
		start("MD.create");
		// The optional third argument names a generator, which the created world then reports
		// through getGenerator.
		assertTrue(type("md create generator AMPLIFIED GEN").contains("World Created succesfully!"));
		assertWorld("generator", World.Environment.NORMAL, WorldType.AMPLIFIED);
		assertEquals("GEN", server.getWorld("generator").getGenerator());
		assertEquals("generator", config().getString("world_1"));
	}
	@Test
	public void createFromOtherCode() throws Exception{
		start();
		// Constructing createWorld builds the world right away, with no command and no permission
		// check.
		new createWorld(WorldType.FLAT, "other");
		assertWorld("other", World.Environment.NORMAL, WorldType.FLAT);
	}
	@Test
	public void unknownTerrainCreatesNothing() throws Exception{
		start("MD.create");
		assertTrue(type("md create x sky").startsWith("World types: Normal, Flat, Nether, the_end\n"));
		type("md create generator sky GEN");
		assertNull(server.getWorld("x"));
		assertNull(server.getWorld("generator"));
		// A null "worlds" key shows the config was never written for either rejected create.
		assertNull(config().getString("worlds"));
	}
	@Test
	public void missingPermissions() throws Exception{
		start();
		writeConfig("worlds: 1\nworld_1: edited\n");
		assertFalse(type("md reload").contains("reloaded"));
		assertTrue(type("md list").contains("No worlds created!"));
		assertTrue(type("md tp world").startsWith("You don't have permission to tp there!\n"));
		assertTrue(type("md create x").startsWith("You don't have permission to create worlds!\n"));
		assertTrue(type("md create x flat").startsWith("You don't have permission to create worlds!\n"));
		// A create that also names a generator is refused as well, so neither world may exist
		// afterwards.
		type("md create generator flat GEN");
		assertNull(server.getWorld("x"));
		assertNull(server.getWorld("generator"));
	}
}
