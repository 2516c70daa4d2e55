// Stand-in for Minecraft 1.12.2 / Forge (not served here): a bad number in a command.
package net.minecraft.command;

public class NumberInvalidException extends CommandException {
    public NumberInvalidException(String message, Object... replacements) {
        super(message, replacements);
    }
}
