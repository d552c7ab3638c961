// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    final Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;

    /**
     * Ignores deep and returns the live key set; Bukkit returns a copy.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }

    public List<String> getStringList(String key) {
        Object value = values.get(key) instanceof List || defaults == null ? values.get(key) : defaults.values.get(key);
        List<String> list = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public FileConfiguration options() { return this; }

    public void copyDefaults(boolean copyDefaults) { } // Main sets no defaults to copy

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dump(values).getBytes("UTF-8"));
    }
}
