// Stand-in (stubs/) for Minecraft's AbstractContainerMenu: the stand-in has no client to sync.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void broadcastChanges() {}
}
