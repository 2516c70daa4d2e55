// Stand-in for the recipe viewer's API (mezz.jei.api, not served here): a plugin of the recipe viewer.
package mezz.jei.api;

public interface IModPlugin {
    default void registerItemSubtypes(ISubtypeRegistry subtypeRegistry) {
    }

    default void register(IModRegistry registry) {
    }
}
