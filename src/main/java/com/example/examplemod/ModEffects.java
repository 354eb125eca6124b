/*
 * Registers the mod's custom mob effects through a Forge deferred register and implements what
 * they do, either in per-tick overrides of MobEffect or in static event listeners that check
 * whether an entity has the effect. Each effect's shouldApplyEffectTickThisTick uses the remaining
 * duration to decide on which ticks applyEffectTick runs. The listeners resolve effects through
 * getHolder().orElseThrow(), so they depend on register having been called on the mod event bus
 * before they fire. The chest-highlighting effect and its listener share state through an entity
 * tag and persistent data: the effect spawns and refreshes marker shulkers, and the listener
 * counts them down and removes them.
 */
package com.example.examplemod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.VanillaGameEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    /**
     * All effects go under the examplemod namespace, and the RegistryObject fields below stay
     * unresolved until register attaches this deferred register to the mod event bus.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "examplemod");

    /**
     * Each supplier runs only when the registry fires, and the int is an RGB colour. The category
     * matters beyond display: the SANITIZANTE listener strips every HARMFUL effect, including this
     * one and ELECTRICO_DEFECTUOSO.
     */
    public static final RegistryObject<MobEffect> INSOMNIO = MOB_EFFECTS.register("insomnio",
            () -> new EfectoBase(MobEffectCategory.HARMFUL, 0x4A4A4A));

    public static final RegistryObject<MobEffect> SANITIZANTE = MOB_EFFECTS.register("sanitizante",
            () -> new EfectoBase(MobEffectCategory.BENEFICIAL, 0xFFFFFF));

    public static final RegistryObject<MobEffect> ABONO = MOB_EFFECTS.register("abono",
            () -> new EfectoBase(MobEffectCategory.BENEFICIAL, 0x00FF00));

    public static final RegistryObject<MobEffect> FELICIDAD = MOB_EFFECTS.register("felicidad",
            () -> new EfectoBase(MobEffectCategory.BENEFICIAL, 0xFF69B4));

    public static final RegistryObject<MobEffect> ELECTRICO_DEFECTUOSO = MOB_EFFECTS.register("electrico_defectuoso",
            () -> new EfectoElectricoDefectuoso(MobEffectCategory.HARMFUL, 0xFFFF00));

    public static final RegistryObject<MobEffect> GRACIA_PRISMARINA = MOB_EFFECTS.register("gracia_prismarina",
            () -> new EfectoGraciaPrismarina(MobEffectCategory.BENEFICIAL, 0x00FFFF));

    public static final RegistryObject<MobEffect> ELECTRICO = MOB_EFFECTS.register("electrico",
            () -> new EfectoElectrico(MobEffectCategory.BENEFICIAL, 0x0000FF));

    public static final RegistryObject<MobEffect> VISION_INCANDESCENTE = MOB_EFFECTS.register("vision_incandescente",
            () -> new EfectoVisionIncandescente(MobEffectCategory.BENEFICIAL, 0xFFA500));

    public static final RegistryObject<MobEffect> CONSERVACION_ALIMENTICIA = MOB_EFFECTS.register("conservacion_alimenticia",
            () -> new EfectoConservacionAlimenticia(MobEffectCategory.BENEFICIAL, 0xD2691E));

    public static final RegistryObject<MobEffect> AVESPORRO = MOB_EFFECTS.register("avesporro",
            () -> new EfectoAvesporro(MobEffectCategory.BENEFICIAL, 0xFFD700));

    public static final RegistryObject<MobEffect> RESONANCIA_CRISTALINA = MOB_EFFECTS.register("resonancia_cristalina",
            () -> new EfectoResonanciaCristalina(MobEffectCategory.BENEFICIAL, 0x9932CC));

    public static final RegistryObject<MobEffect> SIGILO_ECOICO = MOB_EFFECTS.register("sigilo_ecoico",
            () -> new EfectoSigiloEcoico(MobEffectCategory.BENEFICIAL, 0x20B2AA));

    // ==========================================
    // CLASES INTERNAS DE EFECTOS
    // ==========================================

    public static class EfectoBase extends MobEffect {
        /**
         * Plain effect with no tick logic. Effects built from it act only through listeners that
         * test for them, such as the sleep check in ModEvents and EventosSanitizante.
         */
        public EfectoBase(MobEffectCategory category, int color) { super(category, color); }
    }

    public static class EfectoElectricoDefectuoso extends MobEffect {
        public EfectoElectricoDefectuoso(MobEffectCategory category, int color) { super(category, color); }
        /**
         * On the server only, this drops a visual-only bolt on the bearer, charges creepers and
         * then deals 4 lightning damage. A visual-only bolt neither sets fire, hurts nor charges
         * anything by itself, which is why the creeper is powered by hand and hurt is called
         * explicitly. Returning true keeps the effect active.
         */
        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity.level() instanceof ServerLevel level) {
                LightningBolt rayo = EntityType.LIGHTNING_BOLT.create(level);
                // create may return null; then only the bolt is skipped, and the charging and
                // damage below still happen.
                if (rayo != null) {
                    rayo.moveTo(entity.getX(), entity.getY(), entity.getZ());
                    rayo.setVisualOnly(true);
                    level.addFreshEntity(rayo);
                }
                if (entity instanceof Creeper creeper) {
                    // The powered flag is set by round-tripping the creeper's own save data: it
                    // writes all of its fields, overrides powered and reads them back, so every
                    // other field keeps its value.
                    CompoundTag tag = new CompoundTag();
                    creeper.addAdditionalSaveData(tag);
                    tag.putBoolean("powered", true);
                    creeper.readAdditionalSaveData(tag);
                }
                entity.hurt(level.damageSources().lightningBolt(), 4.0f);
            }
            return true;
        }
        /**
         * A remaining duration divisible by 60 means one pulse every 3 seconds at 20 ticks per
         * second, so the 2400-tick potion gives about 40 pulses of 4 damage.
         */
        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return duration % 60 == 0; }
    }

    public static class EfectoElectrico extends MobEffect {
        public EfectoElectrico(MobEffectCategory category, int color) { super(category, color); }
        /**
         * Every living entity whose box touches the bearer's bounding box grown by 10 blocks on
         * each side gets a visual bolt and 5 lightning damage. The filter excludes the bearer
         * itself and dead entities, so the bearer is never hurt by this.
         */
        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity.level() instanceof ServerLevel level) {
                AABB area = entity.getBoundingBox().inflate(10.0);
                List<LivingEntity> victimas = level.getEntitiesOfClass(LivingEntity.class, area, objetivo -> objetivo != entity && objetivo.isAlive());
                for (LivingEntity victima : victimas) {
                    LightningBolt rayo = EntityType.LIGHTNING_BOLT.create(level);
                    if (rayo != null) {
                        rayo.moveTo(victima.getX(), victima.getY(), victima.getZ());
                        rayo.setVisualOnly(true);
                        level.addFreshEntity(rayo);
                    }
                    victima.hurt(level.damageSources().lightningBolt(), 5.0f);
                }
            }
            return true;
        }
        /**
         * Fires at remaining durations divisible by 50, which is every 2.5 seconds; a 2400-tick
         * potion gives about 48 pulses.
         */
        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return duration % 50 == 0; }
    }

    public static class EfectoGraciaPrismarina extends MobEffect {
        public EfectoGraciaPrismarina(MobEffectCategory category, int color) { super(category, color); }
        /**
         * On the server, this renews hidden, non-ambient Dolphin's Grace at amplifier 4 (level V)
         * and Water Breathing. Each lasts 30 ticks but is renewed every 10, so neither lapses
         * while this effect lasts, and both fade within about 30 ticks after it ends.
         */
        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            if (!entity.level().isClientSide()) {
                entity.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 30, 4, false, false));
                entity.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 30, 0, false, false));
            }
            return true;
        }
        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return duration % 10 == 0; }
    }

    /**
     * Strips harmful effects from any living entity that has SANITIZANTE, checked on every server
     * tick of every living entity.
     */
    @Mod.EventBusSubscriber(modid = "examplemod")
    public static class EventosSanitizante {
        @SubscribeEvent
        public static void alActualizarEntidad(LivingEvent.LivingTickEvent event) {
            LivingEntity entity = event.getEntity();
            if (!entity.level().isClientSide() && entity.hasEffect(ModEffects.SANITIZANTE.getHolder().orElseThrow())) {
                // Harmful holders are collected first and removed in a second loop, because
                // removing effects while iterating getActiveEffects would change the collection
                // being walked. Beneficial and neutral effects, SANITIZANTE included, are kept.
                List<Holder<MobEffect>> aBorrar = new ArrayList<>();
                for (MobEffectInstance instance : entity.getActiveEffects()) {
                    Holder<MobEffect> holder = instance.getEffect();
                    if (holder.value().getCategory() == MobEffectCategory.HARMFUL) { aBorrar.add(holder); }
                }
                for (Holder<MobEffect> holder : aBorrar) { entity.removeEffect(holder); }
            }
        }
    }

    public static class EfectoVisionIncandescente extends MobEffect {
        public EfectoVisionIncandescente(MobEffectCategory category, int color) { super(category, color); }
        /**
         * Every 5 ticks on the server, this fills the air block above the bearer's feet with a
         * light block when its raw brightness is below 8 of 15, and leaves solid or already lit
         * spots alone. A placed light block is not air, so the same spot is not filled twice. It
         * also emits two end rod particles about one block up.
         */
        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity.level() instanceof ServerLevel level) {
                BlockPos posCabeza = entity.blockPosition().above();
                if (level.getBlockState(posCabeza).isAir() && level.getMaxLocalRawBrightness(posCabeza) < 8) {
                    level.setBlock(posCabeza, Blocks.LIGHT.defaultBlockState(), Block.UPDATE_ALL);
                }
                level.sendParticles(ParticleTypes.END_ROD, entity.getX(), entity.getY() + 1.0, entity.getZ(), 2, 0.2, 0.4, 0.2, 0.02);
            }
            return true;
        }
        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return duration % 5 == 0; }
    }

    public static class EfectoConservacionAlimenticia extends MobEffect {
        public EfectoConservacionAlimenticia(MobEffectCategory category, int color) { super(category, color); }
        /**
         * Runs every tick, for players only. Food level 20 is a full hunger bar and saturation is
         * reset to 20 each time, so hunger does not drop while the effect lasts. Other entities
         * are ignored.
         */
        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity instanceof Player player) {
                player.getFoodData().setFoodLevel(20);
                player.getFoodData().setSaturation(20.0f);
            }
            return true;
        }
        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return true; }
    }

    /**
     * Has no tick logic; EventosAvesporro reacts to damage taken by players who have it.
     */
    public static class EfectoAvesporro extends MobEffect {
        public EfectoAvesporro(MobEffectCategory category, int color) { super(category, color); }
    }

    @Mod.EventBusSubscriber(modid = "examplemod")
    public static class EventosAvesporro {
        @SubscribeEvent
        public static void alRecibirDano(LivingDamageEvent event) {
            // Each damage event to a server-side player with AVESPORRO that is caused by a living
            // entity other than the player spawns three bees angry at that attacker. The source's
            // getEntity is the responsible entity, so a shooter counts, not the arrow. Every hit
            // spawns three more bees.
            if (event.getEntity() instanceof Player player && !player.level().isClientSide() && player.hasEffect(ModEffects.AVESPORRO.getHolder().orElseThrow())) {
                if (event.getSource().getEntity() instanceof LivingEntity atacante && atacante != player) {
                    // The cast holds because the client side was ruled out above.
                    ServerLevel level = (ServerLevel) player.level();
                    for (int i = 0; i < 3; i++) {
                        Bee abeja = EntityType.BEE.create(level);
                        if (abeja != null) {
                            // Each bee lands within half a block of the player horizontally and
                            // one block above the player's feet.
                            abeja.moveTo(player.getX() + (level.random.nextDouble() - 0.5), player.getY() + 1.0, player.getZ() + (level.random.nextDouble() - 0.5));
                            abeja.setPersistentAngerTarget(atacante.getUUID());
                            // Anger lasts 1200 ticks, which is one minute; the bee's current
                            // target is also set to the attacker.
                            abeja.setRemainingPersistentAngerTime(1200);
                            abeja.setTarget(atacante);
                            level.addFreshEntity(abeja);
                        }
                    }
                }
            }
        }
    }

    public static class EfectoResonanciaCristalina extends MobEffect {
        public EfectoResonanciaCristalina(MobEffectCategory category, int color) { super(category, color); }

        /**
         * Every 10 ticks on the server, this scans all blocks within 12 of the bearer's block on
         * each axis. Containers get a glowing marker shulker, and gold and diamond ores and blocks
         * get particles.
         */
        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity.level() instanceof ServerLevel level) {
                BlockPos centro = entity.blockPosition();
                int radio = 12;

                // betweenClosed includes both corners, so -12..12 yields 25 positions per axis and
                // 15,625 per scan. It may reuse one mutable BlockPos per step, so pos should not
                // be kept beyond the loop body.
                Iterator<BlockPos> iterador = BlockPos.betweenClosed(centro.offset(-radio, -radio, -radio), centro.offset(radio, radio, radio)).iterator();

                while (iterador.hasNext()) {
                    BlockPos pos = iterador.next();
                    BlockState estado = level.getBlockState(pos);
                    BlockEntity blockEntity = level.getBlockEntity(pos);

                    // A chest is recognised by its block entity or by its block state, and barrels
                    // count too.
                    boolean esCofre = blockEntity instanceof ChestBlockEntity
                            || estado.is(Blocks.CHEST)
                            || estado.is(Blocks.TRAPPED_CHEST)
                            || estado.is(Blocks.BARREL);

                    if (esCofre) {
                        AABB cajaCofre = new AABB(pos);
                        // Only shulkers tagged marcador_cofre inside this block's box count. A new
                        // marker is therefore made only when none exists, and a real shulker there
                        // is ignored.
                        List<Shulker> existentes = level.getEntitiesOfClass(Shulker.class, cajaCofre, e -> e.getTags().contains("marcador_cofre"));

                        if (existentes.isEmpty()) {
                            Shulker marcador = EntityType.SHULKER.create(level);
                            if (marcador != null) {
                                // The marker is invisible, has no AI, and is silent and
                                // invulnerable, so only the glowing outline set below shows, and
                                // it is drawn through walls.
                                marcador.moveTo(pos.getX(), pos.getY(), pos.getZ(), 0.0f, 0.0f);
                                marcador.setInvisible(true);
                                marcador.setNoAi(true);
                                marcador.setSilent(true);
                                marcador.setInvulnerable(true);
                                marcador.setGlowingTag(true);
                                marcador.addTag("marcador_cofre");
                                // The lifetime is 20 ticks, counted down by
                                // EventosResonanciaCristalina. Scans come every 10 ticks, so the
                                // refresh in the else branch resets it before it reaches 0, and
                                // markers vanish about 20 ticks after the last scan.
                                marcador.getPersistentData().putInt("tiempo_vida", 20);
                                level.addFreshEntity(marcador);
                            }
                        } else {
                            for (Shulker marcador : existentes) {
                                marcador.getPersistentData().putInt("tiempo_vida", 20);
                            }
                        }
                    }

                    // Raw gold blocks, diamond blocks and gold blocks count as well as ores. Each
                    // one gets two end rod particles at its centre, offset 0.5 from the block
                    // corner.
                    boolean esOroODiamante = estado.is(Blocks.DIAMOND_ORE)
                            || estado.is(Blocks.DEEPSLATE_DIAMOND_ORE)
                            || estado.is(Blocks.GOLD_ORE)
                            || estado.is(Blocks.DEEPSLATE_GOLD_ORE)
                            || estado.is(Blocks.RAW_GOLD_BLOCK)
                            || estado.is(Blocks.DIAMOND_BLOCK)
                            || estado.is(Blocks.GOLD_BLOCK);

                    if (esOroODiamante) {
                        level.sendParticles(ParticleTypes.END_ROD, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 2, 0.1, 0.1, 0.1, 0.01);
                    }
                }
            }
            return true;
        }
        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return duration % 10 == 0; }
    }

    @Mod.EventBusSubscriber(modid = "examplemod")
    public static class EventosResonanciaCristalina {
        /**
         * Counts down each marker shulker's tiempo_vida once per server tick and discards it on
         * reaching 0. For example, a value of 20 becomes 19, 18 and so on, and on the 20th tick it
         * reads 1, becomes 0 and the shulker is discarded. A tagged shulker with no stored
         * lifetime reads 0, goes to -1 and is discarded at once.
         */
        @SubscribeEvent
        public static void alTickShulker(LivingEvent.LivingTickEvent event) {
            if (event.getEntity() instanceof Shulker shulker) {
                if (!shulker.level().isClientSide() && shulker.getTags().contains("marcador_cofre")) {
                    int tiempo = shulker.getPersistentData().getInt("tiempo_vida") - 1;
                    if (tiempo <= 0) {
                        shulker.discard();
                    } else {
                        shulker.getPersistentData().putInt("tiempo_vida", tiempo);
                    }
                }
            }
        }
    }

    public static class EfectoSigiloEcoico extends MobEffect {
        public EfectoSigiloEcoico(MobEffectCategory category, int color) { super(category, color); }

        /**
         * Acts on players only. Because shouldApplyEffectTickThisTick returns true, the flag is
         * set again on every tick of the effect.
         */
        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity instanceof Player player) {
                // Mantenemos la tecla de Shift presionada mientras tenga el efecto
                player.setShiftKeyDown(true);
            }
            return true;
        }

        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return true; }
    }

    @Mod.EventBusSubscriber(modid = "examplemod")
    public static class EventosSigiloEcoico {

        /**
         * Cancels vanilla game events, which include the vibrations sculk sensors listen for, when
         * their cause is a player with SIGILO_ECOICO. Events with another cause or no cause are
         * left alone.
         */
        @SubscribeEvent
        public static void alVibrarSculk(VanillaGameEvent event) {
            if (event.getCause() instanceof Player player) {
                // Si el jugador tiene el efecto Sigilo Ecoico, cancelamos la notificación por completo
                if (player.hasEffect(ModEffects.SIGILO_ECOICO.getHolder().orElseThrow())) {
                    event.setCanceled(true);
                }
            }
        }
    }
    /**
     * Must be called with the mod event bus during mod construction. Until then every getHolder()
     * above is empty, and the orElseThrow calls in the listeners and in ModPotions would throw.
     */
    public static void register(IEventBus eventBus) { MOB_EFFECTS.register(eventBus); }
}
