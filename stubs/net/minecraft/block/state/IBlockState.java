// Stand-in for Minecraft 1.12.2 / Forge (not served here): one interned block state.
package net.minecraft.block.state;

import java.util.Collection;

import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockState {
    Block func_177230_c();

    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    Collection<IProperty<?>> func_177227_a();

    ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b();

    default IBlockState func_185907_a(Rotation rotation) {
        return func_177230_c().func_185499_a(this, rotation);
    }

    default AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) {
        return func_177230_c().func_185496_a(this, world, pos);
    }

    default EnumBlockRenderType func_185901_i() {
        return func_177230_c().func_149645_b(this);
    }

    default boolean func_185917_h() {
        return func_177230_c().func_149686_d(this);
    }

    default Material getMaterial() {
        return func_177230_c().getMaterial(this);
    }
}
