// Stand-in for Minecraft 1.12.2 / Forge (not served here): a state carrying unlisted values.
package net.minecraftforge.common.property;

import net.minecraft.block.state.IBlockState;

public interface IExtendedBlockState extends IBlockState {
    <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value);

    <V> V getValue(IUnlistedProperty<V> property);

    IBlockState getClean();
}
