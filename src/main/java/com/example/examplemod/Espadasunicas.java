package com.example.examplemod;

import java.util.List;
import java.util.Random;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is given, so this subscribes on the default Forge bus.
 */
@SuppressWarnings("deprecation")
@Mod.EventBusSubscriber(modid = "examplemod")
public class Espadasunicas {

    /**
     * One shared generator serves all drop rolls. Each mob type gets an independent 2% roll per
     * death.
     */
    private static final Random random = new Random();

    @SubscribeEvent
    public static void alMorirEntidad(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) return;

        // Drop de las 3 espadas exclusivas de cada mob
        if (event.getEntity() instanceof Zombie zombie) {
            // The drop roll does not check the killer, so deaths from any cause can drop the
            // sword.
            if (random.nextFloat() < 0.02F) { // 2% de probabilidad
                zombie.spawnAtLocation(new ItemStack(ItemRegistry.ESPADA_NIGROMANTE.get()));
            }
        }

        if (event.getEntity() instanceof Skeleton esqueleto) {
            if (random.nextFloat() < 0.02F) { // 2% de probabilidad
                esqueleto.spawnAtLocation(new ItemStack(ItemRegistry.ROMPEHUESOS.get()));
            }
        }

        if (event.getEntity() instanceof EnderMan enderman) {
            if (random.nextFloat() < 0.02F) { // 2% de probabilidad
                enderman.spawnAtLocation(new ItemStack(ItemRegistry.BARA_ENDERMAN.get()));
            }
        }

        // LOGICA DE ALMAS PARA LA ESPADA NIGROMANTE
        // Si el jugador mata a una entidad (Mob)
        if (event.getSource().getEntity() instanceof Player jugador) {
            // Only Mob victims yield a soul, so players and other non-Mob entities are ignored.
            if (event.getEntity() instanceof Mob mobVictima) {
                ItemStack manoPrincipal = jugador.getMainHandItem();
                // Si el jugador está usando la Espada del Nigromante, guarda el alma del mob
                if (manoPrincipal.getItem() instanceof ItemEspadaNigromante) {
                    ItemEspadaNigromante.guardarAlma(manoPrincipal, mobVictima);
                }
            }
        }
    }

    @SubscribeEvent
    public static void alGolpearEntidad(LivingHurtEvent event) {
        if (event.getEntity().level().isClientSide()) return;

        // Si el daño viene de un jugador atacando
        if (event.getSource().getEntity() instanceof Player jugador) {
            ItemStack manoPrincipal = jugador.getMainHandItem();

            // ==========================================
            // LOGICA PARA EL ROMPEHUESOS (+50% si tiene Lentitud o Debilidad)
            // ==========================================
            if (manoPrincipal.getItem() instanceof ItemRompehuesos) {
                // Verificamos si el mob tiene los efectos vanilla de Lentitud O Debilidad
                boolean tieneLentitud = event.getEntity().hasEffect(MobEffects.MOVEMENT_SLOWDOWN);
                // Either effect is enough. Having both still gives ×1.5 once, not twice.
                boolean tieneDebilidad = event.getEntity().hasEffect(MobEffects.WEAKNESS);

                if (tieneLentitud || tieneDebilidad) {
                    // Daño base multiplicado por 1.5 (50% extra)
                    // For example, 6 damage becomes 9.
                    event.setAmount(event.getAmount() * 1.5F);

                    // Sonido clásico de esqueleto al impactar
                    event.getEntity().level().playSound(null, event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), SoundEvents.SKELETON_HURT, SoundSource.PLAYERS, 1.0F, 0.6F);
                }
            }

            // ==========================================
            // LOGICA PARA LA ESPADA NIGROMANTE (Órdenes a los aliados)
            // ==========================================
            if (manoPrincipal.getItem() instanceof ItemEspadaNigromante) {
                // Etiqueta única de los mobs pertenecientes a este jugador
                String tagBuscada = "aliado_nigromante_" + jugador.getUUID();
                // Allies are searched within 32 blocks on each side of the player's bounding box.
                AABB areaBusqueda = jugador.getBoundingBox().inflate(32.0);
                // The tag includes the attacker's UUID, so only this player's allies respond and
                // other players' allies are left alone.
                List<Mob> aliados = jugador.level().getEntitiesOfClass(Mob.class, areaBusqueda, m -> m.getTags().contains(tagBuscada));

                for (Mob aliado : aliados) {
                    // Si la víctima no es el propio aliado ni el jugador, el aliado pasa a atacarla
                    if (event.getEntity() != aliado && event.getEntity() != jugador) {
                        // An ally is never told to target itself or its owner.
                        aliado.setTarget(event.getEntity());
                    }
                }
            }
        }
    }
}
