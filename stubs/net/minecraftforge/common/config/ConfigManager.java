// Stand-in for Minecraft 1.12.2 / Forge (not served here): config sync: stored values (from config/<modid>.cfg or the config screen) written into the @Config class's fields, addressed by field path.
package net.minecraftforge.common.config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class ConfigManager {
    private static final Map<String, Class<?>> CLASSES = new LinkedHashMap<>();
    private static final Map<String, Map<String, String>> VALUES = new HashMap<>();

    /** The launcher's part: the mod's config class, and the plain path=value lines of config/<modid>.cfg if present (# comments). */
    public static void load(Class<?> configClass) throws IOException {
        String modId = configClass.getAnnotation(Config.class).modid();
        CLASSES.put(modId, configClass);
        Path file = Paths.get("config", modId + ".cfg");
        for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
            int eq = line.indexOf('=');
            if (!line.strip().startsWith("#") && eq > 0) {
                if (set(modId, line.substring(0, eq).strip(), line.substring(eq + 1).strip()) == null) {
                    System.err.println(file + ": no config value " + line);
                }
            }
        }
    }

    /** Stores a value for the next sync (for the mod whose config has the path, if none is named); returns that mod, or null if none takes it. */
    @Nullable
    public static String set(@Nullable String modId, String path, String value) {
        for (String id : modId == null ? CLASSES.keySet() : List.of(modId)) {
            try {
                write(id, path, value, false);
                VALUES.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(path, value);
                return id;
            } catch (ReflectiveOperationException | RuntimeException e) {
            }
        }
        return null;
    }

    public static void sync(String modId, Config.Type type) {
        for (Map.Entry<String, String> e : VALUES.getOrDefault(modId, Map.of()).entrySet()) {
            try {
                write(modId, e.getKey(), e.getValue(), true);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    /** Follows the path from the config class's static field; parses the value for the field's type (a list splits at commas). */
    private static void write(String modId, String path, String value, boolean apply) throws ReflectiveOperationException {
        Object owner = null;
        Field field = null;
        for (String name : path.split("\\.")) {
            owner = field == null ? null : field.get(owner);
            field = (field == null ? CLASSES.get(modId) : owner.getClass()).getField(name);
        }
        Class<?> type = field.getType();
        Object parsed = type == int.class ? Integer.valueOf(value) : type == boolean.class ? value.matches("true|false") ? Boolean.valueOf(value) : null
                : type == String[].class ? value.isEmpty() ? new String[0] : value.split("\\s*,\\s*") : type == String.class ? value : null;
        if (parsed == null || Modifier.isFinal(field.getModifiers())) {
            throw new IllegalArgumentException(path);
        }
        if (apply) {
            field.set(owner, parsed);
        }
    }
}
