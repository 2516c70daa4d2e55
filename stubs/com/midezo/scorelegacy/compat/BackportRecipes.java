// Replacement for the absent library mod com.midezo.scorelegacy: stonecutter recipes backported to 1.12 blocks.
package com.midezo.scorelegacy.compat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public final class BackportRecipes {
    private static final String[] STONECUTTER = {
            "stone@0=stone_slab@0*2,stonebrick@0*1,stone_slab@5*2,stone_brick_stairs@0*1",
            "cobblestone@0=stone_slab@3*2,stone_stairs@0*1,cobblestone_wall@0*1",
            "stonebrick@0=stone_slab@5*2,stone_brick_stairs@0*1",
            "sandstone@0=stone_slab@1*2,sandstone_stairs@0*1,sandstone@1*1,sandstone@2*1",
            "brick_block@0=stone_slab@4*2,brick_stairs@0*1",
            "quartz_block@0=stone_slab@7*2,quartz_stairs@0*1,quartz_block@1*1,quartz_block@2*1"
    };

    private BackportRecipes() {}

    public static Iterable<ItemStack> getStonecutterResults(ItemStack input) {
        List<ItemStack> results = new ArrayList<>();
        String key = input.func_77973_b().getRegistryName() + "@" + input.func_77960_j();
        for (String recipe : STONECUTTER) {
            String[] parts = recipe.split("=");
            if (!key.equals("minecraft:" + parts[0])) {
                continue;
            }
            for (String output : parts[1].split(",")) {
                String[] nameAndCount = output.split("\\*");
                String[] nameAndMeta = nameAndCount[0].split("@");
                Item item = Item.field_150901_e.func_82594_a(new ResourceLocation("minecraft", nameAndMeta[0]));
                if (item != null) {
                    results.add(new ItemStack(item, Integer.parseInt(nameAndCount[1]), Integer.parseInt(nameAndMeta[1])));
                }
            }
        }
        return results;
    }
}
