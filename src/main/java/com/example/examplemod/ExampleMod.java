package com.example.examplemod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Entry point of the mod. Forge builds it during mod construction, while the registries are still
 * open, so every DeferredRegister is hooked onto the mod event bus here.
 */
@Mod("examplemod")
public class ExampleMod {

    public ExampleMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        // Blocks first: the block items read their blocks when items are registered.
        BlockRegistry.register(modEventBus);
        ItemRegistry.register(modEventBus);
        PlatinoToolsRegistry.register(modEventBus);
        ModEffects.register(modEventBus);
        ModPotions.register(modEventBus);
        ModCreativeTab.register(modEventBus);
    }
}
