// Stand-in for Minecraft 1.12.2 / Forge (not served here): a player's clicks on blocks and block breaking.
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

public class PlayerInteractionManager {
    public World world;
    public EntityPlayerMP player;

    public PlayerInteractionManager(World world) {
        this.world = world;
    }

    /** A left click on a block, as in survival: the event, then (not canceled) the block's own click. */
    public void onBlockClicked(BlockPos pos, EnumFacing face, Vec3d hit) {
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face, hit))) {
            world.func_180495_p(pos).func_177230_c().func_180649_a(world, pos, player);
        }
    }

    /**
     * A right click on a block, in Forge's order: the event (canceled: nothing more), the held item's first use,
     * the block's activation unless the player sneaks holding an item, then the item's use if nothing took it.
     */
    public void processRightClickBlock(EnumHand hand, BlockPos pos, EnumFacing face, float hitX, float hitY, float hitZ) {
        Vec3d hit = new Vec3d(pos.func_177958_n() + hitX, pos.func_177956_o() + hitY, pos.func_177952_p() + hitZ);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, face, hit))) {
            return;
        }
        ItemStack stack = player.func_184586_b(hand);
        if (!stack.func_190926_b() && stack.func_77973_b().onItemUseFirst(player, world, pos, face, hitX, hitY, hitZ, hand) != EnumActionResult.PASS) {
            return;
        }
        IBlockState state = world.func_180495_p(pos);
        if ((!player.func_70093_af() || stack.func_190926_b())
                && state.func_177230_c().func_180639_a(world, pos, state, player, hand, face, hitX, hitY, hitZ)) {
            return;
        }
        if (!stack.func_190926_b()) {
            stack.func_179546_a(player, world, pos, hand, face, hitX, hitY, hitZ);
        }
    }

    public boolean func_180237_b(BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, player))) {
            return false;
        }
        TileEntity te = world.func_175625_s(pos);
        Block block = state.func_177230_c();
        ItemStack held = player.func_184614_ca().func_77946_l();
        // Survival harvests what needs no tool, or what the held item can harvest.
        boolean canHarvest = !player.field_71075_bZ.field_75098_d && (block.getMaterial(state).isToolNotRequired() || held.func_77973_b().func_150897_b(state));
        boolean removed = block.removedByPlayer(state, world, pos, player, canHarvest);
        if (removed && canHarvest) {
            block.func_180657_a(world, player, pos, state, te, held);
        }
        return removed;
    }
}
