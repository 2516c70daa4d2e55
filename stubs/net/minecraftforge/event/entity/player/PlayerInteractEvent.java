// Stand-in for Minecraft 1.12.2 / Forge (not served here): a player's click on a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerInteractEvent extends Event {
    private final EntityPlayer player;
    private final EnumHand hand;
    private final BlockPos pos;
    private final EnumFacing face;
    private final Vec3d hitVec;
    private EnumActionResult cancellationResult = EnumActionResult.PASS;

    protected PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face, Vec3d hitVec) {
        this.player = player;
        this.hand = hand;
        this.pos = pos;
        this.face = face;
        this.hitVec = hitVec;
    }

    public EntityPlayer getEntityPlayer() {
        return player;
    }

    public World getWorld() {
        return player.field_70170_p;
    }

    public EnumHand getHand() {
        return hand;
    }

    public ItemStack getItemStack() {
        return player.func_184586_b(hand);
    }

    public BlockPos getPos() {
        return pos;
    }

    public EnumFacing getFace() {
        return face;
    }

    /**
     * Forge reads this back through getCancellationResult; this stub stores the value but offers
     * no getter.
     */
    public void setCancellationResult(EnumActionResult result) {
        cancellationResult = result;
    }

    public static class LeftClickBlock extends PlayerInteractEvent {
        private Result useItem = Result.DEFAULT;

        public LeftClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face, Vec3d hitVec) {
            super(player, EnumHand.MAIN_HAND, pos, face, hitVec);
        }

        /**
         * Forge also offers getUseItem and a useBlock setting; this stub only records this choice.
         */
        public void setUseItem(Result result) {
            useItem = result;
        }
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face, Vec3d hitVec) {
            super(player, hand, pos, face, hitVec);
        }
    }
}
