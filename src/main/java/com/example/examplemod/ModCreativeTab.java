/*
 * Defines a single creative tab through a DeferredRegister, which is added to the game only after
 * register(eventBus) is called. Its display callback lists the mod's items in a fixed order. It
 * then adds four item forms for each mod potion, enchanted books looked up by id in the
 * enchantment registry, and five named glowing banners. The items are fetched with get() inside
 * lambdas, so they are resolved only when the tab builds its contents, after the item registries
 * are filled.
 */
package com.example.examplemod;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {

    /**
     * The namespace here must match the mod id, or the tab is registered under a different id.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "examplemod");

    /**
     * The builder supplier runs at registration time. The title uses a translation key, so the
     * language files supply the visible name.
     */
    public static final RegistryObject<CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("example_tab",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.examplemod.tab"))
                    .icon(() -> new ItemStack(ItemRegistry.LINGOTE_PLATINO.get()))
                    .displayItems((parameters, output) -> {

                        output.accept(ItemRegistry.GRAN_ESPADA_MADERA.get());
                        output.accept(ItemRegistry.GRAN_ESPADA_PIEDRA.get());
                        output.accept(ItemRegistry.GRAN_ESPADA_HIERRO.get());
                        output.accept(ItemRegistry.GRAN_ESPADA_DIAMANTE.get());
                        output.accept(ItemRegistry.ESPADA_NIGROMANTE.get());
                        output.accept(ItemRegistry.ROMPEHUESOS.get());
                        output.accept(ItemRegistry.DAGA_ARACNIDA.get());
                        output.accept(ItemRegistry.BARA_ENDERMAN.get());
                        output.accept(ItemRegistry.FRASCO_SLIME_FRAGMENTADO.get());

                        output.accept(ItemRegistry.LINGOTE_PLATINO.get());
                        output.accept(ItemRegistry.MINERAL_PLATINO_ITEM.get());
                        output.accept(ItemRegistry.MINERAL_PLATINO_DEEPSLATE_ITEM.get());

                        output.accept(PlatinoToolsRegistry.MINI_PALA_PLATINO.get());
                        output.accept(ItemRegistry.TRITURADOR_PLATINO.get());
                        output.accept(ItemRegistry.POLVO_ORO.get());
                        output.accept(ItemRegistry.BLOQUE_PLATINO_ITEM.get());
                        output.accept(ItemRegistry.POLVO_PLATINO.get());
                        output.accept(ItemRegistry.SALES_MARINAS.get());
                        output.accept(ItemRegistry.CARNE_SALADA.get());
                        output.accept(ItemRegistry.POLVO_HIERRO.get());
                        output.accept(ItemRegistry.POLVO_DIAMANTE.get());
                        output.accept(ItemRegistry.POLVO_COBRE.get());
                        output.accept(ItemRegistry.CLAVO.get());

                        output.accept(ItemRegistry.MUÑECO.get());
                        output.accept(ItemRegistry.VENDA.get());
                        output.accept(ItemRegistry.MUNECO_BUDU.get());
                        output.accept(ItemRegistry.HOZ_PLATINO.get());
                        output.accept(ItemRegistry.PAJA.get());

                        output.accept(ItemRegistry.MUNECO_BUDU_EXPLOSIVO.get());
                        output.accept(ItemRegistry.MUNECO_BUDU_KEEPINVENTORY.get());

                        output.accept(ItemRegistry.ESENCIA_PLANTORCHA.get());
                        output.accept(ItemRegistry.ESENCIA_ODRE.get());
                        output.accept(ItemRegistry.ESENCIA_LIANAS.get());
                        output.accept(ItemRegistry.ESENCIA_CHAMPINON_MARRON.get());
                        output.accept(ItemRegistry.ESENCIA_CHAMPINON_ROJO.get());
                        output.accept(ItemRegistry.ESENCIA_CRIMSON.get());
                        output.accept(ItemRegistry.ESENCIA_WARPED.get());

                        output.accept(ItemRegistry.MUNECO_BUDU_CAIDA.get());
                        output.accept(ItemRegistry.MUNECO_BUDU_IGNEO.get());
                        output.accept(ItemRegistry.MUNECO_BUDU_PROFUNDIDADES.get());
                        output.accept(ItemRegistry.MUNECO_BUDU_ANTIMAGIA.get());


                        output.accept(ItemRegistry.BOTELLA_EXTRACTORA.get());
                        output.accept(ItemRegistry.BOTELLA_ESENCIA_CAPTURADA.get());
                        output.accept(ItemRegistry.MUNECO_BUDU_MALIGNO.get());
                        output.accept(ItemRegistry.URANIO_BRUTO.get());
                        output.accept(ItemRegistry.LINGOTE_URANIO.get());
                        output.accept(ItemRegistry.MINERAL_URANIO_ITEM.get());
                        output.accept(ItemRegistry.MINERAL_URANIO_DEEPSLATE_ITEM.get());

                        // Each call adds four stacks, so these twelve potions contribute 48
                        // entries.
                        agregarVariantesPocion(output, ModPotions.POCION_INSOMNIO);
                        agregarVariantesPocion(output, ModPotions.POCION_SANITIZANTE);
                        agregarVariantesPocion(output, ModPotions.POCION_ABONO);
                        agregarVariantesPocion(output, ModPotions.POCION_FELICIDAD);
                        agregarVariantesPocion(output, ModPotions.POCION_ELECTRICO_DEFECTUOSO);
                        agregarVariantesPocion(output, ModPotions.POCION_GRACIA_PRISMARINA);
                        agregarVariantesPocion(output, ModPotions.POCION_ELECTRICO);
                        agregarVariantesPocion(output, ModPotions.POCION_VISION_INCANDESCENTE);
                        agregarVariantesPocion(output, ModPotions.POCION_CONSERVACION_ALIMENTICIA);
                        agregarVariantesPocion(output, ModPotions.POCION_AVESPORRO);
                        agregarVariantesPocion(output, ModPotions.POCION_RESONANCIA_CRISTALINA);
                        agregarVariantesPocion(output, ModPotions.POCION_SIGILO_ECOICO);

                        // The level given is written into the book as it stands. It is not checked
                        // against the enchantment's own maximum level.
                        agregarLibroEncantado(parameters, output, "robavida", 4);
                        agregarLibroEncantado(parameters, output, "criticos", 3);
                        agregarLibroEncantado(parameters, output, "experiencia", 3);
                        agregarLibroEncantado(parameters, output, "expulsion", 3);
                        agregarLibroEncantado(parameters, output, "duple", 2);
                        agregarLibroEncantado(parameters, output, "trueno", 1);
                        agregarLibroEncantado(parameters, output, "elevacion", 3);
                        agregarLibroEncantado(parameters, output, "sombras", 3);

                        // Plain vanilla banners with no pattern added; only the custom name and
                        // the glint set them apart.
                        output.accept(crearEstandarteEspecial(Items.GREEN_BANNER, "Estandarte Zombie"));
                        output.accept(crearEstandarteEspecial(Items.WHITE_BANNER, "Estandarte Esqueleto"));
                        output.accept(crearEstandarteEspecial(Items.RED_BANNER, "Estandarte Araña"));
                        output.accept(crearEstandarteEspecial(Items.LIME_BANNER, "Estandarte Creeper"));
                        output.accept(crearEstandarteEspecial(Items.PURPLE_BANNER, "Estandarte Enderman"));
                    })
                    .build()
    );

    /**
     * If the potion holder is not present, nothing is added for that potion. Otherwise the tab
     * shows, in order, a drinkable potion, a splash potion, a lingering potion and a tipped arrow.
     */
    private static void agregarVariantesPocion(CreativeModeTab.Output output, RegistryObject<Potion> potionReg) {
        potionReg.getHolder().ifPresent(potionHolder -> {
            output.accept(PotionContents.createItemStack(Items.POTION, potionHolder));
            output.accept(PotionContents.createItemStack(Items.SPLASH_POTION, potionHolder));
            output.accept(PotionContents.createItemStack(Items.LINGERING_POTION, potionHolder));
            output.accept(PotionContents.createItemStack(Items.TIPPED_ARROW, potionHolder));
        });
    }

    private static void agregarLibroEncantado(CreativeModeTab.ItemDisplayParameters parameters,
                                              CreativeModeTab.Output output,
                                              String idEncantamiento,
                                              int nivelMaximo) {

        // Enchantments are data-driven, so the id is resolved under the mod's namespace. For
        // example, "robavida" becomes examplemod:robavida.
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT,
                ResourceLocation.fromNamespaceAndPath("examplemod", idEncantamiento));

        // lookupOrThrow fails only if the enchantment registry itself is missing from the lookup.
        // get returns empty when the loaded data defines no such id, and then no book is added.
        Optional<Holder.Reference<Enchantment>> optionalEnc = parameters.holders()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(key);

        optionalEnc.ifPresent(encHolder -> {
            ItemStack libro = new ItemStack(Items.ENCHANTED_BOOK);
            // Starts from an empty set, so each book carries exactly one enchantment.
            ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
            enchantments.set(encHolder, nivelMaximo);
            // Stored under STORED_ENCHANTMENTS, as vanilla books are, so the book applies the
            // enchantment in an anvil instead of being enchanted itself.
            libro.set(DataComponents.STORED_ENCHANTMENTS, enchantments.toImmutable());
            output.accept(libro);
        });
    }

    private static ItemStack crearEstandarteEspecial(Item itemBase, String nombre) {
        ItemStack stack = new ItemStack(itemBase);
        // A literal name is shown exactly as given in every language.
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(nombre));
        // Forcing the glint makes the banner shimmer even though it has no enchantments.
        stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        return stack;
    }

    /**
     * Must be given the mod event bus during setup; without this call the tab is never created and
     * EXAMPLE_TAB stays unbound.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
