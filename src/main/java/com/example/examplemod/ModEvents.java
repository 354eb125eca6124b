/*
 * Listens on the Forge bus for two things. It voids breaks of blocks tagged
 * examplemod:solo_pico_oro unless the player is in creative or holds a golden pickaxe, and it
 * stops players under INSOMNIO from sleeping.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    /**
     * Which blocks this tag contains comes from data files, not from code.
     */
    private static final TagKey<Block> SOLO_PICO_ORO = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("examplemod", "solo_pico_oro"));

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getState().is(SOLO_PICO_ORO)) {
            ItemStack tool = event.getPlayer().getMainHandItem();

            // Excepción en modo creativo
            if (!event.getPlayer().isCreative()) {
                // Solo el pico de oro puede minar estos bloques, excepto en modo Creativo
                if (!tool.is(Items.GOLDEN_PICKAXE)) {
                    // Rompe el bloque sin soltar item y lo cancela
                    event.getLevel().destroyBlock(event.getPos(), false);
                    // destroyBlock(pos, false) removes the block without drops, and the event is
                    // then cancelled so the normal break and its drops do not also run.
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void alIntentarDormir(PlayerSleepInBedEvent event) {
        // get() throws if the effect is not registered yet.
        if (event.getEntity().hasEffect(ModEffects.INSOMNIO.getHolder().get())) {
            // The true flag shows the red message above the hotbar instead of in chat.
            event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
            event.getEntity().displayClientMessage(Component.literal("§cSientes un insomnio terrible y no puedes dormir..."), true);
        }
    }
}
