/*
 * Checks two pieces of mod data on a TestHost server: the exact layout of the creative tab, and
 * how breaking the platinum ores reacts to the tool and to creative mode. The tab is built from
 * the overworld's registry access and then sliced by position: items, potions, enchanted books,
 * banners. The ore test places each block and posts a BreakEvent directly, reading the post result
 * as whether the break was cancelled.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class DataTest {

    @Test
    void theCreativeTabShowsTheItemsPotionsBooksAndBanners() {
        ServerLevel level = TestHost.server().overworld();
        CreativeModeTab tab = ModCreativeTab.EXAMPLE_TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(level.registryAccess()));
        List<ItemStack> shown = tab.getDisplayItems();

        // The tab holds 48 item stacks, 48 potion stacks, 8 books and 5 banners, 109 in all. The
        // slices below use these bounds: 0–47, 48–95, 96–103 and 104–108.
        assertEquals(48 + 48 + 8 + 5, shown.size());
        assertSame(ItemRegistry.GRAN_ESPADA_MADERA.get(), shown.get(0).getItem());
        // The platinum shovel from the separate registry sits at index 12, among the ItemRegistry
        // items.
        assertSame(PlatinoToolsRegistry.MINI_PALA_PLATINO.get(), shown.get(12).getItem());
        assertSame(ItemRegistry.MINERAL_URANIO_DEEPSLATE_ITEM.get(), shown.get(47).getItem());

        List<ItemStack> potions = shown.subList(48, 96);
        // The first four potion stacks are the plain, splash and lingering potion and the tipped
        // arrow, in that order.
        assertEquals(List.of(Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION, Items.TIPPED_ARROW),
                potions.subList(0, 4).stream().map(ItemStack::getItem).toList());
        // The plain potions alone must list the ModPotions entries in registration order.
        assertEquals(ModPotions.POTIONS.getEntries().stream().map(p -> p.getHolder().get()).toList(),
                potions.stream().filter(s -> s.is(Items.POTION)).map(s -> s.get(DataComponents.POTION_CONTENTS).potion()).toList());

        // These are the expected stored levels per enchantment id. The books are matched with
        // anyMatch, so their order in the tab is not checked.
        Map<String, Integer> levels = Map.of("robavida", 4, "criticos", 3, "experiencia", 3, "expulsion", 3,
                "duple", 2, "trueno", 1, "elevacion", 3, "sombras", 3);
        List<ItemStack> books = shown.subList(96, 104);
        levels.forEach((id, expected) -> {
            var holder = level.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                    .getHolder(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("examplemod", id))).orElseThrow();
            assertTrue(books.stream().anyMatch(b -> b.is(Items.ENCHANTED_BOOK)
                    && b.get(DataComponents.STORED_ENCHANTMENTS).getLevel(holder) == expected), id);
        });

        List<ItemStack> banners = shown.subList(104, 109);
        assertEquals(List.of("Estandarte Zombie", "Estandarte Esqueleto", "Estandarte Araña", "Estandarte Creeper", "Estandarte Enderman"),
                banners.stream().map(b -> b.getHoverName().getString()).toList());
        // Every banner must be a BannerItem with the glint override set to true.
        banners.forEach(b -> assertTrue(b.getItem() instanceof BannerItem && b.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE)));
    }

    @Test
    void onlyTheGoldenPickaxeOrCreativeBreaksTheTaggedOres() {
        ServerLevel level = TestHost.server().overworld();
        ServerPlayer player = TestHost.player(level, 0, 1, 0);
        BlockPos pos = new BlockPos(2, 0, 0);

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        // With an iron pickaxe, breaking either platinum ore is cancelled, yet the ore becomes air
        // and nothing drops within two blocks. BLOQUE_PLATINO is not cancelled.
        for (Block ore : List.of(BlockRegistry.MINERAL_PLATINO.get(), BlockRegistry.MINERAL_PLATINO_DEEPSLATE.get())) {
            assertTrue(breakBlock(level, pos, ore, player));
            assertTrue(level.getBlockState(pos).isAir());
        }
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2)).isEmpty());
        assertFalse(breakBlock(level, pos, BlockRegistry.BLOQUE_PLATINO.get(), player));

        // With a golden pickaxe the break is not cancelled and the ore stays, since only the event
        // is posted and nothing breaks it here.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLDEN_PICKAXE));
        assertFalse(breakBlock(level, pos, BlockRegistry.MINERAL_PLATINO.get(), player));
        assertSame(BlockRegistry.MINERAL_PLATINO.get(), level.getBlockState(pos).getBlock());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        // Creative mode lifts the cancel even with the iron pickaxe.
        player.getAbilities().instabuild = true;
        assertFalse(breakBlock(level, pos, BlockRegistry.MINERAL_PLATINO.get(), player));
    }

    /** Places the block, then posts the break as the host does; true when the break was cancelled. */
    private static boolean breakBlock(ServerLevel level, BlockPos pos, Block block, ServerPlayer player) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        // The post result is true when a handler cancelled the break.
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, block.defaultBlockState(), player));
    }
}
