// Stand-in for Minecraft 1.12.2 / Forge (not served here): the item that places a block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
    }

    public Block func_179223_d() {
        return field_150939_a;
    }

    @Override
    public CreativeTabs getCreativeTab() {
        return field_150939_a.getCreativeTabToDisplayOn();
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return field_150939_a.func_149739_a();
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (!world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) {
            pos = pos.func_177972_a(side);
        }
        ItemStack stack = player.func_184586_b(hand);
        // Vanilla uses World.mayPlace, which also rejects spots blocked by entities, and plays a
        // placement sound; here only replaceability is checked.
        if (stack.func_190926_b() || !player.func_175151_a(pos, side, stack) || !world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) {
            return EnumActionResult.FAIL;
        }
        IBlockState state = field_150939_a.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, func_77647_b(stack.func_77960_j()), player, hand);
        if (placeBlockAt(stack, player, world, pos, side, hitX, hitY, hitZ, state)) {
            stack.func_190918_g(1);
        }
        return EnumActionResult.SUCCESS;
    }

    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState) {
        if (!world.func_180501_a(pos, newState, 11)) {
            return false;
        }
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() == field_150939_a) {
            NBTTagCompound blockTag = stack.getSubCompound("BlockEntityTag");
            TileEntity te = world.func_175625_s(pos);
            // Vanilla skips this on the client, and for operator-only tile entities it skips it
            // for players without command-block rights; here the tag is applied whenever both
            // exist.
            if (blockTag != null && te != null) {
                NBTTagCompound nbt = te.func_189515_b(new NBTTagCompound());
                nbt.merge(blockTag);
                nbt.func_74768_a("x", pos.func_177958_n());
                nbt.func_74768_a("y", pos.func_177956_o());
                nbt.func_74768_a("z", pos.func_177952_p());
                te.func_145839_a(nbt);
                te.func_70296_d();
            }
            field_150939_a.func_180633_a(world, pos, state, player, stack);
        }
        return true;
    }
}
