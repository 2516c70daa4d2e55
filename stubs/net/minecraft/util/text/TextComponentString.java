// Stand-in for Minecraft 1.12.2 / Forge (not served here): plain text.
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String getUnformattedText() {
        return text;
    }

    @Override
    public ITextComponent func_150259_f() {
        return withStyleOf(new TextComponentString(text));
    }
}
