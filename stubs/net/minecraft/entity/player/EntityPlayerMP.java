// Stand-in for Minecraft 1.12.2 / Forge (not served here): a player on the server.
package net.minecraft.entity.player;

import net.minecraft.inventory.Container;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayerMP extends EntityPlayer {
    public final PlayerInteractionManager field_71134_c;
    private int windowCounter;

    public EntityPlayerMP(WorldServer world, String name) {
        super(world, name);
        field_71134_c = new PlayerInteractionManager(world);
        field_71134_c.player = this;
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    public void func_71113_k() {
    }

    @Override
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        // Sends no open-window packet and adds no listener here, unlike Forge's server side.
        Object gui = NetworkRegistry.INSTANCE.getServerGuiElement(id, this, world, x, y, z);
        if (gui instanceof Container) {
            if (field_71070_bA != field_71069_bz) {
                field_71070_bA.func_75134_a(this);
            }
            windowCounter = windowCounter % 100 + 1;
            ((Container) gui).field_75152_c = windowCounter;
            field_71070_bA = (Container) gui;
        }
    }

    @Override
    public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        super.func_71053_j();
    }
}
