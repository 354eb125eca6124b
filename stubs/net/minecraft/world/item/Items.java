// Stand-in (stubs/) for Minecraft's Items: the vanilla items the mod and its tests name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item POTION = register("potion", new Item(new Item.Properties().stacksTo(1)));
    public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties().stacksTo(1)));
    public static final Item LINGERING_POTION = register("lingering_potion", new Item(new Item.Properties().stacksTo(1)));
    public static final Item TIPPED_ARROW = register("tipped_arrow", new Item(new Item.Properties()));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(new Item.Properties().stacksTo(1)));
    public static final Item WHITE_BANNER = register("white_banner", new BannerItem(Blocks.WHITE_BANNER, new Item.Properties().stacksTo(16)));
    public static final Item GREEN_BANNER = register("green_banner", new BannerItem(Blocks.GREEN_BANNER, new Item.Properties().stacksTo(16)));
    public static final Item RED_BANNER = register("red_banner", new BannerItem(Blocks.RED_BANNER, new Item.Properties().stacksTo(16)));
    public static final Item LIME_BANNER = register("lime_banner", new BannerItem(Blocks.LIME_BANNER, new Item.Properties().stacksTo(16)));
    public static final Item PURPLE_BANNER = register("purple_banner", new BannerItem(Blocks.PURPLE_BANNER, new Item.Properties().stacksTo(16)));
    public static final Item GOLDEN_PICKAXE = register("golden_pickaxe", new PickaxeItem(Tiers.GOLD, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.GOLD, 1.0f, -2.8f))));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(Tiers.IRON, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.IRON, 1.0f, -2.8f))));
    public static final Item STONE_SWORD = register("stone_sword", new SwordItem(Tiers.STONE, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.STONE, 3, -2.4f))));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(Tiers.IRON, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4f))));
    /**
     * Minecraft's iron axe is an AxeItem that mines the axe block tag; here it is a DiggerItem
     * with no tag.
     */
    public static final Item IRON_AXE = register("iron_axe", new DiggerItem(Tiers.IRON, null, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.IRON, 6.0f, -3.1f))));
    /**
     * A plain Item here, where Minecraft uses BowItem, so it has no draw-and-release use.
     */
    public static final Item BOW = register("bow", new Item(new Item.Properties().durability(384)));
    public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().durability(336)));
    public static final Item CHAINMAIL_HELMET = armor("chainmail_helmet"), CHAINMAIL_CHESTPLATE = armor("chainmail_chestplate"),
            CHAINMAIL_LEGGINGS = armor("chainmail_leggings"), CHAINMAIL_BOOTS = armor("chainmail_boots");
    public static final Item IRON_HELMET = armor("iron_helmet"), IRON_CHESTPLATE = armor("iron_chestplate"),
            IRON_LEGGINGS = armor("iron_leggings"), IRON_BOOTS = armor("iron_boots");
    public static final Item LEATHER_HELMET = armor("leather_helmet"), LEATHER_CHESTPLATE = armor("leather_chestplate"),
            LEATHER_LEGGINGS = armor("leather_leggings"), LEATHER_BOOTS = armor("leather_boots");

    /**
     * Armor here is a plain one-per-stack Item with no durability or armor attributes, unlike
     * Minecraft's ArmorItem.
     */
    private static Item armor(String id) { return register(id, new Item(new Item.Properties().stacksTo(1))); }
    private static Item register(String id, Item item) { BuiltInRegistries.register(Registries.ITEM, id, item); return item; }
}
