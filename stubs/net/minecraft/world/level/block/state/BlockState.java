// Stand-in (stubs/) for Minecraft's BlockState: one state per block, read from its properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return BuiltInRegistries.get(Registries.BLOCK).is(tag, block); }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean hasCollision() { return block.properties().hasCollision; }
    /**
     * Here only the occlusion flag; Minecraft also requires a full-cube occlusion shape.
     */
    public boolean isSolidRender(Level level, BlockPos pos) { return block.properties().canOcclude; }
    public VoxelShape getCollisionShape(Level level, BlockPos pos) { return new VoxelShape(!hasCollision()); }
    public FluidState getFluidState() { return new FluidState(!block.properties().liquid); }
    public float getDestroySpeed(Level level, BlockPos pos) { return block.properties().destroyTime; }
    public boolean requiresCorrectToolForDrops() { return block.properties().requiresCorrectTool; }
    @Override public String toString() { return "Block{" + BuiltInRegistries.get(Registries.BLOCK).getKey(block) + "}"; }
}
