// Stand-in for the Bukkit API, not the real thing: only what the SuperPotions plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The top-level values of a YAML file, falling back to the defaults for a missing key. */
public class FileConfiguration {

	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	/** Reads the file when it exists, and the defaults. */
	public FileConfiguration(File file, URL defaults) throws IOException {
		this.defaults = read(defaults.openStream());
		this.values = file.exists() ? read(new FileInputStream(file)) : this.defaults;
	}

	/** Reads a UTF-8 YAML map; an empty file gives an empty map. */
	public static Map<String, Object> read(InputStream in) throws IOException {
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Map<String, Object> map = new Yaml().load(reader);
			return map == null ? new HashMap<String, Object>() : map;
		}
	}

	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public FileConfiguration options() {
		return this;
	}

	/** Copying the defaults in matters only when the config is saved, which the plug-in never does. */
	public FileConfiguration copyDefaults(boolean copy) {
		return this;
	}
}
