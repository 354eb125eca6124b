// Stand-in (stubs/) for Minecraft's BlockEntity: saved to and loaded from a tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockPos pos;
    private final BlockState state;

    public BlockEntity(BlockPos pos, BlockState state) { this.pos = pos; this.state = state; }
    public BlockState getBlockState() { return state; }
    /**
     * Does nothing here, unlike Minecraft, where it marks the block entity's chunk as needing a
     * save.
     */
    public void setChanged() {}
    protected void saveAdditional(CompoundTag tag, RegistryAccess registries) {}
    protected void loadAdditional(CompoundTag tag, RegistryAccess registries) {}
    public CompoundTag saveWithoutMetadata(RegistryAccess registries) { CompoundTag tag = new CompoundTag(); saveAdditional(tag, registries); return tag; }
    public void loadWithComponents(CompoundTag tag, RegistryAccess registries) { loadAdditional(tag, registries); }
}
