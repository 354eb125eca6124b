/*
 * Starts the mod through TestHost, then checks the counts of its entries in the shared registries,
 * its creative tab, its lunasangrienta command and the burn time a subscriber gives URANIO_BRUTO.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import org.junit.jupiter.api.Test;

class StartTest {

    /**
     * Counts only holders whose id namespace is examplemod, so vanilla entries in the same
     * registry don't change the totals.
     */
    private static <T> long countOwn(ResourceKey<? extends Registry<T>> key) {
        return BuiltInRegistries.get(key).holders().stream().filter(h -> h.key().location().namespace().equals("examplemod")).count();
    }

    @Test
    void theLoaderBuildsEveryRegisterAndSubscriber() {
        MinecraftServer server = TestHost.server();

        assertEquals(5, countOwn(Registries.BLOCK));
        ItemRegistry.ITEMS.getEntries().forEach(item -> assertTrue(item.isPresent(), item.getId().toString()));
        assertTrue(PlatinoToolsRegistry.MINI_PALA_PLATINO.isPresent());
        // The ITEM registry must hold exactly one examplemod item beyond the entries of the ITEMS
        // register.
        assertEquals(ItemRegistry.ITEMS.getEntries().size() + 1, countOwn(Registries.ITEM));
        assertEquals(12, countOwn(Registries.MOB_EFFECT));
        assertEquals(12, countOwn(Registries.POTION));
        assertTrue(ModCreativeTab.EXAMPLE_TAB.isPresent());
        assertTrue(server.getCommands().has("lunasangrienta"));

        // The event starts at burn time 0, so reading 16000 means a subscriber on the bus set it.
        FurnaceFuelBurnTimeEvent fuel = new FurnaceFuelBurnTimeEvent(new ItemStack(ItemRegistry.URANIO_BRUTO.get()), 0);
        MinecraftForge.EVENT_BUS.post(fuel);
        assertEquals(16000, fuel.getBurnTime());
    }
}
