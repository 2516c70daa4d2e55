// Stand-in for Minecraft 1.12.2 / Forge (not served here): a player's block breaking.
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class PlayerInteractionManager {
    public World world;
    public EntityPlayerMP player;

    public PlayerInteractionManager(World world) {
        this.world = world;
    }

    public boolean func_180237_b(BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, player))) {
            return false;
        }
        TileEntity te = world.func_175625_s(pos);
        Block block = state.func_177230_c();
        ItemStack held = player.func_184614_ca().func_77946_l();
        boolean canHarvest = !player.field_71075_bZ.field_75098_d && block.getMaterial(state).isToolNotRequired();
        boolean removed = block.removedByPlayer(state, world, pos, player, canHarvest);
        if (removed && canHarvest) {
            block.func_180657_a(world, player, pos, state, te, held);
        }
        return removed;
    }
}
