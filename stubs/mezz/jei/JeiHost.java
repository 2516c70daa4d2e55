// Stand-in host's part (not the recipe viewer's API): runs the plugins with registries that keep what they get.
package mezz.jei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.ISubtypeRegistry;

import net.minecraft.item.Item;

public final class JeiHost {
    private static final Map<Item, ISubtypeRegistry.ISubtypeInterpreter> INTERPRETERS = new LinkedHashMap<>();
    private static final Map<String, List<Object>> RECIPES = new LinkedHashMap<>();
    private static final Map<String, List<Object>> CATALYSTS = new LinkedHashMap<>();

    private JeiHost() {
    }

    // Subtypes of every plugin first, then the rest, as the viewer does; earlier results are dropped.
    public static void run(List<IModPlugin> plugins) {
        INTERPRETERS.clear();
        RECIPES.clear();
        CATALYSTS.clear();
        ISubtypeRegistry subtypes = INTERPRETERS::put;
        IModRegistry registry = new IModRegistry() {
            @Override
            public void addRecipes(Collection<?> recipes, String uid) {
                RECIPES.computeIfAbsent(uid, k -> new ArrayList<>()).addAll(recipes);
            }

            @Override
            public void addRecipeCatalyst(Object catalyst, String... uids) {
                for (String uid : uids) {
                    CATALYSTS.computeIfAbsent(uid, k -> new ArrayList<>()).add(catalyst);
                }
            }
        };
        // JEI itself also runs registerIngredients, registerCategories and onRuntimeAvailable
        // around these two passes, but this host calls only registerItemSubtypes and register, and
        // its registry keeps only recipes and catalysts.
        for (IModPlugin plugin : plugins) {
            plugin.registerItemSubtypes(subtypes);
        }
        for (IModPlugin plugin : plugins) {
            plugin.register(registry);
        }
    }

    public static Map<Item, ISubtypeRegistry.ISubtypeInterpreter> getSubtypeInterpreters() {
        return Collections.unmodifiableMap(INTERPRETERS);
    }

    public static List<Object> getRecipes(String uid) {
        return RECIPES.getOrDefault(uid, Collections.emptyList());
    }

}
