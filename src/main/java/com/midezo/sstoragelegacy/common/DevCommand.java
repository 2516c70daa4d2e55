/*
 * A server-side debug command that picks a subcommand from its first argument to drive storage
 * blocks, item handlers, recipes and item-use code without a client, then prints each outcome to
 * the sender as chat text. stashtest, cook, stonecut and craft need no position, so they are
 * checked first. Every other subcommand reads a block position from arguments 1 to 3, and place
 * runs before the tile entity is looked up. Most position-based branches borrow the world's shared
 * FakePlayer: they set its hand, sneak state or inventory, act, report, and then reset what they
 * changed so later users of that player start clean.
 */
package com.midezo.sstoragelegacy.common;

import com.midezo.scorelegacy.api.IUpgradeItem;
import com.midezo.scorelegacy.api.UpgradeSlotChangeResult;
import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.compat.BackportRecipes;
import com.midezo.scorelegacy.compat.MaterialCompat;
import com.midezo.scorelegacy.upgrades.cooking.CookingType;
import com.midezo.sstoragelegacy.block.ChestTileEntity;
import com.midezo.sstoragelegacy.block.StorageBlockWrapper;
import com.midezo.sstoragelegacy.block.StorageTileEntity;
import com.midezo.sstoragelegacy.common.gui.StorageBlockContainer;
import com.midezo.sstoragelegacy.item.StorageItemContents;
import com.midezo.sstoragelegacy.item.StorageTierUpgradeItem;

import java.util.Locale;

import net.minecraft.block.state.IBlockState;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/** Development command that exercises the storage tile entity and server glue without a client. */
public class DevCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        // This matches the word after the slash in the usage text below.
        return "sstoragedev";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        // execute throws this text back as a WrongUsageException when too few arguments are given
        // or no branch matches.
        return "/sstoragedev sort <x> <y> <z> | insert <x> <y> <z> <item> <count> [meta] | tier <x> <y> <z> <tier upgrade item> | canadd <x> <y> <z> <upgrade> | break <x> <y> <z> [sneak] | shiftclick <x> <y> <z> <slot> | place <x> <y> <z> <clicked face> <item> <yaw> <sneak|stand> [nbt] | use <x> <y> <z> <item[*n]> [face] | craft <9 items or -> | info <x> <y> <z> | drops <x> <y> <z>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Any arguments after stashtest are ignored.
        if (args.length >= 1 && "stashtest".equals(args[0])) {
            stashTest(sender);
            return;
        }
        if (args.length >= 3 && "cook".equals(args[0])) {
            // valueOf throws IllegalArgumentException for an unknown type name, so that case does
            // not produce a command error message.
            CookingType type = CookingType.valueOf(args[1].toUpperCase(Locale.ROOT));
            // The item spec is "name@meta", so "stone@1" gives meta 1 and a bare "stone" gives
            // meta 0; the input count is always 1.
            String[] parts = args[2].split("@");
            ItemStack in = new ItemStack(func_147179_f(sender, parts[0]), 1, parts.length > 1 ? func_175755_a(parts[1]) : 0);
            // An empty result prints "nothing"; otherwise it prints count, registry name and meta.
            ItemStack out = type.getResult(in);
            sender.func_145747_a(new TextComponentString("Cook " + type + " (available " + type.isAvailable() + ") " + args[2]
                    + " -> " + (out.func_190926_b() ? "nothing"
                    : out.func_190916_E() + "x" + out.func_77973_b().getRegistryName() + "@" + out.func_77960_j())));
            return;
        }
        if (args.length >= 2 && "stonecut".equals(args[0])) {
            String[] parts = args[1].split("@");
            ItemStack in = new ItemStack(func_147179_f(sender, parts[0]), 1, parts.length > 1 ? func_175755_a(parts[1]) : 0);
            // Availability is printed first, then each result stack; with no results the line ends
            // at the colon.
            StringBuilder s = new StringBuilder("Stonecut " + args[1] + " (available "
                    + MaterialCompat.Material.STONECUTTER.isAvailable() + "):");
            for (ItemStack stack : BackportRecipes.getStonecutterResults(in)) {
                s.append(' ').append(stack.func_190916_E()).append('x')
                        .append(stack.func_77973_b().getRegistryName()).append('@').append(stack.func_77960_j());
            }
            sender.func_145747_a(new TextComponentString(s.toString()));
            return;
        }
        // craft reads its grid from the arguments after the subcommand, so it needs no
        // coordinates.
        if (args.length >= 2 && "craft".equals(args[0])) {
            craft(sender, args);
            return;
        }
        // Every remaining subcommand needs its name plus x, y and z, so fewer than four arguments
        // cannot be parsed.
        if (args.length < 4) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        BlockPos pos = func_175757_a(sender, args, 1, false);
        // place is handled before the tile entity lookup because the clicked block need not hold
        // one; with fewer than eight arguments it falls through to the checks below.
        if ("place".equals(args[0]) && args.length >= 8) {
            place(sender, pos, args);
            return;
        }
        // te is null when the position has no tile entity, and extract and the generic insert
        // require it to be non-null.
        TileEntity te = sender.func_130014_f_().func_175625_s(pos);
        if ("extract".equals(args[0]) && args.length >= 5 && te != null) {
            // Drain up to <count> items through the block's item handler
            IItemHandler handler = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
            if (handler == null) {
                throw new CommandException("No item handler at " + pos);
            }
            // remaining is a budget spread over the slots; for example, count 10 against slots
            // holding 6 and 8 takes 6, leaves 4, then takes 4 and stops.
            int remaining = func_180528_a(args[4], 1);
            StringBuilder drawn = new StringBuilder("Extracted:");
            for (int slot = 0; slot < handler.getSlots() && remaining > 0; slot++) {
                // simulate is false, so the items really leave the block; they are only reported
                // and go to nobody.
                ItemStack got = handler.extractItem(slot, remaining, false);
                if (!got.func_190926_b()) {
                    remaining -= got.func_190916_E();
                    drawn.append(' ').append(got.func_190916_E()).append('x').append(got.func_77973_b().getRegistryName());
                }
            }
            sender.func_145747_a(new TextComponentString(drawn.toString()));
            return;
        }
        // Storage tile entities are excluded here so their inserts reach the storage branch
        // further down.
        if ("insert".equals(args[0]) && args.length >= 6 && te != null && !(te instanceof StorageTileEntity)) {
            // Insert through a non-storage block's item handler capability
            IItemHandler handler = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
            if (handler == null) {
                throw new CommandException("No item handler at " + pos);
            }
            ItemStack stack = new ItemStack(func_147179_f(sender, args[4]), func_180528_a(args[5], 1),
                    args.length > 6 ? func_175755_a(args[6]) : 0);
            // insertItem returns what did not fit, so asking for 64 and getting 16 back reports
            // "Inserted 48 of 64".
            ItemStack rest = ItemHandlerHelper.insertItem(handler, stack, false);
            sender.func_145747_a(new TextComponentString("Inserted " + (stack.func_190916_E() - rest.func_190916_E())
                    + " of " + stack.func_190916_E() + " (slots " + handler.getSlots() + ")"));
            return;
        }
        // The branches below cast te to StorageTileEntity, and this check is what allows that; use
        // and break cast nothing and also serve controllers, links and input/output blocks.
        if (!(te instanceof StorageTileEntity) && !"use".equals(args[0]) && !"break".equals(args[0])) {
            throw new CommandException("No storage at " + pos);
        }
        if ("sort".equals(args[0])) {
            ((StorageTileEntity) te).getStorageWrapper().sort();
            sender.func_145747_a(new TextComponentString("Sorted " + pos));
        } else if ("insert".equals(args[0]) && args.length >= 6) {
            Item item = func_147179_f(sender, args[4]);
            ItemStack stack = new ItemStack(item, func_180528_a(args[5], 1), args.length > 6 ? func_175755_a(args[6]) : 0);
            IItemHandler handler = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
            if (handler == null) {
                throw new CommandException("No item handler at " + pos);
            }
            ItemStack rest = ItemHandlerHelper.insertItem(handler, stack, false);
            sender.func_145747_a(new TextComponentString("Inserted " + (stack.func_190916_E() - rest.func_190916_E()) + " of " + stack.func_190916_E()));
        } else if ("tier".equals(args[0]) && args.length >= 5) {
            Item item = func_147179_f(sender, args[4]);
            if (!(item instanceof StorageTierUpgradeItem)) {
                throw new CommandException(args[4] + " is not a tier upgrade");
            }
            StorageTierUpgradeItem upgrade = (StorageTierUpgradeItem) item;
            net.minecraft.world.World world = sender.func_130014_f_();
            // canUpgrade guards upgradeStorage, and the block state is read again to pass to the
            // upgrade call.
            if (!upgrade.canUpgrade(world, pos, world.func_180495_p(pos))) {
                throw new CommandException("Can't upgrade " + pos);
            }
            // The shared fake player acts as the upgrader, holding a fresh stack of 64 upgrade
            // items rather than anything from the sender.
            upgrade.upgradeStorage(FakePlayerFactory.getMinecraft((WorldServer) world), world, pos,
                    world.func_180495_p(pos), new ItemStack(item, 64));
            sender.func_145747_a(new TextComponentString("Upgraded " + pos));
        } else if ("break".equals(args[0])) {
            FakePlayer breaker = FakePlayerFactory.getMinecraft((WorldServer) sender.func_130014_f_());
            // The player sneaks only when the fifth argument is exactly "sneak".
            breaker.func_70095_a(args.length > 4 && "sneak".equals(args[4]));
            boolean broken;
            try {
                // The boolean from the fake player's break attempt is what gets reported as broken
                // or refused.
                broken = breaker.field_71134_c.func_180237_b(pos);
            } catch (NullPointerException locked) {
                // A failure inside the break attempt counts as refused
                broken = false;
            }
            // Sneaking is cleared after either outcome; the catch above ensures this also runs
            // after a NullPointerException.
            breaker.func_70095_a(false);
            sender.func_145747_a(new TextComponentString("Break " + pos + ": " + (broken ? "broken" : "refused")));
        } else if ("shiftclick".equals(args[0]) && args.length >= 5) {
            // Shift-clicks a container slot and reports what lands in the player's inventory
            FakePlayer player = FakePlayerFactory.getMinecraft((WorldServer) sender.func_130014_f_());
            // The inventory is emptied first so the report lists only what the shift-click moved;
            // it is emptied again afterwards, which discards those items.
            player.field_71071_by.func_174888_l();
            StorageBlockContainer container = new StorageBlockContainer(player, (StorageTileEntity) te);
            // args[4] is a container slot id, not a storage slot index, and it is clicked as a
            // quick move with button 0.
            container.func_184996_a(func_175755_a(args[4]), 0, ClickType.QUICK_MOVE, player);
            StringBuilder got = new StringBuilder("Player got:");
            for (ItemStack held : player.field_71071_by.field_70462_a) {
                if (!held.func_190926_b()) {
                    got.append(' ').append(held.func_190916_E()).append('x').append(held.func_77973_b().getRegistryName());
                }
            }
            player.field_71071_by.func_174888_l();
            sender.func_145747_a(new TextComponentString(got.toString()));
        } else if ("shiftin".equals(args[0]) && args.length >= 6) {
            // Shift-click from the first hotbar slot with the first upgrade tab open, then count what ended up in the tab
            FakePlayer player = FakePlayerFactory.getMinecraft((WorldServer) sender.func_130014_f_());
            player.field_71071_by.func_174888_l();
            // Inventory index 0 receives the test stack, with the count taken from args[5].
            player.field_71071_by.func_70299_a(0, new ItemStack(func_147179_f(sender, args[4]), func_180528_a(args[5], 1)));

            StorageBlockContainer container = new StorageBlockContainer(player, (StorageTileEntity) te);
            // Takes the first upgrade container in the map's iteration order; with no upgrades it
            // is null, the click happens with no tab open and the tab count stays 0.
            UpgradeContainerBase<?, ?> firstTab = container.getUpgradeContainers().values().stream().findFirst().orElse(null);
            if (firstTab != null) {
                firstTab.setIsOpen(true);
            }
            // Finds the container slot id that wraps player inventory index 0, because clicks use
            // container ids rather than inventory indexes.
            int hotbarId = -1;
            for (net.minecraft.inventory.Slot slot : container.field_75151_b) {
                if (slot.field_75224_c == player.field_71071_by && slot.getSlotIndex() == 0) {
                    hotbarId = slot.field_75222_d;
                }
            }
            container.func_184996_a(hotbarId, 0, ClickType.QUICK_MOVE, player);

            // Adds up the stack sizes in every slot of the opened tab.
            int inTab = 0;
            if (firstTab != null) {
                for (net.minecraft.inventory.Slot slot : firstTab.getSlots()) {
                    inTab += slot.func_75211_c().func_190916_E();
                }
            }
            sender.func_145747_a(new TextComponentString("Shift-in with tab " + (firstTab == null ? "none"
                    : firstTab.getUpgradeStack().func_77973_b().getRegistryName()) + ": in tab " + inTab
                    + ", left in hotbar " + player.field_71071_by.func_70301_a(0).func_190916_E()));
            // The inventory is cleared after the report so the moved stack does not stay on the
            // shared player.
            player.field_71071_by.func_174888_l();
        } else if ("use".equals(args[0]) && args.length >= 5) {
            // Activate the block with the given stack in the fake player's main hand
            net.minecraft.world.World world = sender.func_130014_f_();
            FakePlayer player = FakePlayerFactory.getMinecraft((WorldServer) world);
            IBlockState state = world.func_180495_p(pos);
            // The face is read by name from args[5] and defaults to UP; an unknown name gives
            // null, which is rejected.
            EnumFacing face = args.length > 5 ? EnumFacing.func_176739_a(args[5]) : EnumFacing.UP;
            if (face == null) {
                throw new CommandException("Unknown face " + args[5]);
            }
            // The spec is "item*n", so "bucket*3" holds 3 and a bare "bucket" holds 1; the
            // brackets escape the regex metacharacter.
            String[] itemSpec = args[4].split("[*]");
            player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(func_147179_f(sender, itemSpec[0]),
                    itemSpec.length > 1 ? func_180528_a(itemSpec[1], 1) : 1));
            // The block is activated directly at the centre of the given face, bypassing item use.
            boolean handled = state.func_177230_c().func_180639_a(world, pos, state, player, EnumHand.MAIN_HAND,
                    face, 0.5f, 0.5f, 0.5f);
            // The held count is read before the hand is cleared, so it shows what activation
            // consumed or left.
            int heldAfter = player.func_184614_ca().func_190916_E();
            player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
            sender.func_145747_a(new TextComponentString("Use " + pos + " " + face + ": " + handled + ", held after " + heldAfter));
        } else if ("info".equals(args[0])) {
            // The cast holds because only use and break get past the storage check without a
            // StorageTileEntity.
            sender.func_145747_a(new TextComponentString(describe((StorageTileEntity) te)));
        } else if ("drops".equals(args[0])) {
            net.minecraft.world.World world = sender.func_130014_f_();
            net.minecraft.util.NonNullList<ItemStack> drops = net.minecraft.util.NonNullList.func_191196_a();
            // Drops come from the block at pos and its current state, and each one is printed with
            // its tag.
            world.func_180495_p(pos).func_177230_c().getDrops(drops, world, pos, world.func_180495_p(pos), 0);
            for (ItemStack drop : drops) {
                sender.func_145747_a(new TextComponentString("Drop " + drop.func_77973_b().getRegistryName()
                        + " " + drop.func_77978_p()));
            }
        } else if ("canadd".equals(args[0]) && args.length >= 5) {
            Item item = func_147179_f(sender, args[4]);
            if (!(item instanceof IUpgradeItem)) {
                throw new CommandException(args[4] + " is not an upgrade");
            }
            // On failure the error key and its parameters are printed so the rejection reason can
            // be seen.
            UpgradeSlotChangeResult result = ((IUpgradeItem) item).canAddUpgradeTo(
                    ((StorageTileEntity) te).getStorageWrapper(), new ItemStack(item), true);
            sender.func_145747_a(new TextComponentString("canAdd " + args[4] + ": "
                    + (result.isSuccessful() ? "yes" : "no, " + result.getErrorKey()
                    + " " + java.util.Arrays.toString(result.getErrorParams()))));
        } else {
            // Reached for unknown subcommands and for known ones given too few arguments for their
            // branch.
            throw new WrongUsageException(func_71518_a(sender));
        }
    }

    /**
     * Uses an item on a block as a fake player with the given yaw and sneak state, trying onItemUseFirst before the
     * regular use. Arguments after the sneak flag are parsed as item NBT.
     */
    private void place(ICommandSender sender, BlockPos clicked, String[] args) throws CommandException {
        net.minecraft.world.World world = sender.func_130014_f_();
        // args[4] is the clicked face by name; an unknown name returns null.
        EnumFacing face = EnumFacing.func_176739_a(args[4]);
        if (face == null) {
            throw new CommandException("Unknown face " + args[4]);
        }
        // This uses the same "item*n" count spec as the use subcommand.
        String[] itemSpec = args[5].split("[*]");
        ItemStack stack = new ItemStack(func_147179_f(sender, itemSpec[0]), itemSpec.length > 1 ? func_180528_a(itemSpec[1], 1) : 1);
        // Everything from args[8] onward is joined and parsed as the stack's NBT, so NBT
        // containing spaces can span several arguments.
        if (args.length > 8) {
            try {
                stack.func_77982_d(net.minecraft.nbt.JsonToNBT.func_180713_a(func_180529_a(args, 8)));
            } catch (net.minecraft.nbt.NBTException e) {
                throw new CommandException("Bad nbt: " + e.getMessage());
            }
        }
        FakePlayer player = FakePlayerFactory.getMinecraft((WorldServer) world);
        // The yaw is set before use so placement code that reads the player's facing sees this
        // value.
        player.field_70177_z = (float) func_175765_c(args[6]);
        // Any value other than "sneak" leaves the player standing.
        player.func_70095_a("sneak".equals(args[7]));
        player.func_184611_a(EnumHand.MAIN_HAND, stack);

        // The regular use runs only when onItemUseFirst returns PASS, so a SUCCESS or FAIL from
        // the first call is what gets reported.
        net.minecraft.util.EnumActionResult result = stack.func_77973_b().onItemUseFirst(player, world, clicked, face,
                0.5f, 0.5f, 0.5f, EnumHand.MAIN_HAND);
        if (result == net.minecraft.util.EnumActionResult.PASS) {
            result = stack.func_179546_a(player, world, clicked, EnumHand.MAIN_HAND, face, 0.5f, 0.5f, 0.5f);
        }
        // Read before the hand is cleared, this shows how much of the stack placement used.
        sender.func_145747_a(new TextComponentString("Held after: " + player.func_184614_ca().func_190916_E()));
        // The hand and sneak state are reset so the shared fake player does not carry them into
        // other callers.
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        player.func_70095_a(false);
        sender.func_145747_a(new TextComponentString("Place on " + clicked + " " + face + ": " + result));
    }

    /** Matches a 3x3 crafting grid against the registered recipes and reports the recipe and its result. */
    private void craft(ICommandSender sender, String[] args) throws CommandException {
        // InventoryCrafting needs an owning container; this one returns false from its only
        // override and serves only as that owner.
        InventoryCrafting inv = new InventoryCrafting(new net.minecraft.inventory.Container() {
            @Override
            public boolean func_75145_c(net.minecraft.entity.player.EntityPlayer player) {
                return false;
            }
        }, 3, 3);
        // Argument i fills grid cell i-1 in row order; arguments past the ninth are ignored and
        // missing trailing cells stay empty.
        for (int i = 1; i < args.length && i <= 9; i++) {
            if (!"-".equals(args[i])) {
                // Each cell is "name@meta{nbt}": meta defaults to 0, the NBT (without spaces) is optional.
                int brace = args[i].indexOf('{');
                // For example, "planks@2{a:1b}" splits at the brace into "planks@2", giving meta
                // 2, and "{a:1b}" as the NBT.
                String[] parts = (brace < 0 ? args[i] : args[i].substring(0, brace)).split("@");
                ItemStack stack = new ItemStack(func_147179_f(sender, parts[0]), 1,
                        parts.length > 1 ? func_175755_a(parts[1]) : 0);
                if (brace >= 0) {
                    try {
                        stack.func_77982_d(net.minecraft.nbt.JsonToNBT.func_180713_a(args[i].substring(brace)));
                    } catch (net.minecraft.nbt.NBTException e) {
                        throw new CommandException("Bad nbt: " + e.getMessage());
                    }
                }
                inv.func_70299_a(i - 1, stack);
            }
        }
        // The recipe is matched against this world's registered recipes; null means nothing
        // matches the grid.
        net.minecraft.item.crafting.IRecipe recipe = net.minecraft.item.crafting.CraftingManager
                .func_192413_b(inv, sender.func_130014_f_());
        if (recipe == null) {
            sender.func_145747_a(new TextComponentString("Craft: no recipe"));
            return;
        }
        // The result is computed from the grid, so NBT-dependent recipes see the parsed tags.
        ItemStack result = recipe.func_77572_b(inv);
        sender.func_145747_a(new TextComponentString("Craft: " + recipe.getRegistryName() + " -> "
                + result.func_190916_E() + "x" + result.func_77973_b().getRegistryName() + " " + result.func_77978_p()));
    }

    /**
     * Exercises StorageItemContents.tryStash on a fake player's inventory container: carried items onto a box,
     * a carried box onto a dirt stack, and a carried box onto another box.
     */
    private void stashTest(ICommandSender sender) {
        FakePlayer player = FakePlayerFactory.getMinecraft((WorldServer) sender.func_130014_f_());
        player.field_71071_by.func_174888_l();
        net.minecraft.inventory.Container container = player.field_71069_bz;
        // The box item is looked up by registry name; every step below depends on it.
        Item legacyBox = Item.field_150901_e.func_82594_a(new ResourceLocation("sstoragelegacy:shulker_box"));

        // Slot 9 of the player container is used as the target of the first stash.
        container.func_75139_a(9).func_75215_d(new ItemStack(legacyBox));
        // The 20-item stack is set as the carried stack, so tryStash moves from the cursor onto
        // the slot.
        player.field_71071_by.func_70437_b(new ItemStack(Items.field_151045_i, 20));
        // The message reports the carried count and the box's tag afterwards, so it shows how much
        // moved into the box.
        boolean carriedResult = StorageItemContents.tryStash(container.func_75139_a(9), player, false);
        sender.func_145747_a(new TextComponentString("Carried diamonds onto box: " + carriedResult
                + ", carried after " + player.field_71071_by.func_70445_o().func_190916_E()
                + ", box " + container.func_75139_a(9).func_75211_c().func_77978_p()));
        // Pick the box up as the carried stack and clear its slot
        player.field_71071_by.func_70437_b(container.func_75139_a(9).func_75211_c());
        container.func_75139_a(9).func_75215_d(ItemStack.field_190927_a);

        // The dirt stack in slot 10 is the target for the carried box.
        container.func_75139_a(10).func_75215_d(new ItemStack(Blocks.field_150346_d, 30));
        boolean placedResult = StorageItemContents.tryStash(container.func_75139_a(10), player, false);
        // A fresh box in slot 11 is the target for the carried box, this time with the flag set to
        // true.
        container.func_75139_a(11).func_75215_d(new ItemStack(legacyBox));
        boolean onBoxResult = StorageItemContents.tryStash(container.func_75139_a(11), player, true);
        sender.func_145747_a(new TextComponentString("Box onto dirt: " + placedResult
                + ", slot after " + container.func_75139_a(10).func_75211_c()
                + "; box onto a box: " + onBoxResult
                + "; box " + player.field_71071_by.func_70445_o().func_77978_p()));

        // The carried stack and the inventory are cleared so the shared fake player keeps none of
        // the test items.
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        player.field_71071_by.func_174888_l();
    }

    /** State dump: block identity and properties, packed/locked/controller state, upgrades and stored items. */
    private static String describe(StorageTileEntity te) {
        // The state is read from the tile entity's own world and position, not from the command
        // sender.
        IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
        StringBuilder s = new StringBuilder("Info " + te.func_174877_v() + " " + state.func_177230_c().getRegistryName()
                + " " + state.func_177228_b().values());
        // Only chest tile entities report the main position of a double chest.
        if (te instanceof ChestTileEntity) {
            s.append(" mainPos=").append(((ChestTileEntity) te).getDoubleMainPos());
        }
        s.append(" packed=").append(te.isPacked()).append(" locked=").append(te.isLocked())
                .append(" controller=").append(te.getControllerPos());
        // The slot count and item listing come from the wrapper's inventory handler.
        StorageBlockWrapper wrapper = te.getStorageWrapper();
        IItemHandler inventory = wrapper.getInventoryHandler();
        s.append(" slots=").append(inventory.getSlots()).append(" upgrades=").append(!wrapper.hasNoUpgrades()).append(" items:");
        // Each non-empty slot prints as index=count followed directly by part of its registry
        // name, so 5 items in slot 3 start with "3=5".
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            ItemStack contents = inventory.getStackInSlot(slot);
            if (!contents.func_190926_b()) {
                s.append(' ').append(slot).append('=').append(contents.func_190916_E())
                        .append(contents.func_77973_b().getRegistryName().func_110623_a());
            }
        }
        // Only the number of display items is reported, not what they are.
        s.append(" display=").append(te.getDisplayItems().size());
        return s.toString();
    }
}
