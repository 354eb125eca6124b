/*
 * Lets a player capture a living entity's identity into a bottle, then use it to hurt that entity
 * from a distance with a voodoo doll. Right-clicking a living entity while holding the extractor
 * bottle copies the target's UUID, name and type key into a new filled bottle. Right-clicking with
 * the doll in the main hand and a nail in the off hand first binds an empty doll to the first
 * filled bottle in the inventory. It then looks the UUID up across every loaded level and deals
 * magic damage. The doll is consumed when the victim cannot be found or dies, and otherwise loses
 * durability.
 */
package com.example.examplemod;

import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Eventovudumaligno {

    @SubscribeEvent
    public static void alDarClicDerechoEnEntidad(PlayerInteractEvent.EntityInteract event) {
        Player jugador = event.getEntity();
        ItemStack itemMano = event.getItemStack();

        // Verificamos que sostenga la Botella Extractora y que la entidad sea Viva
        if (itemMano.is(ItemRegistry.BOTELLA_EXTRACTORA.get()) && event.getTarget() instanceof LivingEntity objetivo) {
            
            // Only the server builds and hands out the filled bottle, but the event is cancelled
            // on both sides so the client does not run its own interaction as well.
            if (!jugador.level().isClientSide) {
                // Creamos un nuevo ítem: la Botella de Esencia Capturada
                ItemStack botellaLlena = new ItemStack(ItemRegistry.BOTELLA_ESENCIA_CAPTURADA.get());
                
                // Capturamos los datos vitales de la Entidad (víctima)
                CompoundTag nbt = new CompoundTag();
                // Stored as text; the doll handler parses this exact string back with
                // UUID.fromString, so the key name and format must match on both sides.
                nbt.putString("TargetUUID", objetivo.getUUID().toString()); // El identificador único para la vuelta
                nbt.putString("TargetName", objetivo.getName().getString()); // Nombre real (o personalizado)
                // This is the translation key of the entity type, not a registry id.
                nbt.putString("TargetType", objetivo.getType().getDescriptionId()); // Qué tipo de mob es
                
                // Aplicamos el paquete de datos (CustomData) a la nueva botella
                CustomData.update(DataComponents.CUSTOM_DATA, botellaLlena, tag -> tag.merge(nbt));
                // The bottle's hover name becomes the target's display name, which the doll later
                // reads back when naming itself.
                botellaLlena.set(DataComponents.CUSTOM_NAME, objetivo.getDisplayName());
                
                // Consumimos la Botella Extractora original
                itemMano.shrink(1);
                
                // Entregamos la nueva botella al jugador
                if (!jugador.getInventory().add(botellaLlena)) {
                    // If the inventory is full, the bottle is dropped in the world instead of
                    // being lost.
                    jugador.drop(botellaLlena, false);
                }
                
                jugador.sendSystemMessage(Component.literal("¡Esencia de " + objetivo.getName().getString() + " extraída con éxito!"));
            }

            // Evitamos que se disparen otras interacciones
            event.setCancellationResult(InteractionResult.SUCCESS);
            // Cancelling stops the entity's own interaction, for example trading, from also
            // running.
            event.setCanceled(true);
        }
    }
    /**
     * Fires only when the main hand holds the doll and the off hand holds a nail; any other
     * combination returns without cancelling, so normal item use goes ahead.
     */
    @SubscribeEvent
    public static void alUsarMuñecoMaligno(PlayerInteractEvent.RightClickItem event) {
        Player jugador = event.getEntity();
        Level mundo = jugador.level();
        
        ItemStack manoPrincipal = jugador.getItemInHand(InteractionHand.MAIN_HAND);
        ItemStack manoSecundaria = jugador.getItemInHand(InteractionHand.OFF_HAND);

        // Verificación Inicial
        if (!manoPrincipal.is(ItemRegistry.MUNECO_BUDU_MALIGNO.get())) return;
        if (!manoSecundaria.is(ItemRegistry.CLAVO.get())) return;

        // Si el muñeco está vacío, intentamos vincular la esencia automáticamente
        CustomData customData = manoPrincipal.get(DataComponents.CUSTOM_DATA);
        // The doll counts as empty when it has no custom data or that data lacks TargetUUID; an
        // already bound doll skips straight to the damage step.
        if (customData == null || !customData.getUnsafe().contains("TargetUUID")) {
            // Buscamos en el inventario del jugador una botella con víctima vinculada
            boolean encontrado = false;
            // Slots are scanned in index order and the first bottle carrying a TargetUUID wins;
            // later bottles are left untouched.
            for (int i = 0; i < jugador.getInventory().getContainerSize(); i++) {
                ItemStack itemInventario = jugador.getInventory().getItem(i);
                if (itemInventario.is(ItemRegistry.BOTELLA_ESENCIA_CAPTURADA.get())) {
                    CustomData datosBotella = itemInventario.get(DataComponents.CUSTOM_DATA);
                    if (datosBotella != null && datosBotella.getUnsafe().contains("TargetUUID")) {
                        // Transferimos los datos de la botella al muñeco
                        CompoundTag nbtVictima = datosBotella.getUnsafe().copy();
                        CustomData.update(DataComponents.CUSTOM_DATA, manoPrincipal, tag -> tag.merge(nbtVictima));
                        // For a bottle whose hover name is "Zombie", the doll is named "Muñeco
                        // Vudú: Zombie"; the replace only strips that prefix if the name contains
                        // it.
                        manoPrincipal.set(DataComponents.CUSTOM_NAME, Component.literal("Muñeco Vudú: " + itemInventario.getHoverName().getString().replace("Esencia de ", "")));
                        
                        // Consumimos la botella que acabamos de usar
                        itemInventario.shrink(1);
                        encontrado = true;
                        // The binding runs on both sides, but the chat message is sent only from
                        // the server so it appears once.
                        if (!mundo.isClientSide) jugador.sendSystemMessage(Component.literal("§5¡El muñeco vudú se ha imbuido con la esencia vinculada!§r"));
                        
                        // Actualizamos la referencia local para el siguiente paso
                        customData = manoPrincipal.get(DataComponents.CUSTOM_DATA);
                        break;
                    }
                }
            }
            if (!encontrado) {
                if (!mundo.isClientSide) {
                    jugador.sendSystemMessage(Component.literal("§cEste muñeco está vacío. Lleva una Botella de Esencia Capturada en tu inventario para vincularlo.§r"));
                }
                // Returning here leaves the event uncancelled and does not spend durability.
                return;
            }
        }

        if (!mundo.isClientSide && mundo instanceof ServerLevel nivelServidor) {
            CompoundTag tag = customData.getUnsafe();
            String uuidString = tag.getString("TargetUUID");
            String nombreVictima = tag.getString("TargetName");

            try {
                // A malformed UUID string throws IllegalArgumentException, which is caught below.
                UUID uuidVictima = UUID.fromString(uuidString);
                // The player's own level is tried first; the loop then asks each server level, and
                // the null check keeps the first match found.
                Entity victima = nivelServidor.getEntity(uuidVictima);
                // The victim may be in another dimension.
                for (ServerLevel otroNivel : nivelServidor.getServer().getAllLevels()) {
                    if (victima == null) victima = otroNivel.getEntity(uuidVictima);
                }
                
                if (victima == null) {
                    // A last linear scan over this level's entities in case the UUID lookup
                    // missed.
                    for (Entity e : nivelServidor.getAllEntities()) {
                        if (e.getUUID().equals(uuidVictima)) {
                            victima = e;
                            break;
                        }
                    }
                }

                // A found, living target takes 4.0 magic damage. An unfound, non-living or already
                // dead target breaks the binding.
                if (victima instanceof LivingEntity entidadViva && entidadViva.isAlive()) {
                    // DAÑO EXACTO: 4 puntos = 2 corazones
                    entidadViva.hurt(nivelServidor.damageSources().magic(), 4.0f);

                    // Efectos visuales
                    nivelServidor.sendParticles(ParticleTypes.DAMAGE_INDICATOR, 
                        entidadViva.getX(), entidadViva.getY() + 1.0, entidadViva.getZ(), 
                        10, 0.2, 0.2, 0.2, 0.1);

                    // Verificación Post-Daño
                    if (!entidadViva.isAlive()) {
                        // The victim died from this hit, so the doll is destroyed and the method
                        // returns before the sound and durability step.
                        destruirMuñeco(jugador, manoPrincipal, nivelServidor, nombreVictima);
                        event.setCancellationResult(InteractionResult.SUCCESS);
                        event.setCanceled(true);
                        return;
                    }
                } else {
                    // This branch also covers a victim that is merely unloaded or missing, yet the
                    // message still reports it as dead.
                    destruirMuñeco(jugador, manoPrincipal, nivelServidor, nombreVictima);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                    event.setCanceled(true);
                    return;
                }
            } catch (IllegalArgumentException e) {
                // A bad UUID costs one doll, and execution still falls through to the sound and
                // durability step.
                manoPrincipal.shrink(1);
            }

            // Sonido y VFX de uso
            mundo.playSound(null, jugador.getX(), jugador.getY(), jugador.getZ(), 
                            SoundEvents.ARMOR_EQUIP_CHAIN, SoundSource.PLAYERS, 1.0f, 0.8f);
            nivelServidor.sendParticles(ParticleTypes.WITCH, jugador.getX(), jugador.getY() + 1.0, jugador.getZ(), 15, 0.3, 0.3, 0.3, 0.05);

            // DURABILIDAD: 1 punto por uso
            if (jugador instanceof ServerPlayer serverPlayer) {
                // On a server player, damage and breaking are handled by hurtAndBreak for the
                // main-hand slot.
                manoPrincipal.hurtAndBreak(1, serverPlayer, EquipmentSlot.MAINHAND);
            } else {
                // Manual fallback: with a max damage of 64 and current damage 63, this raises it
                // to 64 and the stack shrinks.
                manoPrincipal.setDamageValue(manoPrincipal.getDamageValue() + 1);
                if (manoPrincipal.getDamageValue() >= manoPrincipal.getMaxDamage()) manoPrincipal.shrink(1);
            }
        }
        
        // Apagamos el evento para que no se interactúe con otras cosas
        event.setCancellationResult(InteractionResult.SUCCESS);
        // Reached on the client and on the server after a non-lethal hit, so no other right-click
        // handling follows.
        event.setCanceled(true);
    }

    /**
     * Removes one doll and plays smoke and an extinguish sound at the player's position, so the
     * player sees the binding end.
     */
    private static void destruirMuñeco(Player jugador, ItemStack muñeco, ServerLevel nivel, String nombreVictima) {
        muñeco.shrink(1);
        jugador.sendSystemMessage(Component.literal("§cEl vínculo se ha roto porque " + nombreVictima + " ha muerto. El muñeco se ha consumido.§r"));
        
        nivel.playSound(null, jugador.getX(), jugador.getY(), jugador.getZ(), 
                        SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 1.0f, 1.0f);
        
        nivel.sendParticles(ParticleTypes.LARGE_SMOKE, 
                            jugador.getX(), jugador.getY() + 1.0, jugador.getZ(), 
                            20, 0.2, 0.2, 0.2, 0.05);
    }
}
