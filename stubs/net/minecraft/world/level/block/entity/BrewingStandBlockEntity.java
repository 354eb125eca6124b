// Stand-in (stubs/) for Minecraft's BrewingStandBlockEntity: its fuel, saved as "Fuel".
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class BrewingStandBlockEntity extends BlockEntity {
    private int fuel;

    public BrewingStandBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
    /**
     * Only fuel is saved here; Minecraft also saves the items and brew time.
     */
    @Override protected void saveAdditional(CompoundTag tag, RegistryAccess registries) { tag.putShort("Fuel", (short) fuel); }
    @Override protected void loadAdditional(CompoundTag tag, RegistryAccess registries) { fuel = tag.getShort("Fuel"); }
}
