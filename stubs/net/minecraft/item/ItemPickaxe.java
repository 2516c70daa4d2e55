// Stand-in for Minecraft 1.12.2 / Forge (not served here): a pickaxe, which harvests blocks of rock and metal.
package net.minecraft.item;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class ItemPickaxe extends Item {
    public ItemPickaxe() {
        func_77625_d(1);
    }

    @Override
    public boolean func_150897_b(IBlockState state) {
        return state.getMaterial() == Material.field_151576_e || state.getMaterial() == Material.IRON;
    }
}
