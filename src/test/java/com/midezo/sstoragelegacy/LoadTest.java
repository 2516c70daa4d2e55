/*
 * Starts the mod once and checks that every storage variant, the controller, the link, the IO
 * blocks and the decoration table are registered under sstoragelegacy, each with a working
 * block–item round trip. It also checks that a fixed list of item names and each tier upgrade
 * resolve in the item registry, and that the info command reports a placed barrel back.
 */
package com.midezo.sstoragelegacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midezo.sstoragelegacy.init.ModContent;
import com.midezo.sstoragelegacy.item.StorageTierUpgradeItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;

/** The start registers every block, item, upgrade and tier upgrade under sstoragelegacy. */
class LoadTest {

    @Test
    void startRegistersEveryBlockAndItem() {
        Launch.start(false, true);
        List<Block> blocks = new ArrayList<>(ModContent.getAllStorages());
        // 49 storage blocks, seven by seven.
        assertEquals(7 * 7, blocks.size());
        blocks.add(ModContent.CONTROLLER);
        blocks.add(ModContent.STORAGE_LINK);
        blocks.addAll(ModContent.STORAGE_IO_BLOCKS);
        blocks.add(ModContent.DECORATION_TABLE);
        // 49 + 6 means STORAGE_IO_BLOCKS adds three blocks beside the controller, link and table.
        assertEquals(7 * 7 + 6, blocks.size());
        for (Block block : blocks) {
            ResourceLocation name = block.getRegistryName();
            assertEquals("sstoragelegacy", name.func_110624_b());
            // Looking the name up must give back this very instance, and the block's item must map
            // back to it too.
            assertSame(block, Block.field_149771_c.func_82594_a(name));
            assertSame(block, Block.func_149634_a(Item.func_150898_a(block)));
        }
        for (String item : new String[] {"paintbrush", "storage_tool", "packing_tape", "compression_upgrade",
                "hopper_upgrade", "advanced_hopper_upgrade", "stack_upgrade_tier_1", "pickup_upgrade"}) {
            assertNotNull(Item.field_150901_e.func_82594_a(new ResourceLocation("sstoragelegacy", item)), item);
        }
        for (StorageTierUpgradeItem.TierUpgrade upgrade : StorageTierUpgradeItem.TierUpgrade.values()) {
            // Each tier upgrade resolves under its own registry name to a StorageTierUpgradeItem,
            // not just to any item.
            assertTrue(Item.field_150901_e.func_82594_a(new ResourceLocation("sstoragelegacy", upgrade.getRegistryName()))
                    instanceof StorageTierUpgradeItem);
        }
        // Placed on the block at y 63, so the barrel lands at y 64, where info looks.
        assertTrue(Launch.runCommand("sstoragedev place 0 63 0 up sstoragelegacy:barrel 0 stand").contains("SUCCESS"));
        assertTrue(Launch.runCommand("sstoragedev info 0 64 0").contains("sstoragelegacy:barrel"));
    }
}
