/*
 * Declares the mod's five blocks through a deferred register under the examplemod namespace:
 * platinum and uranium ores, each with a deepslate variant, plus a platinum block. Each block
 * copies all behaviour properties of a vanilla block (iron ore, deepslate iron ore or iron block),
 * so hardness and sound match it. Nothing is created until register attaches BLOCKS to an event
 * bus, and the RegistryObject fields resolve only after that registration has run.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class BlockRegistry {
    /**
     * Names registered below become ids such as examplemod:mineral_platino.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "examplemod");

    // Minerales base, sus variantes en deepslate y el bloque de platino
    public static final RegistryObject<Block> MINERAL_PLATINO = BLOCKS.register("mineral_platino",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_ORE)));

    public static final RegistryObject<Block> MINERAL_PLATINO_DEEPSLATE = BLOCKS.register("mineral_platino_deepslate",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_IRON_ORE)));

    public static final RegistryObject<Block> BLOQUE_PLATINO = BLOCKS.register("bloque_platino",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)));

    public static final RegistryObject<Block> MINERAL_URANIO = BLOCKS.register("mineral_uranio",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_ORE)));

    public static final RegistryObject<Block> MINERAL_URANIO_DEEPSLATE = BLOCKS.register("mineral_uranio_deepslate",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_IRON_ORE)));

    /**
     * Has to be called with the mod event bus during setup; before that, none of the blocks exist
     * in the registry.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
