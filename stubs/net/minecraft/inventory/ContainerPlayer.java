// Stand-in for Minecraft 1.12.2 / Forge (not served here): the player's own inventory screen, vanilla slot layout.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container {
    public final InventoryCrafting craftMatrix = new InventoryCrafting(this, 2, 2);
    public final IInventory craftResult = new InventoryBasic("Result", false, 1);

    public ContainerPlayer(InventoryPlayer inventory, boolean localWorld, EntityPlayer player) {
        func_75146_a(new SlotCrafting(player, craftMatrix, craftResult, 0, 154, 28));
        for (int i = 0; i < 4; i++) {
            func_75146_a(new Slot(craftMatrix, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        }
        for (int i = 0; i < 4; i++) {
            // These plain slots take any stack of up to 64; vanilla's armour slots accept only
            // armour for that slot, one item each.
            func_75146_a(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        }
        for (int i = 9; i < 36; i++) {
            func_75146_a(new Slot(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
        }
        for (int i = 0; i < 9; i++) {
            func_75146_a(new Slot(inventory, i, 8 + i * 18, 142));
        }
        func_75146_a(new Slot(inventory, 40, 77, 62));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
