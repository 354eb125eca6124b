// Stand-in (stubs/) for Minecraft's Blocks: the vanilla blocks the mod names, with their vanilla
// hardness, tool and shape facts, and the vanilla members of the block tags that it reads.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollission()));
    public static final Block STONE = stone("stone", 1.5f), GRANITE = stone("granite", 1.5f), DIORITE = stone("diorite", 1.5f),
            ANDESITE = stone("andesite", 1.5f), TUFF = stone("tuff", 1.5f), DEEPSLATE = stone("deepslate", 3f),
            NETHERRACK = stone("netherrack", 0.4f), COBBLESTONE = stone("cobblestone", 2f), COBBLED_DEEPSLATE = stone("cobbled_deepslate", 3.5f),
            STONE_BRICKS = stone("stone_bricks", 1.5f), SMOOTH_STONE = stone("smooth_stone", 2f), END_STONE = stone("end_stone", 3f),
            MOSSY_COBBLESTONE = stone("mossy_cobblestone", 2f), IRON_ORE = stone("iron_ore", 3f), DEEPSLATE_IRON_ORE = stone("deepslate_iron_ore", 4.5f),
            IRON_BLOCK = stone("iron_block", 5f), GOLD_ORE = stone("gold_ore", 3f), DEEPSLATE_GOLD_ORE = stone("deepslate_gold_ore", 4.5f),
            RAW_GOLD_BLOCK = stone("raw_gold_block", 5f), GOLD_BLOCK = stone("gold_block", 3f), DIAMOND_ORE = stone("diamond_ore", 3f),
            DEEPSLATE_DIAMOND_ORE = stone("deepslate_diamond_ore", 4.5f), DIAMOND_BLOCK = stone("diamond_block", 5f);
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5f)));
    public static final Block GLASS = register("glass", new Block(Properties.of().strength(0.3f).noOcclusion()));
    public static final Block LAVA = register("lava", new Block(Properties.of().strength(100f).noCollission().liquid()));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of().strength(-1f)));
    public static final Block LIGHT = register("light", new Block(Properties.of().strength(-1f).noCollission()));
    public static final Block COBWEB = register("cobweb", new Block(Properties.of().strength(4f).requiresCorrectToolForDrops().noCollission()));
    public static final Block CHEST = register("chest", new BaseEntityBlock(Properties.of().strength(2.5f).noOcclusion(), ChestBlockEntity::new));
    /**
     * Minecraft gives the trapped chest a TrappedChestBlockEntity; here it gets a plain
     * ChestBlockEntity.
     */
    public static final Block TRAPPED_CHEST = register("trapped_chest", new BaseEntityBlock(Properties.of().strength(2.5f).noOcclusion(), ChestBlockEntity::new));
    /**
     * A plain block here, without the block entity Minecraft's barrel has.
     */
    public static final Block BARREL = register("barrel", new Block(Properties.of().strength(2.5f)));
    /**
     * Minecraft's brewing stand also requires the correct tool for drops; this one does not.
     */
    public static final Block BREWING_STAND = register("brewing_stand", new BaseEntityBlock(Properties.of().strength(0.5f).noOcclusion(), BrewingStandBlockEntity::new));
    public static final Block WHITE_BANNER = banner("white_banner"), GREEN_BANNER = banner("green_banner"), RED_BANNER = banner("red_banner"),
            LIME_BANNER = banner("lime_banner"), PURPLE_BANNER = banner("purple_banner");

    static {
        Registry<Block> blocks = BuiltInRegistries.get(Registries.BLOCK);
        java.util.Collections.addAll(blocks.tag(BlockTags.BASE_STONE_OVERWORLD), STONE, GRANITE, DIORITE, ANDESITE, TUFF, DEEPSLATE);
        // Minecraft's tag also holds basalt and blackstone.
        blocks.tag(BlockTags.BASE_STONE_NETHER).add(NETHERRACK);
        java.util.Collections.addAll(blocks.tag(BlockTags.MINEABLE_WITH_PICKAXE), STONE, GRANITE, DIORITE, ANDESITE, TUFF, DEEPSLATE,
                NETHERRACK, COBBLESTONE, COBBLED_DEEPSLATE, STONE_BRICKS, SMOOTH_STONE, END_STONE, MOSSY_COBBLESTONE, IRON_ORE,
                DEEPSLATE_IRON_ORE, IRON_BLOCK, GOLD_ORE, DEEPSLATE_GOLD_ORE, RAW_GOLD_BLOCK, GOLD_BLOCK, DIAMOND_ORE,
                DEEPSLATE_DIAMOND_ORE, DIAMOND_BLOCK, BREWING_STAND);
        blocks.tag(BlockTags.MINEABLE_WITH_SHOVEL).add(DIRT);
    }

    private static Block stone(String id, float strength) { return register(id, new Block(Properties.of().strength(strength).requiresCorrectToolForDrops())); }
    private static Block banner(String id) { return register(id, new BaseEntityBlock(Properties.of().strength(1f).noCollission(), BannerBlockEntity::new)); }
    private static Block register(String id, Block block) { BuiltInRegistries.register(Registries.BLOCK, id, block); return block; }
}
