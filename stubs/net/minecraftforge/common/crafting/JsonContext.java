// Stand-in for Minecraft 1.12.2 / Forge (not served here): the mod a recipe JSON belongs to.
package net.minecraftforge.common.crafting;

public class JsonContext {
    private final String modId;

    public JsonContext(String modId) {
        this.modId = modId;
    }

    public String appendModId(String data) {
        return data.indexOf(':') < 0 ? modId + ":" + data : data;
    }
}
