// Stand-in for Minecraft 1.12.2 / Forge (not served here): server-side translation from assets/<ns>/lang/en_us.lang.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.Set;

public class I18n {
    private static final Map<String, String> ENTRIES = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();

    public static String func_74838_a(String key) {
        String value = lookup(key);
        return value != null ? value : key;
    }

    public static String func_74837_a(String key, Object... args) {
        String pattern = func_74838_a(key);
        try {
            return args.length == 0 ? pattern : String.format(pattern, args);
        } catch (IllegalFormatException e) {
            // Returns the bare pattern on a bad format, while the game returns it prefixed with
            // "Format error: ".
            return pattern;
        }
    }

    public static boolean canTranslate(String key) {
        return lookup(key) != null;
    }

    // Keys carry their namespace as one of their segments ("tile.<ns>.name"), so each segment's lang file is loaded once.
    private static synchronized String lookup(String key) {
        String[] parts = key.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            if (LOADED.add(parts[i])) {
                load(parts[i]);
            }
        }
        return ENTRIES.get(key);
    }

    private static void load(String namespace) {
        InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.lang");
        if (in == null) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) {
                    // Values are stored as written, while the game's lang loader rewrites %d and
                    // %f placeholders to %s.
                    ENTRIES.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        } catch (Exception ignored) {
        }
    }
}
