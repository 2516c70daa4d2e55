// Stand-in for Minecraft 1.12.2 / Forge (not served here): a player with inventory, containers and messages.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public static final IAttribute REACH_DISTANCE = () -> 5.0D;
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71069_bz;
    public Container field_71070_bA;
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public final List<ITextComponent> receivedMessages = new ArrayList<>();
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        field_71069_bz = new ContainerPlayer(field_71071_by, world == null || !world.field_72995_K, this);
        field_71070_bA = field_71069_bz;
    }

    public String getName() {
        return name;
    }

    @Override
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.getCurrentItem() : field_71071_by.offHandInventory.get(0);
    }

    @Override
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) {
            field_71071_by.field_70462_a.set(field_71071_by.currentItem, stack);
        } else {
            field_71071_by.offHandInventory.set(0, stack);
        }
    }

    @Override
    public float func_70047_e() {
        // Fixed here; the game lowers the eye while sneaking or sleeping.
        return 1.62F;
    }

    public boolean func_175149_v() {
        return false;
    }

    /**
     * Always true here; the game checks the player's edit ability and the stack's allowed blocks.
     */
    public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) {
        return true;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        receivedMessages.add(component);
    }

    public void func_146105_b(ITextComponent component, boolean actionBar) {
        receivedMessages.add(component);
    }

    public void openGui(Object mod, int id, World world, int x, int y, int z) {
    }

    public void func_71053_j() {
        field_71070_bA = field_71069_bz;
    }

    /**
     * Fixed at 1 here; Forge derives it from the held tool, enchantments and effects.
     */
    public float getDigSpeed(IBlockState state, BlockPos pos) {
        return 1.0F;
    }
}
