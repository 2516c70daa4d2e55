// Stand-in for Minecraft 1.12.2 / Forge (not served here): a usage error.
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String message, Object... replacements) {
        super(message, replacements);
    }
}
