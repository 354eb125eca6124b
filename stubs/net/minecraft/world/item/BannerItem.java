// Stand-in (stubs/) for Minecraft's BannerItem.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BannerItem extends BlockItem {
    public BannerItem(Block block, Properties properties) { super(block, properties); }
}
