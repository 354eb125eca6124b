/*
 * Gives a player who dies holding one of six registered doll items in either hand a doll-specific
 * outcome, then uses up one doll. alMorirConMuñecos checks the dolls in a fixed order and stops at
 * the first one that is held and whose damage condition matches. Four dolls cancel the death and
 * heal the player. The keep-inventory doll lets the death happen: its entry in
 * inventariosGuardados makes alSoltarItemsPorMuerte capture the drops, and alRevivir hands them
 * back after respawn, so those events must arrive in that order.
 */
package com.example.examplemod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Budueventos {

    /**
     * Keyed by player UUID, an entry exists only from a keep-inventory death until the respawn
     * clone consumes it. Its list starts empty at death, and the drops handler fills it.
     */
    private static final HashMap<UUID, List<ItemStack>> inventariosGuardados = new HashMap<>();

    @SubscribeEvent
    public static void alMorirConMuñecos(LivingDeathEvent event) {
        // Only players can use dolls; every other death passes through untouched.
        if (!(event.getEntity() instanceof Player player)) return;

        Level mundo = player.level();

        // ==========================================
        // 1. BUDÚ ANTIMAGIA (Prioridad sobre el resto)
        // ==========================================
        ItemStack buduAntimagia = obtenerMuñecoDeManos(player, ItemRegistry.MUNECO_BUDU_ANTIMAGIA.get());
        DamageSource fuenteDano = event.getSource();

        // The last two tests are substring matches, so any damage whose message id merely contains
        // "vudu" or "voodoo" also counts as magic here.
        boolean esDanoMagicoOVudu = fuenteDano.is(DamageTypes.MAGIC) ||
                fuenteDano.is(DamageTypes.WITHER) ||
                fuenteDano.is(DamageTypes.INDIRECT_MAGIC) ||
                fuenteDano.getMsgId().contains("vudu") ||
                fuenteDano.getMsgId().contains("voodoo");

        // Keep-inventory and explosive take no damage type into account and come before the fall,
        // fire and drowning dolls. For example, holding keep-inventory in the main hand and the
        // fall doll in the off hand during fatal fall damage uses keep-inventory, and the player
        // dies.
        if (!buduAntimagia.isEmpty() && esDanoMagicoOVudu) {
            event.setCanceled(true);
            // The death is cancelled, and health is set to 4.0 (two hearts) so the player
            // continues alive.
            player.setHealth(4.0f);
            player.removeAllEffects();
            mandarAnimacionVudu(player, ItemRegistry.MUNECO_BUDU_ANTIMAGIA.get());
            // The stack came straight from the hand, so shrinking it removes the doll from the
            // player's inventory.
            buduAntimagia.shrink(1);
            return; // Si lo salvó la antimagia, no consumimos ningún otro muñeco
        }

        // ==========================================
        // 2. BUDÚ KEEPINVENTORY
        // ==========================================
        ItemStack buduKeep = obtenerMuñecoDeManos(player, ItemRegistry.MUNECO_BUDU_KEEPINVENTORY.get());
        // The death is not cancelled; the empty list only marks the player so the coming drops
        // event is captured.
        if (!buduKeep.isEmpty()) {
            inventariosGuardados.put(player.getUUID(), new ArrayList<>());
            mandarAnimacionVudu(player, ItemRegistry.MUNECO_BUDU_KEEPINVENTORY.get());
            buduKeep.shrink(1);
            return; // Solo consumimos el keepinventory
        }

        // ==========================================
        // 3. BUDÚ EXPLOSIVO
        // ==========================================
        ItemStack buduExplosivo = obtenerMuñecoDeManos(player, ItemRegistry.MUNECO_BUDU_EXPLOSIVO.get());
        if (!buduExplosivo.isEmpty()) {
            // Power 4.0 with ExplosionInteraction.NONE damages entities but breaks no blocks; the
            // player still dies.
            if (!mundo.isClientSide) {
                mundo.explode(player, player.getX(), player.getY(), player.getZ(), 4.0f, Level.ExplosionInteraction.NONE);
            }
            mandarAnimacionVudu(player, ItemRegistry.MUNECO_BUDU_EXPLOSIVO.get());
            buduExplosivo.shrink(1);
            return;
        }

        // ==========================================
        // 4. BUDÚ CAÍDA
        // ==========================================
        ItemStack buduCaida = obtenerMuñecoDeManos(player, ItemRegistry.MUNECO_BUDU_CAIDA.get());
        // Needs fall damage specifically; any other damage falls through to the next doll.
        if (!buduCaida.isEmpty() && fuenteDano.is(DamageTypes.FALL)) {
            event.setCanceled(true);
            player.setHealth(4.0f);
            player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 200, 0));
            mandarAnimacionVudu(player, ItemRegistry.MUNECO_BUDU_CAIDA.get());
            buduCaida.shrink(1);
            return;
        }

        // ==========================================
        // 5. BUDÚ IGNEO
        // ==========================================
        ItemStack buduIgneo = obtenerMuñecoDeManos(player, ItemRegistry.MUNECO_BUDU_IGNEO.get());
        // Lava, standing in fire and burning all count.
        if (!buduIgneo.isEmpty() && (fuenteDano.is(DamageTypes.LAVA) || fuenteDano.is(DamageTypes.IN_FIRE) || fuenteDano.is(DamageTypes.ON_FIRE))) {
            event.setCanceled(true);
            player.setHealth(4.0f);
            player.clearFire();
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 1200, 0)); // 60 segundos
            mandarAnimacionVudu(player, ItemRegistry.MUNECO_BUDU_IGNEO.get());
            buduIgneo.shrink(1);
            return;
        }

        // ==========================================
        // 6. BUDÚ DE LAS PROFUNDIDADES
        // ==========================================
        ItemStack buduProfundidades = obtenerMuñecoDeManos(player, ItemRegistry.MUNECO_BUDU_PROFUNDIDADES.get());
        if (!buduProfundidades.isEmpty() && fuenteDano.is(DamageTypes.DROWN)) {
            event.setCanceled(true);
            // This doll restores 8.0 health, double the 4.0 used by the other rescue dolls.
            player.setHealth(8.0f); // Resucita con 4 corazones
            player.setAirSupply(player.getMaxAirSupply()); // Recarga su aire

            // Asignar efectos
            player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 2400, 0)); // 2 minutos respirando bajo el agua
            player.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 600, 1)); // Acelera nadado en el agua
            player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 1200, 0)); // Ve en el agua
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1)); // Regeneración por 10 segundos
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 600, 1)); // Minar más rápido

            // "Impulso de boya" (Envía al jugador hacia la superficie)
            player.setDeltaMovement(player.getDeltaMovement().x, 1.2D, player.getDeltaMovement().z);
            player.hurtMarked = true; // Obliga al cliente a procesar inmediatamente el vuelo hacia arriba

            mandarAnimacionVudu(player, ItemRegistry.MUNECO_BUDU_PROFUNDIDADES.get());
            buduProfundidades.shrink(1);
            return;
        }
    }

    /**
     * Checks the main hand first, so with the same doll in both hands the main-hand one is
     * consumed. It returns the live hand stack rather than a copy, or ItemStack.EMPTY when neither
     * hand holds the item.
     */
    private static ItemStack obtenerMuñecoDeManos(Player player, Item itemBuscado) {
        if (player.getItemInHand(InteractionHand.MAIN_HAND).is(itemBuscado)) {
            return player.getItemInHand(InteractionHand.MAIN_HAND);
        }
        if (player.getItemInHand(InteractionHand.OFF_HAND).is(itemBuscado)) {
            return player.getItemInHand(InteractionHand.OFF_HAND);
        }
        return ItemStack.EMPTY;
    }

    @SubscribeEvent
    public static void alSoltarItemsPorMuerte(LivingDropsEvent event) {
        // Runs after a keep-inventory death has added its entry. Without that entry, drops behave
        // normally.
        if (event.getEntity() instanceof Player player) {
            UUID playerUUID = player.getUUID();
            if (inventariosGuardados.containsKey(playerUUID)) {
                List<ItemStack> itemsSalvados = inventariosGuardados.get(playerUUID);
                for (ItemEntity itemEntity : event.getDrops()) {
                    itemsSalvados.add(itemEntity.getItem());
                }
                // Clearing the drops after copying them keeps the items out of the world; they now
                // live only in the map.
                event.getDrops().clear();
            }
        }
    }

    @SubscribeEvent
    public static void alRevivir(PlayerEvent.Clone event) {
        // Clones that are not deaths, such as returning from the End, are ignored and leave any
        // entry in place.
        if (event.isWasDeath()) {
            Player oldPlayer = event.getOriginal();
            Player newPlayer = event.getEntity();
            // Both player objects share the UUID, so the old one is used to find the entry.
            UUID playerUUID = oldPlayer.getUUID();

            if (inventariosGuardados.containsKey(playerUUID)) {
                List<ItemStack> itemsSalvados = inventariosGuardados.get(playerUUID);
                for (ItemStack stack : itemsSalvados) {
                    // Armor and offhand come back into the main slots too; what does not fit is
                    // dropped at the player rather than lost.
                    if (!newPlayer.getInventory().add(stack)) newPlayer.drop(stack, false);
                }
                // Pushes the refilled inventory to the client.
                newPlayer.containerMenu.broadcastChanges();
                // Removing the entry ensures the items are restored only once, and a later death
                // starts over.
                inventariosGuardados.remove(playerUUID);
            }
        }
    }

    /**
     * The sound uses a null player, so everyone nearby hears it, including the wearer.
     */
    private static void mandarAnimacionVudu(Player player, Item itemVudu) {
        Level world = player.level();
        world.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.0f, 1.0f);

        // Particles are only spawned on the server, which broadcasts them to clients.
        if (world instanceof ServerLevel serverLevel) {
            ItemStack stackVisual = new ItemStack(itemVudu);
            ItemParticleOption particulaVudu = new ItemParticleOption(ParticleTypes.ITEM, stackVisual);

            // 40 item-texture particles of the doll, centred one block above the feet.
            serverLevel.sendParticles(
                    particulaVudu,
                    player.getX(), player.getY() + 1.0, player.getZ(),
                    40, 0.3, 0.5, 0.3, 0.15
            );

            // 20 end-rod particles at the same point, with a wider spread and slower speed.
            serverLevel.sendParticles(
                    ParticleTypes.END_ROD,
                    player.getX(), player.getY() + 1.0, player.getZ(),
                    20, 0.4, 0.4, 0.4, 0.05
            );
        }
    }
}
