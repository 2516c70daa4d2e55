// Stand-in for Minecraft 1.12.2 / Forge (not served here): base of commands, with the parse helpers.
package net.minecraft.command;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    public static int func_175755_a(String input) throws NumberInvalidException {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            throw new NumberInvalidException("commands.generic.num.invalid", input);
        }
    }

    public static int func_180528_a(String input, int min) throws NumberInvalidException {
        int i = func_175755_a(input);
        if (i < min) {
            throw new NumberInvalidException("commands.generic.num.tooSmall", i, min);
        }
        return i;
    }

    public static double func_175765_c(String input) throws NumberInvalidException {
        try {
            double d = Double.parseDouble(input);
            if (Double.isFinite(d)) {
                return d;
            }
        } catch (NumberFormatException e) {
        }
        throw new NumberInvalidException("commands.generic.num.invalid", input);
    }

    /**
     * centerBlock is ignored and no coordinate is range-checked here; the game throws a too-small
     * or too-big error for a coordinate outside its limits.
     */
    public static BlockPos func_175757_a(ICommandSender sender, String[] args, int start, boolean centerBlock) throws NumberInvalidException {
        if (args.length < start + 3) {
            throw new NumberInvalidException("commands.generic.pos.invalid");
        }
        BlockPos base = sender.func_180425_c();
        return new BlockPos(coord(base.func_177958_n(), args[start]), coord(base.func_177956_o(), args[start + 1]),
                coord(base.func_177952_p(), args[start + 2]));
    }

    private static int coord(int base, String input) throws NumberInvalidException {
        boolean relative = input.startsWith("~");
        String rest = relative ? input.substring(1) : input;
        double d = rest.isEmpty() ? 0 : func_175765_c(rest);
        return (int) Math.floor(relative ? d + base : d);
    }

    public static String func_180529_a(String[] args, int start) {
        return String.join(" ", java.util.Arrays.asList(args).subList(start, args.length));
    }

    public static Item func_147179_f(ICommandSender sender, String id) throws NumberInvalidException {
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(id));
        if (item == null) {
            throw new NumberInvalidException("commands.give.item.notFound", id);
        }
        return item;
    }
}
