// Stand-in for Minecraft 1.12.2 / Forge (not served here): the client run's part: the client player and its typed input (click, button); opened containers become screens.
package net.minecraft.launchwrapper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public final class ClientRun {
    /** The client player's side on the server (its inventory is the client player's too). */
    public static EntityPlayerMP player;

    private ClientRun() {
    }

    /** Puts the client player into the fresh world and adds its input lines: click and button. */
    static void start() {
        player = new EntityPlayerMP(Launch.world, "Player") {
            // The game sends the opened window to the client, which shows its screen.
            @Override
            public void openGui(Object mod, int id, World world, int x, int y, int z) {
                Container before = field_71070_bA;
                super.openGui(mod, id, world, x, y, z);
                if (field_71070_bA != before) {
                    show(field_71070_bA);
                }
            }
        };
        SimpleNetworkWrapper.clientPlayer = player;
        Minecraft mc = Minecraft.func_71410_x();
        mc.displayGuiScreen(null);
        mc.field_71439_g = new EntityPlayerSP(Launch.world, "Player");
        mc.field_71439_g.field_71071_by = player.field_71071_by;
        for (String name : new String[] {"click", "button"}) {
            Launch.commands.put(name, new Input(name));
        }
    }

    /** The screen for the container from the proxy's createGui; initGui through the resolution, then one frame. */
    private static void show(Container container) {
        try {
            for (Object mod : Launch.mods.values()) {
                for (Field f : mod.getClass().getDeclaredFields()) {
                    Object proxy = f.isAnnotationPresent(SidedProxy.class) ? f.get(null) : null;
                    Object screen = proxy == null ? null : proxy.getClass().getMethod("createGui", Object.class).invoke(proxy, container);
                    if (screen instanceof GuiScreen gui) {
                        Minecraft.func_71410_x().displayGuiScreen(gui);
                        gui.func_73863_a(0, 0, 0.0F);
                        return;
                    }
                }
            }
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static final class Input extends CommandBase {
        private final String name;

        Input(String name) {
            this.name = name;
        }

        @Override
        public String func_71517_b() {
            return name;
        }

        @Override
        public String func_71518_a(ICommandSender sender) {
            return "click <x> <y> <z> [face] | button <id>";
        }

        @Override
        public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
            Minecraft mc = Minecraft.func_71410_x();
            if (args.length < (name.equals("click") ? 3 : 1)) {
                throw new WrongUsageException(func_71518_a(sender));
            }
            GuiScreen before = mc.field_71462_r;
            if (name.equals("click")) {
                // A right-click with the main hand on the middle of the face.
                BlockPos pos = func_175757_a(sender, args, 0, false);
                EnumFacing face = args.length > 3 ? EnumFacing.func_176739_a(args[3]) : EnumFacing.UP;
                IBlockState state = Launch.world.func_180495_p(pos);
                state.func_177230_c().func_180639_a(Launch.world, pos, state, player, EnumHand.MAIN_HAND, face,
                        0.5F + face.func_82601_c() * 0.5F, 0.5F + face.func_96559_d() * 0.5F, 0.5F + face.func_82599_e() * 0.5F);
            } else {
                // A button of the open screen, as the server gets it.
                player.field_71070_bA.func_75140_a(player, func_175755_a(args[0]));
            }
            GuiScreen screen = mc.field_71462_r;
            sender.func_145747_a(new TextComponentString(screen == before ? "No screen opened" : "Screen " + screen.getClass().getName()));
        }
    }
}
