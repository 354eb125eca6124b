/*
 * Server-side Forge event handlers that make the Wither and the Ender Dragon harder. On every
 * living-entity tick, a Wither may summon wither skeletons with stone swords, starts a storm below
 * half health and withers players standing in rain. On the same tick, the dragon randomly charges
 * the nearest player within 256 blocks and fires three-shot fireball fans. On damage, a player
 * hitting the dragon directly is blinded and becomes the charge target, and players hurt by
 * fireballs, the dragon or dragon breath are set on fire. Fireballs entering the world get their
 * speed multiplied by 2.5, which includes the fan's own shots.
 */
package com.example.examplemod;

import java.util.List;
import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.DragonChargePlayerPhase;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhaseManager;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BossesEvento {

    /**
     * A single generator shared by every random roll in the handlers.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void alActualizarEntidades(LivingEvent.LivingTickEvent evento) {
        if (evento.getEntity().level().isClientSide()) return;

        LivingEntity entidad = evento.getEntity();
        // The ServerLevel binding gives access to the spawning, weather and particle calls used
        // below.
        if (!(entidad.level() instanceof ServerLevel level)) return;

        // --- LÓGICA DEL WITHERBOSS ---
        if (entidad instanceof WitherBoss wither) {
            // Half health counts as low, so a Wither with 300 max health switches at 150 or less.
            boolean mitadVida = wither.getHealth() <= (wither.getMaxHealth() / 2.0f);

            // Invocación de esqueletos
            List<WitherSkeleton> esqueletosCercanos = level.getEntitiesOfClass(
                    WitherSkeleton.class, new AABB(wither.blockPosition()).inflate(20.0));

            // The cap of five counts only skeletons inside a box inflated 20 blocks around the
            // Wither's block, so skeletons that wander farther away no longer count.
            if (esqueletosCercanos.size() < 5) {
                int probabilidadInvocacion = mitadVida ? 200 : 400;
                // Rolled every tick: 1 in 400 normally and 1 in 200 below half health. At 20 ticks
                // per second that averages one skeleton per 20 or 10 seconds.
                if (RANDOM.nextInt(probabilidadInvocacion) < 1) {
                    WitherSkeleton esqueleto = EntityType.WITHER_SKELETON.create(level);
                    if (esqueleto != null) {
                        // Placed within ±3 blocks on x and z at the Wither's own height, with no
                        // check that the spot is free.
                        esqueleto.moveTo(wither.getX() + (RANDOM.nextDouble() - 0.5) * 6, wither.getY(), wither.getZ() + (RANDOM.nextDouble() - 0.5) * 6, 0, 0);
                        esqueleto.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.STONE_SWORD));
                        level.addFreshEntity(esqueleto);
                    }
                }
            }

            // Bajo la mitad de vida, activa una tormenta
            if (mitadVida && !level.isRaining()) {
                // Clear time 0, rain time 12000 ticks, raining and thundering both true. The
                // isRaining guard keeps the timer from restarting on every tick.
                level.setWeatherParameters(0, 12000, true, true);
            }

            // Mientras llueve, otorga Wither a los jugadores bajo la lluvia
            if (level.isRaining()) {
                // Runs on every Wither tick while it rains, so the 100-tick effect is reapplied
                // before it runs out. It reaches every raining-on player in this level, not only
                // those near the Wither.
                for (Player jugador : level.players()) {
                    if (level.isRainingAt(jugador.blockPosition())) {
                        // Otorga Wither Nivel 2 por 5 segundos (100 ticks)
                        jugador.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 1));
                    }
                }
            }
        }

        // --- LÓGICA DEL ENDERDRAGON ---
        if (entidad instanceof EnderDragon dragon) {
            // All the dragon logic below runs only while some player is within 256 blocks.
            Player jugadorCercano = level.getNearestPlayer(dragon, 256.0);

            if (jugadorCercano != null) {
                EnderDragonPhaseManager phaseManager = dragon.getPhaseManager();
                EnderDragonPhase<?> faseActual = phaseManager.getCurrentPhase().getPhase();

                // De vez en cuando carga hacia el jugador más cercano
                if (faseActual != EnderDragonPhase.CHARGING_PLAYER && faseActual != EnderDragonPhase.DYING) {
                    // One in 8 per tick is about 2.5 charge attempts per second whenever the
                    // dragon is in any other phase.
                    if (RANDOM.nextInt(8) < 1) {
                        phaseManager.setPhase(EnderDragonPhase.CHARGING_PLAYER);
                        // setPhase must come first, so the target is set on the charge phase the
                        // dragon is now running.
                        DragonChargePlayerPhase chargingPhase = phaseManager.getPhase(EnderDragonPhase.CHARGING_PLAYER);
                        chargingPhase.setTarget(jugadorCercano.position());
                    }
                }

                // Lanzamiento multi-direccional de bolas de fuego (Abanico de tres disparos)
                if (RANDOM.nextInt(35) < 1) {
                    Vec3 dirBase = jugadorCercano.position().subtract(dragon.position()).normalize();
                    double[] angulos = {-0.25, 0.0, 0.25}; // Dispara izquierda, centro y derecha

                    for (double offset : angulos) {
                        DragonFireball bola = EntityType.DRAGON_FIREBALL.create(level);
                        if (bola != null) {
                            bola.setOwner(dragon);
                            bola.moveTo(dragon.getX(), dragon.getY() + 1.5, dragon.getZ(), 0, 0);

                            // The offset is added to both x and z before renormalizing, so the
                            // side shots are skewed along the x=z diagonal. Aiming along +X
                            // (1,0,0), the left shot becomes (0.75,0,-0.25) normalized. The speed
                            // of 1.5 is later multiplied by 2.5 in alAparecerProyectil, giving
                            // 3.75.
                            Vec3 velocidad = new Vec3(dirBase.x + offset, dirBase.y, dirBase.z + offset).normalize().scale(1.5);
                            bola.setDeltaMovement(velocidad);
                            level.addFreshEntity(bola);
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void alRecibirDaño(LivingDamageEvent evento) {
        if (evento.getEntity().level().isClientSide()) return;
        if (!(evento.getEntity().level() instanceof ServerLevel level)) return;

        // --- ENDERDRAGON: Contraataque Ciego y Charge ---
        if (evento.getEntity() instanceof EnderDragon dragon) {
            // Only a player who is the direct source counts, so a hit through an arrow or another
            // projectile is not answered.
            if (evento.getSource().getDirectEntity() instanceof Player jugador) {
                // Le impone ceguera al jugador por 6 segundos (120 ticks)
                jugador.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 120, 0));

                // Carga inmediatamente hacia el atacante
                EnderDragonPhaseManager phaseManager = dragon.getPhaseManager();
                // Unlike the tick roll, this restarts the charge even when one is already running,
                // retargeting it onto the latest attacker.
                phaseManager.setPhase(EnderDragonPhase.CHARGING_PLAYER);
                DragonChargePlayerPhase chargingPhase = phaseManager.getPhase(EnderDragonPhase.CHARGING_PLAYER);
                chargingPhase.setTarget(jugador.position());
            }
        }

        // --- FUEGO POR BOLAS DE FUEGO Y ALIENTO ---
        boolean esBolaOAliento = evento.getSource().getDirectEntity() instanceof DragonFireball
                || evento.getSource().getDirectEntity() instanceof EnderDragon
                || evento.getSource().is(DamageTypes.DRAGON_BREATH);

        // Applies to any of the three sources in esBolaOAliento, and only when the victim is a
        // player.
        if (esBolaOAliento && evento.getEntity() instanceof Player jugador) {
            // Le prende fuego durante los proximos 10 segundos (200 ticks)
            jugador.setRemainingFireTicks(200);

            // Efecto visual de fuego azul infernal
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, jugador.getX(), jugador.getY() + 1.0, jugador.getZ(), 40, 0.5, 0.8, 0.5, 0.08);
            level.sendParticles(ParticleTypes.SOUL, jugador.getX(), jugador.getY() + 1.0, jugador.getZ(), 15, 0.3, 0.5, 0.3, 0.02);
        }
    }

    @SubscribeEvent
    public static void alAparecerProyectil(EntityJoinLevelEvent evento) {
        if (evento.getLevel().isClientSide()) return;

        if (evento.getEntity() instanceof DragonFireball bola) {
            // Scales whatever velocity the fireball has as it joins the level, so a speed of 1.5
            // becomes 3.75.
            bola.setDeltaMovement(bola.getDeltaMovement().scale(2.5));
        }
    }
}
