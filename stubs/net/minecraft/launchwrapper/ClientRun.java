// Stand-in for Minecraft 1.12.2 / Forge (not served here): the client run's part: the client player and its typed input (clicks on blocks, slots and the screen, items, sneaking, the wheel); opened containers become screens.
package net.minecraft.launchwrapper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public final class ClientRun {
    /** The client player's side on the server (its inventory is the client player's too). */
    public static EntityPlayerMP player;
    private static int mouseX;
    private static int mouseY;

    private ClientRun() {
    }

    /** Puts the client player into the fresh world and adds its input lines. */
    static void start() {
        // In Forge, EntityPlayer.openGui on the server sends the window to the client in a packet,
        // and the client asks the mod's IGuiHandler for the screen; here show gets the screen at
        // once from a createGui method on a SidedProxy field, with no packet and no IGuiHandler.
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
        // In the game the client and server players each keep their own InventoryPlayer, kept in
        // step by packets; here both share one object, so a change on either side shows on the
        // other at once.
        mc.field_71439_g.field_71071_by = player.field_71071_by;
        mouseX = mouseY = 0;
        for (String name : new String[] {"click", "hit", "break", "button", "give", "sneak", "stand", "slot", "mouse", "hover", "scroll", "config"}) {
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
            return "click|hit <x> <y> <z> [face] | break <x> <y> <z> | button <id> | give <item> [count] [meta] | sneak | stand | slot <id> [right|shift] | mouse|hover <x> <y> | scroll <amount> | config <path> <value>";
        }

        @Override
        public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
            Minecraft mc = Minecraft.func_71410_x();
            InventoryPlayer inventory = player.field_71071_by;
            int needs = switch (name) {
                case "click", "hit", "break" -> 3;
                case "mouse", "hover", "config" -> 2;
                case "sneak", "stand" -> 0;
                default -> 1;
            };
            if (args.length < needs) {
                throw new WrongUsageException(func_71518_a(sender));
            }
            GuiScreen before = mc.field_71462_r;
            String held = describe(player.func_184614_ca());
            String carried = describe(inventory.func_70445_o());
            int heard = player.receivedMessages.size();
            int dropped = Launch.world.spawnedStacks.size();
            Container open = player.field_71070_bA;
            List<String> slots = contents(open);
            List<String> out = new ArrayList<>();
            switch (name) {
                case "click", "hit", "break" -> {
                    // The main hand on the middle of the face; the player looks at it from half a block out.
                    BlockPos pos = func_175757_a(sender, args, 0, false);
                    EnumFacing face = args.length > 3 ? EnumFacing.func_176739_a(args[3]) : EnumFacing.UP;
                    float x = 0.5F + face.func_82601_c() * 0.5F, y = 0.5F + face.func_96559_d() * 0.5F, z = 0.5F + face.func_82599_e() * 0.5F;
                    Vec3d hit = new Vec3d(pos.func_177958_n() + x, pos.func_177956_o() + y, pos.func_177952_p() + z);
                    player.field_70165_t = hit.field_72450_a + face.func_82601_c() * 0.5;
                    player.field_70163_u = hit.field_72448_b + face.func_96559_d() * 0.5 - player.func_70047_e();
                    player.field_70161_v = hit.field_72449_c + face.func_82599_e() * 0.5;
                    player.field_70177_z = face.func_96559_d() != 0 ? 0.0F : face.func_176734_d().func_185119_l();
                    player.rotationPitch = face.func_96559_d() * 90.0F;
                    if (name.equals("click")) {
                        player.field_71134_c.processRightClickBlock(EnumHand.MAIN_HAND, pos, face, x, y, z);
                    } else if (name.equals("hit")) {
                        player.field_71134_c.onBlockClicked(pos, face, hit);
                    } else {
                        // Held down until the block gives: the break event, then the harvest with the held item.
                        player.field_71134_c.func_180237_b(pos);
                    }
                }
                // A button of the open screen, as the server gets it.
                case "button" -> player.field_71070_bA.func_75140_a(player, func_175755_a(args[0]));
                case "give" -> {
                    ItemStack stack = new ItemStack(func_147179_f(sender, args[0]), args.length > 1 ? func_180528_a(args[1], 1) : 1,
                            args.length > 2 ? func_175755_a(args[2]) : 0);
                    // Vanilla /give drops whatever does not fit into the inventory as an item
                    // entity; this command leaves the rest in the stack and only reports it.
                    inventory.addItemStackToInventory(stack);
                    if (!stack.func_190926_b()) {
                        out.add("No room for " + describe(stack));
                    }
                }
                case "sneak", "stand" -> {
                    player.func_70095_a(name.equals("sneak"));
                    mc.field_71439_g.func_70095_a(name.equals("sneak"));
                    out.add(name.equals("sneak") ? "Sneaking" : "Standing");
                }
                case "slot" -> {
                    // A click on a slot of the open container, as the client sends it.
                    int id = func_175755_a(args[0]);
                    String how = args.length > 1 ? args[1] : "";
                    open.func_184996_a(id, how.equals("right") ? 1 : 0, how.equals("shift") ? ClickType.QUICK_MOVE : ClickType.PICKUP, player);
                }
                case "mouse", "hover" -> {
                    mouseX = func_175755_a(args[0]);
                    mouseY = func_175755_a(args[1]);
                    if (before != null && name.equals("mouse")) {
                        try {
                            before.func_73863_a(mouseX, mouseY, 0.0F);
                            // Vanilla GuiScreen.handleMouseInput takes no arguments and reads the
                            // position and button from the mouse itself; this stub's screen is
                            // given them.
                            before.handleMouseInput(mouseX, mouseY, 0);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                // Forge's config screen: the value is stored, then its Done button posts the change for the mod.
                case "config" -> {
                    String modId = ConfigManager.set(null, args[0], String.join(" ", List.of(args).subList(1, args.length)));
                    if (modId == null) {
                        throw new CommandException("No config value " + args[0] + " takes that value");
                    }
                    // Forge's config screen, on Done, posts OnConfigChangedEvent with the config
                    // id and the world and restart flags, then PostConfigChangedEvent unless the
                    // first was denied; here only the first is posted, with just the mod id.
                    MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(modId));
                    out.add("Config " + modId + " " + args[0] + " changed");
                }
                default -> {
                    // The wheel with no screen open: the event, then (not canceled) the hotbar moves.
                    int wheel = func_175755_a(args[0]);
                    if (before == null && !MinecraftForge.EVENT_BUS.post(new MouseEvent(wheel))) {
                        inventory.currentItem = Math.floorMod(inventory.currentItem - Integer.signum(wheel), 9);
                    }
                }
            }
            GuiScreen screen = mc.field_71462_r;
            GuiScreen.tooltipsDrawn.clear();
            if (screen != null) {
                screen.func_73863_a(mouseX, mouseY, 0.0F);
            }
            if (screen != before) {
                out.add(screen == null ? "Screen closed" : "Screen " + screen.getClass().getName());
            }
            for (int i = 0; open == player.field_71070_bA && i < slots.size(); i++) {
                String now = describe(open.func_75139_a(i).func_75211_c());
                if (!now.equals(slots.get(i))) {
                    out.add("Slot " + i + " " + now);
                }
            }
            if (!held.equals(describe(player.func_184614_ca()))) {
                out.add("Held " + describe(player.func_184614_ca()));
            }
            if (!carried.equals(describe(inventory.func_70445_o()))) {
                out.add("Carried " + describe(inventory.func_70445_o()));
            }
            for (ITextComponent message : player.receivedMessages.subList(heard, player.receivedMessages.size())) {
                out.add("Message: " + message.func_150254_d());
            }
            Launch.world.spawnedStacks.subList(dropped, Launch.world.spawnedStacks.size()).forEach(stack -> out.add("Dropped " + describe(stack)));
            GuiScreen.tooltipsDrawn.forEach(tooltip -> out.add("Tooltip: " + tooltip));
            for (String line : out.isEmpty() ? List.of("No visible change") : out) {
                sender.func_145747_a(new TextComponentString(line));
            }
        }

        private static List<String> contents(Container container) {
            return container.field_75151_b.stream().map(slot -> describe(slot.func_75211_c())).toList();
        }

        private static String describe(ItemStack stack) {
            return stack.func_190926_b() ? "nothing" : stack.func_190916_E() + "x" + stack.func_77973_b().getRegistryName()
                    + (stack.func_77960_j() == 0 ? "" : "@" + stack.func_77960_j()) + (stack.func_77978_p() == null ? "" : " " + stack.func_77978_p());
        }
    }
}
