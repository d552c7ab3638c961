// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return loadConfiguration(Files.newBufferedReader(file.toPath()));
        } catch (IOException e) { // a missing file loads empty
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = reader) {
            // Malformed YAML throws out of this method; Bukkit logs it and returns an empty
            // configuration.
            Map<String, Object> map = new Yaml().load(in);
            if (map != null) {
                config.values.putAll(map);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }
}
