// Stand-in for Minecraft 1.12.2 / Forge (not served here): SNBT text parser.
package net.minecraft.nbt;

public class JsonToNBT {
    private final String text;
    private int pos;

    private JsonToNBT(String text) {
        this.text = text;
    }

    public static NBTTagCompound func_180713_a(String json) throws NBTException {
        JsonToNBT parser = new JsonToNBT(json);
        NBTBase tag = parser.value();
        if (!(tag instanceof NBTTagCompound) || parser.skip() < json.length()) {
            throw new NBTException("Expected a compound at " + parser.pos + ": " + json);
        }
        return (NBTTagCompound) tag;
    }

    private int skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        return pos;
    }

    private char peek() throws NBTException {
        if (skip() >= text.length()) {
            throw new NBTException("Unexpected end: " + text);
        }
        return text.charAt(pos);
    }

    private void expect(char c) throws NBTException {
        if (peek() != c) {
            throw new NBTException("Expected '" + c + "' at " + pos + ": " + text);
        }
        pos++;
    }

    private NBTBase value() throws NBTException {
        char c = peek();
        if (c == '{') {
            pos++;
            NBTTagCompound compound = new NBTTagCompound();
            if (peek() != '}') {
                // Vanilla accepts a trailing comma before the closing brace or bracket; here a
                // comma must be followed by another entry.
                do {
                    String key = peek() == '"' || peek() == '\'' ? quoted() : bare();
                    expect(':');
                    compound.func_74782_a(key, value());
                } while (more());
            }
            expect('}');
            return compound;
        }
        // Vanilla also reads [B;...], [I;...] and [L;...] as byte, int and long arrays; here any
        // bracket gives a list.
        if (c == '[') {
            pos++;
            NBTTagList list = new NBTTagList();
            if (peek() != ']') {
                do {
                    list.func_74742_a(value());
                } while (more());
            }
            expect(']');
            return list;
        }
        if (c == '"' || c == '\'') {
            return new NBTTagString(quoted());
        }
        return primitive(bare());
    }

    private boolean more() throws NBTException {
        if (peek() == ',') {
            pos++;
            return true;
        }
        return false;
    }

    private String quoted() throws NBTException {
        char q = text.charAt(pos++);
        StringBuilder s = new StringBuilder();
        while (pos < text.length() && text.charAt(pos) != q) {
            char c = text.charAt(pos++);
            // Vanilla allows only the quote character and a backslash after a backslash and throws
            // on other escapes; here any escaped character is kept as it is.
            s.append(c == '\\' && pos < text.length() ? text.charAt(pos++) : c);
        }
        expect(q);
        return s.toString();
    }

    private String bare() throws NBTException {
        int start = skip();
        while (pos < text.length() && "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ._+-".indexOf(text.charAt(pos)) >= 0) {
            pos++;
        }
        if (pos == start) {
            throw new NBTException("Unexpected '" + text.charAt(pos) + "' at " + pos + ": " + text);
        }
        return text.substring(start, pos);
    }

    private static NBTBase primitive(String s) {
        try {
            if (s.matches("[-+]?\\d+[bBsSlL]")) {
                String n = s.substring(0, s.length() - 1);
                switch (Character.toLowerCase(s.charAt(s.length() - 1))) {
                    case 'b':
                        return new NBTTagByte(Byte.parseByte(n));
                    case 's':
                        return new NBTTagShort(Short.parseShort(n));
                    default:
                        return new NBTTagLong(Long.parseLong(n));
                }
            }
            if (s.matches("[-+]?\\d+")) {
                return new NBTTagInt(Integer.parseInt(s));
            }
            if (s.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?[fF]")) {
                return new NBTTagFloat(Float.parseFloat(s.substring(0, s.length() - 1)));
            }
            if (s.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?[dD]?")) {
                return new NBTTagDouble(Double.parseDouble(s.replaceAll("[dD]$", "")));
            }
        } catch (NumberFormatException e) {
            return new NBTTagString(s);
        }
        if ("true".equals(s) || "false".equals(s)) {
            return new NBTTagByte((byte) ("true".equals(s) ? 1 : 0));
        }
        return new NBTTagString(s);
    }
}
