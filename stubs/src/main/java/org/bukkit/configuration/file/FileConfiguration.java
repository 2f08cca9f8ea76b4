// Stand-in for the Bukkit API's config file: flat keys kept as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
	private final Map<String, Object> values = new LinkedHashMap<>();

	public FileConfiguration(File file){
		try{
			Map<String, Object> read = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			if(read != null){
				values.putAll(read);
			}
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	public void save(File file){
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try{
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(values));
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	public int getInt(String path){
		Object value = values.get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}
	public String getString(String path){
		return getString(path, null);
	}
	public String getString(String path, String def){
		Object value = values.get(path);
		return value == null ? def : value.toString();
	}
	/**
	 * Stores the key exactly as given, even with a null value, whereas Bukkit's set removes the
	 * key on null and treats dots in the path as nested sections.
	 */
	public void set(String path, Object value){
		values.put(path, value);
	}
	public Options options(){
		return new Options();
	}
	public static class Options{
		// This stand-in has no defaults to copy.
		public Options copyDefaults(boolean value){
			return this;
		}
	}
}
