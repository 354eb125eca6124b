package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class PlatinoToolsRegistry {

    /**
     * Herramientas de platino, en su propio registro con el mismo namespace que el mod.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "examplemod");

    public static final RegistryObject<Item> MINI_PALA_PLATINO =
            ITEMS.register("mini_pala_platino", () ->
                    new ShovelItem(Tiers.IRON, new Item.Properties().attributes(ShovelItem.createAttributes(Tiers.IRON, 1.5F, -3.0F))));

    /**
     * Called from the mod constructor with the mod event bus, like ItemRegistry.register.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
