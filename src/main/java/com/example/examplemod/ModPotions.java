/*
 * Registers one potion per custom effect, each wrapping a single effect instance at amplifier 0
 * with a duration in ticks, at 20 ticks per second. The suppliers call getHolder().orElseThrow(),
 * so the effect registry must already be filled when this one fires. register must be called with
 * the mod event bus, as with ModEffects.register.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModPotions {
    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(Registries.POTION, "examplemod");

    public static final RegistryObject<Potion> POCION_INSOMNIO = POTIONS.register("pocion_insomnio",
            () -> new Potion(new MobEffectInstance(ModEffects.INSOMNIO.getHolder().orElseThrow(), 3600, 0)));

    /**
     * A one-tick duration makes this potion near instant, since EventosSanitizante strips harmful
     * effects only on ticks while SANITIZANTE is present.
     */
    public static final RegistryObject<Potion> POCION_SANITIZANTE = POTIONS.register("pocion_sanitizante",
            () -> new Potion(new MobEffectInstance(ModEffects.SANITIZANTE.getHolder().orElseThrow(), 1, 0)));

    /**
     * ABONO and FELICIDAD likewise last a single tick.
     */
    public static final RegistryObject<Potion> POCION_ABONO = POTIONS.register("pocion_abono",
            () -> new Potion(new MobEffectInstance(ModEffects.ABONO.getHolder().orElseThrow(), 1, 0)));

    public static final RegistryObject<Potion> POCION_FELICIDAD = POTIONS.register("pocion_felicidad",
            () -> new Potion(new MobEffectInstance(ModEffects.FELICIDAD.getHolder().orElseThrow(), 1, 0)));

    /**
     * 2400 ticks is 2 minutes; with the 60-tick pulse this gives about 40 bolts of 4 damage.
     */
    public static final RegistryObject<Potion> POCION_ELECTRICO_DEFECTUOSO = POTIONS.register("pocion_electrico_defectuoso",
            () -> new Potion(new MobEffectInstance(ModEffects.ELECTRICO_DEFECTUOSO.getHolder().orElseThrow(), 2400, 0)));

    /**
     * 3600 ticks is 3 minutes, with the hidden Dolphin's Grace and Water Breathing refreshed every
     * 10 ticks throughout.
     */
    public static final RegistryObject<Potion> POCION_GRACIA_PRISMARINA = POTIONS.register("pocion_gracia_prismarina",
            () -> new Potion(new MobEffectInstance(ModEffects.GRACIA_PRISMARINA.getHolder().orElseThrow(), 3600, 0)));

    /**
     * 2400 ticks with a 50-tick pulse gives about 48 area strikes of 5 damage on everything
     * nearby.
     */
    public static final RegistryObject<Potion> POCION_ELECTRICO = POTIONS.register("pocion_electrico",
            () -> new Potion(new MobEffectInstance(ModEffects.ELECTRICO.getHolder().orElseThrow(), 2400, 0)));

    public static final RegistryObject<Potion> POCION_VISION_INCANDESCENTE = POTIONS.register("pocion_vision_incandescente",
            () -> new Potion(new MobEffectInstance(ModEffects.VISION_INCANDESCENTE.getHolder().orElseThrow(), 3600, 0))); // 3 min (180s * 20 = 3600)

    public static final RegistryObject<Potion> POCION_CONSERVACION_ALIMENTICIA = POTIONS.register("pocion_conservacion_alimenticia",
            () -> new Potion(new MobEffectInstance(ModEffects.CONSERVACION_ALIMENTICIA.getHolder().orElseThrow(), 800, 0))); // 40s (40s * 20 = 800)

    public static final RegistryObject<Potion> POCION_AVESPORRO = POTIONS.register("pocion_avesporro",
            () -> new Potion(new MobEffectInstance(ModEffects.AVESPORRO.getHolder().orElseThrow(), 2400, 0))); // 2 min (120s * 20 = 2400)

    /**
     * 60 ticks allow about six 10-tick scans, and the markers outlive the last scan by about 20
     * ticks.
     */
    public static final RegistryObject<Potion> POCION_RESONANCIA_CRISTALINA = POTIONS.register("pocion_resonancia_cristalina",
            () -> new Potion(new MobEffectInstance(ModEffects.RESONANCIA_CRISTALINA.getHolder().orElseThrow(), 60, 0))); // 3 s (3s * 20 = 60)

    public static final RegistryObject<Potion> POCION_SIGILO_ECOICO = POTIONS.register("pocion_sigilo_ecoico",
            () -> new Potion(new MobEffectInstance(ModEffects.SIGILO_ECOICO.getHolder().orElseThrow(), 2400, 0))); // 2 min (120s * 20 = 2400)

    public static void register(IEventBus eventBus) { POTIONS.register(eventBus); }
}
