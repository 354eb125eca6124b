// Stand-in (stubs/) for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_ALL = 3;
    /**
     * One fixed state per block here, with no state definition as in the game.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { super(properties); }
    public BlockState defaultBlockState() { return defaultState; }
    public Properties properties() { return properties; }
    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
}
