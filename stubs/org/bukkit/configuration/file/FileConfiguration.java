// Stand-in for the Bukkit API's configuration: values at dotted paths, saved as nested YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public Options options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
        if (options.copyDefaults) {
            values.putIfAbsent(path, value);
        }
    }

    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /**
     * In this stub, a path that only names a section (one with dotted children) holds no value and
     * gives its default or null. Bukkit instead returns the section there.
     */
    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public String getString(String path) {
        return get(path) == null ? null : get(path).toString();
    }

    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0.0;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean bool && bool;
    }

    //The top-level keys, or every path and section.
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (String path : values.keySet()) {
            String[] parts = path.split("\\.");
            String key = parts[0];
            keys.add(key);
            for (int i = 1; deep && i < parts.length; i++) {
                keys.add(key += "." + parts[i]);
            }
        }
        return keys;
    }

    @SuppressWarnings("unchecked")
    public void save(File file) throws IOException {
        Map<String, Object> root = new LinkedHashMap<>();
        values.forEach((path, value) -> {
            Map<String, Object> section = root;
            String[] parts = path.split("\\.");
            for (int i = 0; i < parts.length - 1; i++) {
                section = (Map<String, Object>) section.computeIfAbsent(parts[i], key -> new LinkedHashMap<>());
            }
            section.put(parts[parts.length - 1], value);
        });
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dumpAsMap(root));
    }

    //Read nested sections into dotted paths.
    void load(String prefix, Map<?, ?> section) {
        section.forEach((key, value) -> {
            if (value instanceof Map<?, ?> child) {
                load(prefix + key + ".", child);
            } else {
                values.put(prefix + key, value);
            }
        });
    }

    public class Options {

        private boolean copyDefaults;

        //Copy the defaults into unset values, now and as addDefault adds them.
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            if (value) {
                defaults.forEach(values::putIfAbsent);
            }
            return this;
        }
    }
}
