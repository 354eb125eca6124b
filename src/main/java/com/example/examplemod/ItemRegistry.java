/*
 * Declares the mod's items on one Forge deferred register, so each field is only a lazy handle
 * until the register is attached to the mod event bus through register. Most entries are plain
 * items that differ only in stack size, durability or a food component. Block items wrap blocks
 * taken from BlockRegistry. The four great swords share one helper that builds their attribute
 * modifiers from a vanilla tier. Each supplier passed to ITEMS.register runs during the item
 * registry event, which is why it can call get on block handles and call the helper.
 */
package com.example.examplemod;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state. Class initialization creates the register and queues the entries, and
 * register only hooks the register to the bus.
 */
public class ItemRegistry {

    /**
     * Entries are queued here under the examplemod namespace. A registry name used twice is
     * rejected, and names must stay lowercase because they become item ids such as
     * examplemod:uranio_bruto.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "examplemod");

    // Atributos para Grandes Espadas: +1.5 de alcance
    private static final ResourceLocation RANGE_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("examplemod", "gran_espada_range");
    /**
     * These two ids are shared by all four great swords. No clash arises, because only the
     * main-hand item applies them and an attribute keeps one modifier per id.
     */
    private static final ResourceLocation BLOCK_RANGE_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("examplemod", "gran_espada_block_range");

    /**
     * Builds the attribute component for a great sword: vanilla sword damage and speed for the
     * tier, plus extra reach. It runs once per sword, inside that sword's supplier at
     * registration.
     */
    private static ItemAttributeModifiers crearAtributosGranEspada(Tier tier) {
        // Passes 4 extra damage and -3.2 attack speed, and the vanilla helper adds the tier's
        // damage bonus. For iron (bonus 2) this gives a +6 modifier, so 7 damage on a player's
        // base of 1. Speed becomes 4.0 - 3.2 = 0.8 swings per second.
        ItemAttributeModifiers base = SwordItem.createAttributes(tier, 4, -3.2f);
        // The component from createAttributes cannot be changed, so a fresh builder is needed; it
        // starts empty.
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        // Copies each base entry with its original slot so damage and speed survive. Without this
        // copy the sword would carry only the two reach bonuses.
        base.modifiers().forEach(entry ->
                builder.add(entry.attribute(), entry.modifier(), entry.slot())
        );
        // ADD_VALUE adds 1.5 to entity reach while the sword is held in the main hand, so a
        // player's default 3.0 becomes 4.5.
        builder.add(
                Attributes.ENTITY_INTERACTION_RANGE,
                new AttributeModifier(RANGE_MODIFIER_ID, 1.5, AttributeModifier.Operation.ADD_VALUE),
                EquipmentSlotGroup.MAINHAND
        );
        // The same bonus applies to block reach, so mining and placing distance grows along with
        // attack distance; the default 4.5 becomes 6.0.
        builder.add(
                Attributes.BLOCK_INTERACTION_RANGE,
                new AttributeModifier(BLOCK_RANGE_MODIFIER_ID, 1.5, AttributeModifier.Operation.ADD_VALUE),
                EquipmentSlotGroup.MAINHAND
        );
        // Through Item.Properties.attributes, the built component takes the place of the item's
        // default attributes.
        return builder.build();
    }

    // --- MATERIALES ---
    public static final RegistryObject<Item> URANIO_BRUTO =
            ITEMS.register("uranio_bruto", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> LINGOTE_URANIO =
            ITEMS.register("lingote_uranio", () -> new Item(new Item.Properties()));

    // --- BLOQUES (items de bloque) ---
    public static final RegistryObject<Item> MINERAL_URANIO_ITEM =
            ITEMS.register("mineral_uranio", () -> new BlockItem(BlockRegistry.MINERAL_URANIO.get(), new Item.Properties()));

    /**
     * The block handle is read inside the supplier because blocks are registered before items.
     * Calling get on it during class initialization would fail, since the block does not exist
     * yet.
     */
    public static final RegistryObject<Item> MINERAL_URANIO_DEEPSLATE_ITEM =
            ITEMS.register("mineral_uranio_deepslate", () -> new BlockItem(BlockRegistry.MINERAL_URANIO_DEEPSLATE.get(), new Item.Properties()));

    // --- TOOLS ---

    // Grandes Espadas
    public static final RegistryObject<Item> GRAN_ESPADA_MADERA =
            ITEMS.register("gran_espada_madera", () ->
                    new SwordItem(Tiers.WOOD,
                            new Item.Properties().attributes(crearAtributosGranEspada(Tiers.WOOD))));

    /**
     * The same tier goes to SwordItem and to the helper, which takes the damage bonus from it.
     * Keep both arguments the same tier.
     */
    public static final RegistryObject<Item> GRAN_ESPADA_PIEDRA =
            ITEMS.register("gran_espada_piedra", () ->
                    new SwordItem(Tiers.STONE,
                            new Item.Properties().attributes(crearAtributosGranEspada(Tiers.STONE))));

    public static final RegistryObject<Item> GRAN_ESPADA_HIERRO =
            ITEMS.register("gran_espada_hierro", () ->
                    new SwordItem(Tiers.IRON,
                            new Item.Properties().attributes(crearAtributosGranEspada(Tiers.IRON))));

    /**
     * Tier bonuses are 0 for wood, 1 for stone, 2 for iron and 3 for diamond, so the four great
     * swords deal 5, 6, 7 and 8 damage for a player.
     */
    public static final RegistryObject<Item> GRAN_ESPADA_DIAMANTE =
            ITEMS.register("gran_espada_diamante", () ->
                    new SwordItem(Tiers.DIAMOND,
                            new Item.Properties().attributes(crearAtributosGranEspada(Tiers.DIAMOND))));

    // Espada Nigromante
    public static final RegistryObject<Item> ESPADA_NIGROMANTE =
            ITEMS.register("espada_nigromante", () ->
                    new ItemEspadaNigromante(new Item.Properties().stacksTo(1)));

    // Rompehuesos
    public static final RegistryObject<Item> ROMPEHUESOS =
            ITEMS.register("rompehuesos", () ->
                    new ItemRompehuesos(new Item.Properties().stacksTo(1)));

    // Daga Aracnida
    public static final RegistryObject<Item> DAGA_ARACNIDA =
            ITEMS.register("daga_aracnida", () ->
                    new DagaAracnidaItem(new Item.Properties().durability(600)));

    // Bara Enderman
    public static final RegistryObject<Item> BARA_ENDERMAN =
            ITEMS.register("bara_enderman", () ->
                    new BaraEndermanItem(new Item.Properties().durability(500)));

    // Frasco de Slime Fragmentado
    public static final RegistryObject<Item> FRASCO_SLIME_FRAGMENTADO =
            ITEMS.register("frasco_slime_fragmentado", () ->
                    new Item(new Item.Properties()));

    // --- PLATINO ---
    public static final RegistryObject<Item> LINGOTE_PLATINO =
            ITEMS.register("lingote_platino", () -> new Item(new Item.Properties()));

    /**
     * BlockItem links itself to its block during registration, so the block's asItem returns this
     * item.
     */
    public static final RegistryObject<Item> MINERAL_PLATINO_ITEM =
            ITEMS.register("mineral_platino", () -> new BlockItem(BlockRegistry.MINERAL_PLATINO.get(), new Item.Properties()));

    public static final RegistryObject<Item> MINERAL_PLATINO_DEEPSLATE_ITEM =
            ITEMS.register("mineral_platino_deepslate", () -> new BlockItem(BlockRegistry.MINERAL_PLATINO_DEEPSLATE.get(), new Item.Properties()));

    public static final RegistryObject<Item> BLOQUE_PLATINO_ITEM =
            ITEMS.register("bloque_platino", () -> new BlockItem(BlockRegistry.BLOQUE_PLATINO.get(), new Item.Properties()));

    /**
     * durability gives 250 uses and a damage bar; in current vanilla it also caps the stack at
     * one.
     */
    public static final RegistryObject<Item> TRITURADOR_PLATINO =
            ITEMS.register("triturador_platino", () ->
                    new TrituradorItem(new Item.Properties().stacksTo(1).durability(250)));

    // --- POLVOS ---
    public static final RegistryObject<Item> POLVO_ORO =
            ITEMS.register("polvo_oro", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> POLVO_PLATINO =
            ITEMS.register("polvo_platino", () -> new Item(new Item.Properties()));

    // Sales Marinas
    public static final RegistryObject<Item> SALES_MARINAS =
            ITEMS.register("sales_marinas", () -> new Item(new Item.Properties()));

    // Polvo de Hierro
    public static final RegistryObject<Item> POLVO_HIERRO =
            ITEMS.register("polvo_hierro", () -> new Item(new Item.Properties()));

    // Polvo de Diamante
    public static final RegistryObject<Item> POLVO_DIAMANTE =
            ITEMS.register("polvo_diamante", () -> new Item(new Item.Properties()));

    // Polvo de Cobre
    public static final RegistryObject<Item> POLVO_COBRE =
            ITEMS.register("polvo_cobre", () -> new Item(new Item.Properties()));

    // --- RECURSOS ---
    public static final RegistryObject<Item> CLAVO =
            ITEMS.register("clavo", () -> new Item(new Item.Properties()));

    /**
     * A Java field name may contain ñ, but registry paths accept only lowercase ASCII letters,
     * digits and a few symbols, so the id is spelled muneco.
     */
    public static final RegistryObject<Item> MUÑECO =
            ITEMS.register("muneco", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> VENDA =
            ITEMS.register("venda", () -> new Item(new Item.Properties()));

    // --- HOZ DE PLATINO ---
    public static final RegistryObject<Item> HOZ_PLATINO =
            ITEMS.register("hoz_platino", () ->
                    new Item(new Item.Properties().stacksTo(1).durability(150)));

    // --- ESENCIAS VEGETALES ---
    public static final RegistryObject<Item> PAJA =
            ITEMS.register("paja", () -> new Item(new Item.Properties()));

    /**
     * stacksTo(16) limits this essence to 16 per slot instead of the default 64; the essences
     * below use the same limit.
     */
    public static final RegistryObject<Item> ESENCIA_PLANTORCHA =
            ITEMS.register("esencia_plantorcha", () -> new Item(new Item.Properties().stacksTo(16)));

    public static final RegistryObject<Item> ESENCIA_ODRE =
            ITEMS.register("esencia_odre", () -> new Item(new Item.Properties().stacksTo(16)));

    public static final RegistryObject<Item> ESENCIA_LIANAS =
            ITEMS.register("esencia_lianas", () -> new Item(new Item.Properties().stacksTo(16)));

    public static final RegistryObject<Item> ESENCIA_CHAMPINON_MARRON =
            ITEMS.register("esencia_champinon_marron", () -> new Item(new Item.Properties().stacksTo(16)));

    public static final RegistryObject<Item> ESENCIA_CHAMPINON_ROJO =
            ITEMS.register("esencia_champinon_rojo", () -> new Item(new Item.Properties().stacksTo(16)));

    public static final RegistryObject<Item> ESENCIA_CRIMSON =
            ITEMS.register("esencia_crimson", () -> new Item(new Item.Properties().stacksTo(16)));

    public static final RegistryObject<Item> ESENCIA_WARPED =
            ITEMS.register("esencia_warped", () -> new Item(new Item.Properties().stacksTo(16)));

    // --- MUÑECOS BUDÚ ---

    /** Muñeco Budú de Caída */
    public static final RegistryObject<Item> MUNECO_BUDU_CAIDA =
            ITEMS.register("muneco_budu_caida", () -> new Item(new Item.Properties()));

    /** Muñeco Budú Ígneo */
    public static final RegistryObject<Item> MUNECO_BUDU_IGNEO =
            ITEMS.register("muneco_budu_igneo", () -> new Item(new Item.Properties()));

    /** Muñeco Budú de las Profundidades */
    public static final RegistryObject<Item> MUNECO_BUDU_PROFUNDIDADES =
            ITEMS.register("muneco_budu_profundidades", () -> new Item(new Item.Properties()));

    /** Muñeco Budú de la Antimagia */
    public static final RegistryObject<Item> MUNECO_BUDU_ANTIMAGIA =
            ITEMS.register("muneco_budu_antimagia", () -> new Item(new Item.Properties().stacksTo(1)));

    /**
     * Muñeco Budú Maléfico — durabilidad 20.
     */
    public static final RegistryObject<Item> MUNECO_BUDU_MALIGNO =
            ITEMS.register("muneco_budu_maligno", () ->
                    new Item(new Item.Properties().stacksTo(1).durability(20)));

    /** Botella llena con la esencia capturada. */
    public static final RegistryObject<Item> BOTELLA_ESENCIA_CAPTURADA =
            ITEMS.register("botella_esencia_capturada", () -> new Item(new Item.Properties().stacksTo(1)));

    /**
     * Botella Extractora.
     */
    public static final RegistryObject<Item> BOTELLA_EXTRACTORA =
            ITEMS.register("botella_extractora", () -> new Item(new Item.Properties().stacksTo(16)));

    /** Muñeco Budú de KeepInventory. */
    public static final RegistryObject<Item> MUNECO_BUDU_KEEPINVENTORY =
            ITEMS.register("muneco_budu_keepinventory", () -> new Item(new Item.Properties().stacksTo(1)));

    /** Muñeco Budú Explosivo. */
    public static final RegistryObject<Item> MUNECO_BUDU_EXPLOSIVO =
            ITEMS.register("muneco_budu_explosivo", () -> new Item(new Item.Properties().stacksTo(1)));

    // --- MUÑECO BUDÚ ---
    public static final RegistryObject<Item> MUNECO_BUDU =
            ITEMS.register("muneco_budu", () -> new Item(new Item.Properties().stacksTo(1)));

    // --- COCINADOS ---
    public static final RegistryObject<Item> CARNE_SALADA =
            ITEMS.register("carne_salada", () -> new Item(new Item.Properties()
                    .food(new FoodProperties(6, 0.5f, false, 2.0f, Optional.empty(), List.of()))));

    /**
     * Call this once with the mod event bus while the mod is being constructed. Until the registry
     * event fires, calling get on any field here throws.
     */
    public static void register(IEventBus eventBus) {
        // Attaches the deferred register, which then runs each queued supplier when the item
        // registry event fires.
        ITEMS.register(eventBus);
    }
}
