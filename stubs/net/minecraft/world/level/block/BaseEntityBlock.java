// Stand-in (stubs/) for Minecraft's BaseEntityBlock: a block whose placement makes a block entity.
package net.minecraft.world.level.block;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BaseEntityBlock extends Block {
    private final BiFunction<BlockPos, BlockState, BlockEntity> factory;

    public BaseEntityBlock(Properties properties, BiFunction<BlockPos, BlockState, BlockEntity> factory) { super(properties); this.factory = factory; }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return factory.apply(pos, state); }
}
