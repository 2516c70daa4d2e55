// Stand-in for Minecraft 1.12.2 / Forge (not served here): the vanilla coloured shulker boxes.
package net.minecraft.block;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityShulkerBox;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockShulkerBox extends Block {
    public static final PropertyEnum<EnumFacing> field_190957_a = PropertyDirection.func_177714_a("facing");
    private static final Map<EnumDyeColor, Block> BY_COLOR = new EnumMap<>(EnumDyeColor.class);

    private final EnumDyeColor color;

    public BlockShulkerBox(EnumDyeColor color) {
        super(Material.field_151576_e);
        this.color = color;
        BY_COLOR.put(color, this);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_190957_a, EnumFacing.UP));
    }

    /**
     * Finds only boxes constructed so far, falling back to the purple one, or null if that was
     * never built, whereas vanilla returns a fixed registered box for each colour.
     */
    public static Block func_190952_a(EnumDyeColor color) {
        Block block = BY_COLOR.get(color);
        return block != null ? block : BY_COLOR.get(EnumDyeColor.PURPLE);
    }

    public EnumDyeColor getColor() {
        return color;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_190957_a);
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        return func_176223_P().func_177226_a(field_190957_a, facing);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    /**
     * Breaking is inherited from Block, so the dropped box does not keep its contents as vanilla's
     * does.
     */
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityShulkerBox();
    }
}
