// Stand-in for Minecraft 1.12.2 / Forge (not served here): a stack of items with count, damage and tag.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.Constants;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int meta) {
        this(Item.func_150898_a(block), count, meta);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.damage = Math.max(0, meta);
    }

    public ItemStack(NBTTagCompound nbt) {
        this(Item.field_150901_e.func_82594_a(new ResourceLocation(nbt.func_74779_i("id"))), nbt.getByte("Count"), nbt.getShort("Damage"));
        if (nbt.hasKey("tag", Constants.NBT.TAG_COMPOUND)) {
            tag = nbt.func_74775_l("tag").func_74737_b();
        }
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.AIR || count <= 0;
    }

    public Item func_77973_b() {
        return func_190926_b() ? Items.AIR : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void func_190918_g(int amount) {
        count -= amount;
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, count, damage);
        copy.tag = tag == null ? null : tag.func_74737_b();
        return copy;
    }

    public ItemStack func_77979_a(int amount) {
        int n = Math.min(amount, func_190916_E());
        ItemStack split = func_77946_l();
        split.func_190920_e(n);
        func_190918_g(n);
        return n <= 0 ? field_190927_a : split;
    }

    public int func_77976_d() {
        return func_77973_b().getItemStackLimit(this);
    }

    public boolean isStackable() {
        return func_77976_d() > 1 && (!isItemStackDamageable() || damage == 0);
    }

    public boolean isItemStackDamageable() {
        // An Unbreakable tag set to true does not make the stack undamageable here, as it does in
        // vanilla.
        return !func_190926_b() && item.getMaxDamage(this) > 0 && !item.getHasSubtypes();
    }

    public int func_77960_j() {
        return damage;
    }

    public int getItemDamage() {
        return damage;
    }

    public void setItemDamage(int damage) {
        this.damage = Math.max(0, damage);
    }

    public int getMaxDamage() {
        return func_77973_b().getMaxDamage(this);
    }

    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (!isItemStackDamageable() || entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) {
            return;
        }
        // Vanilla lets the Unbreaking enchantment skip points, and on breaking it shows the break
        // animation and counts a statistic; this stub only adds the amount.
        damage += amount;
        if (damage > getMaxDamage()) {
            func_190918_g(1);
            damage = 0;
        }
    }

    @Nullable
    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(@Nullable NBTTagCompound tag) {
        this.tag = tag;
    }

    public boolean func_77942_o() {
        return !func_190926_b() && tag != null;
    }

    public NBTTagCompound getOrCreateSubCompound(String key) {
        if (tag == null) {
            tag = new NBTTagCompound();
        }
        if (!tag.hasKey(key, Constants.NBT.TAG_COMPOUND)) {
            tag.func_74782_a(key, new NBTTagCompound());
        }
        return tag.func_74775_l(key);
    }

    @Nullable
    public NBTTagCompound getSubCompound(String key) {
        return tag != null && tag.hasKey(key, Constants.NBT.TAG_COMPOUND) ? tag.func_74775_l(key) : null;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation name = func_77973_b().getRegistryName();
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        nbt.setByte("Count", (byte) count);
        nbt.setShort("Damage", (short) damage);
        if (tag != null) {
            nbt.func_74782_a("tag", tag.func_74737_b());
        }
        return nbt;
    }

    public String func_82833_r() {
        NBTTagCompound display = getSubCompound("display");
        // Before using the item's own name, vanilla also falls back to a translated LocName string
        // in the display tag; this stub ignores that key.
        return display != null && display.hasKey("Name", Constants.NBT.TAG_STRING) ? display.func_74779_i("Name") : func_77973_b().func_77653_i(this);
    }

    // The tooltip lines: the name first, then the item's own lines for the player's world.
    public List<String> func_82840_a(@Nullable EntityPlayer player, ITooltipFlag flag) {
        List<String> lines = new ArrayList<>();
        // Vanilla colours the name by rarity and adds lore, enchantment and attribute lines, plus
        // the id and durability in advanced mode; here only the name and the item's own lines
        // appear.
        lines.add(func_82833_r());
        func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, lines, flag);
        return lines;
    }

    public boolean func_82837_s() {
        NBTTagCompound display = getSubCompound("display");
        return display != null && display.hasKey("Name", Constants.NBT.TAG_STRING);
    }

    public ItemStack func_151001_c(String name) {
        getOrCreateSubCompound("display").func_74778_a("Name", name);
        return this;
    }

    public EnumActionResult func_179546_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        return func_77973_b().func_180614_a(player, world, pos, hand, side, hitX, hitY, hitZ);
    }

    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        // Forge reports capabilities attached to the stack or provided by its item; here none ever
        // exist.
        return false;
    }

    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        return null;
    }

    public boolean isItemEqual(ItemStack other) {
        return !other.func_190926_b() && func_77973_b() == other.func_77973_b() && damage == other.damage;
    }

    public static boolean areItemStackTagsEqual(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || b.func_190926_b()) {
            return a.func_190926_b() && b.func_190926_b();
        }
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || b.func_190926_b()) {
            return a.func_190926_b() && b.func_190926_b();
        }
        return a.count == b.count && a.isItemEqual(b) && areItemStackTagsEqual(a, b);
    }

    @Override
    public String toString() {
        return func_190916_E() + "x" + func_77973_b().func_77667_c(this) + "@" + damage;
    }
}
