// Stand-in for Minecraft 1.12.2 / Forge (not served here): common text behaviour.
package net.minecraft.util.text;

public abstract class TextComponentBase implements ITextComponent {
    private Style style;

    @Override
    public Style func_150256_b() {
        if (style == null) {
            style = new Style();
        }
        return style;
    }

    @Override
    public String func_150254_d() {
        // Gives no § style codes and no siblings, unlike the game's formatted text.
        return getUnformattedText();
    }

    protected <T extends TextComponentBase> T withStyleOf(T copy) {
        copy.func_150256_b().func_150238_a(func_150256_b().getColor());
        return copy;
    }

    @Override
    public String toString() {
        return func_150254_d();
    }
}
