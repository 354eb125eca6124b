package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Both handlers are static methods on the Forge event bus.
 */
@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Combustible {

    // Alimentar el Soporte de Pociones con clic derecho
    @SubscribeEvent
    public static void alUsarCombustibleUranio(PlayerInteractEvent.RightClickBlock evento) {
        Level level = evento.getLevel();
        BlockPos pos = evento.getPos();
        BlockEntity blockEntity = level.getBlockEntity(pos);

        // Verificamos si el bloque clickeado es un Soporte de Pociones
        if (blockEntity instanceof BrewingStandBlockEntity brewingStand) {
            Player jugador = evento.getEntity();
            InteractionHand mano = evento.getHand();
            ItemStack stackMano = jugador.getItemInHand(mano);

            // Verificamos si el ítem en la mano es nuestro Uranio
            if (stackMano.is(ItemRegistry.URANIO_BRUTO.get())) {

                // Leemos el estado del soporte con saveWithoutMetadata
                CompoundTag tag = brewingStand.saveWithoutMetadata(level.registryAccess());
                // Fuel is read from the saved tag rather than a field, stored as a short.
                int combustibleActual = tag.getShort("Fuel");

                // El soporte de pociones tiene un tope de 20 unidades
                if (combustibleActual <= 15) {
                    if (!level.isClientSide()) {
                        // Consumimos el ítem (si no estás en modo creativo)
                        if (!jugador.getAbilities().instabuild) {
                            stackMano.shrink(1);
                        }

                        // Inyectamos Combustible: 5 unidades
                        tag.putShort("Fuel", (short) (combustibleActual + 5));

                        // Seteamos el nuevo TAG al bloque
                        brewingStand.loadWithComponents(tag, level.registryAccess());
                        brewingStand.setChanged();

                        // Sincronizamos visualmente el cambio
                        level.sendBlockUpdated(pos, level.getBlockState(pos), level.getBlockState(pos), Block.UPDATE_ALL);

                        // Sonido de recarga
                        level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 1.0F, 1.5F);
                    }

                    // Cancelamos el evento para que no se active el menú del soporte por defecto
                    evento.setCanceled(true);
                    // Above 15 fuel nothing is cancelled, so right-clicking with uranium opens the
                    // stand normally.
                    evento.setCancellationResult(InteractionResult.SUCCESS);
                }
            }
        }
    }

    // Habilita que el Uranio se queme como combustible en los hornos
    @SubscribeEvent
    public static void alQuemarEnHorno(FurnaceFuelBurnTimeEvent evento) {
        ItemStack itemStack = evento.getItemStack();

        // Verificamos si el combustible en el horno es Uranio Bruto
        if (itemStack.is(ItemRegistry.URANIO_BRUTO.get())) {
            // 16000 ticks son 800 segundos (13 minutos y 20 segundos)
            evento.setBurnTime(16000);
        }
    }
}
