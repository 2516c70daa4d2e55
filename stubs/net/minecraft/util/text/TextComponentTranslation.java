// Stand-in for Minecraft 1.12.2 / Forge (not served here): translated text (lang entry, else key and args).
package net.minecraft.util.text;

import net.minecraft.util.text.translation.I18n;

public class TextComponentTranslation extends TextComponentBase {
    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String getUnformattedText() {
        Object[] shown = new Object[args.length];
        StringBuilder plain = new StringBuilder(key);
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof ITextComponent ? ((ITextComponent) args[i]).func_150254_d() : String.valueOf(args[i]);
            plain.append(' ').append(shown[i]);
        }
        // An untranslated key shows as the key followed by its arguments, where the game would
        // show the bare key alone.
        return I18n.canTranslate(key) ? I18n.func_74837_a(key, shown) : plain.toString();
    }

    @Override
    public ITextComponent func_150259_f() {
        Object[] copied = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            copied[i] = args[i] instanceof ITextComponent ? ((ITextComponent) args[i]).func_150259_f() : args[i];
        }
        return withStyleOf(new TextComponentTranslation(key, copied));
    }
}
