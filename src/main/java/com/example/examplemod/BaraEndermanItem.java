/*
 * An iron-tier sword whose right-click moves the player, with all movement decided on the server.
 * Crouching right-click toggles a saved point kept in the stack's custom data. The first use
 * stores the position and dimension, and the next use in the same dimension teleports back and
 * clears the flag. A plain right-click steps four blocks horizontally along the look direction.
 * obtenerPosicionSueloSegura picks a standable height within two blocks of the player's feet or
 * cancels the step, and crearEfectoEnder adds portal particles at both ends of each move.
 */
package com.example.examplemod;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BaraEndermanItem extends SwordItem {

    /**
     * Keys inside the stack's custom data. The flag and the coordinates are written together, but
     * returning only clears the flag, so the old coordinates stay until the next mark overwrites
     * them.
     */
    private static final String NBT_HAS_MARK = "HasEnderMark";
    private static final String NBT_MARK_X = "EnderMarkX";
    private static final String NBT_MARK_Y = "EnderMarkY";
    private static final String NBT_MARK_Z = "EnderMarkZ";
    private static final String NBT_MARK_DIM = "EnderMarkDim";

    public BaraEndermanItem(Item.Properties properties) {
        // Attack modifiers are built from the iron tier with a damage bonus of 1 and a speed
        // modifier of -2.2, and are set on the properties before they reach the super constructor.
        super(Tiers.IRON, properties.attributes(SwordItem.createAttributes(Tiers.IRON, 1, -2.2F)));
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Everything below runs only on the server; the client falls through to consume, so it
        // never teleports or writes the mark itself.
        if (!level.isClientSide) {
            CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            // The tag is only read here; every write below goes through CustomData.update instead.
            CompoundTag tag = data.getUnsafe();

            // === MODO TELEPORT ENDER (Shift + Clic Derecho) ===
            if (player.isCrouching()) {
                // A missing flag reads as false, so both a fresh sword and one whose mark was
                // already used start a new mark.
                boolean tieneMarca = tag != null && tag.getBoolean(NBT_HAS_MARK);

                if (!tieneMarca) {
                    // Guardar la marca en el punto actual
                    Vec3 posActual = player.position();

                    // Stores the feet position plus the dimension id string, e.g.
                    // minecraft:overworld, so the return branch can refuse a jump across
                    // dimensions.
                    CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> {
                        t.putBoolean(NBT_HAS_MARK, true);
                        t.putDouble(NBT_MARK_X, posActual.x);
                        t.putDouble(NBT_MARK_Y, posActual.y);
                        t.putDouble(NBT_MARK_Z, posActual.z);
                        t.putString(NBT_MARK_DIM, level.dimension().location().toString());
                    });

                    crearEfectoEnder(level, posActual, 40);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDER_DRAGON_GROWL, SoundSource.PLAYERS, 0.5f, 2.0f);
                    player.displayClientMessage(Component.literal("§a¡Punto Ender guardado!"), true);
                } else if (tag.contains(NBT_MARK_DIM) && !tag.getString(NBT_MARK_DIM).equals(level.dimension().location().toString())) {
                    // The coordinates only mean something in the dimension they were saved in, so
                    // the mark is kept for the return from there. Marks saved without a dimension
                    // are taken as this one.
                    player.displayClientMessage(Component.literal("§c¡El Punto Ender está en otra dimensión!"), true);
                    return InteractionResultHolder.fail(stack);
                } else {
                    // Regresar al punto guardado
                    Vec3 puntoGuardado = new Vec3(tag.getDouble(NBT_MARK_X), tag.getDouble(NBT_MARK_Y), tag.getDouble(NBT_MARK_Z));

                    crearEfectoEnder(level, player.position(), 25);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.5f);

                    // The player goes to the exact saved doubles with no ground check, unlike the
                    // plain mode. The fall distance is reset next so that fall built up before the
                    // jump isn't applied at the mark.
                    player.teleportTo(puntoGuardado.x, puntoGuardado.y, puntoGuardado.z);
                    player.resetFallDistance();

                    crearEfectoEnder(level, puntoGuardado, 25);
                    level.playSound(null, puntoGuardado.x, puntoGuardado.y, puntoGuardado.z, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);

                    // Only the flag is cleared, so the next crouching use stores a new mark rather
                    // than teleporting again.
                    CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> t.putBoolean(NBT_HAS_MARK, false));
                    player.displayClientMessage(Component.literal("§c¡Regresaste al Punto Ender!"), true);
                }
                // Both storing and returning end here, so crouching never falls through to the
                // forward step.
                return InteractionResultHolder.success(stack);
            }

            // === MODO TELEPORT TERRESTRE (Clic Derecho Solo) ===
            Vec3 mirada = player.getLookAngle();
            // Calculamos dirección horizontal para no teletransportar bajo tierra si miramos hacia abajo
            Vec3 direccionPlana = new Vec3(mirada.x, 0, mirada.z).normalize();
            // direccionPlana has unit length, so the target is exactly 4 blocks away horizontally:
            // facing +X from (10, 64, 0) gives (14, 64, 0). Looking straight up or down leaves x
            // and z at zero, Vec3.normalize then yields zero, and the target is the player's own
            // position.
            Vec3 destinoTeorico = player.position().add(direccionPlana.scale(4.0));

            // Buscar la superficie segura más cercana a la altura del jugador (Ajuste de rampa)
            Vec3 destinoSuelo = obtenerPosicionSueloSegura(level, destinoTeorico, player.getY());

            // A null result means no standable height was found, so nothing happens and the method
            // ends in consume.
            if (destinoSuelo != null) {
                crearEfectoEnder(level, player.position(), 15);
                level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.8f, 1.6f);

                player.teleportTo(destinoSuelo.x, destinoSuelo.y, destinoSuelo.z);
                player.resetFallDistance();

                crearEfectoEnder(level, destinoSuelo, 15);
                level.playSound(null, destinoSuelo.x, destinoSuelo.y, destinoSuelo.z, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.8f, 1.8f);

                return InteractionResultHolder.success(stack);
            }
        }

        // Reached on the client, and on the server when the forward step finds no ground.
        return InteractionResultHolder.consume(stack);
    }

    /**
     * Verifica elevaciones para montar escaleras o bajar rampas.
     */
    private Vec3 obtenerPosicionSueloSegura(Level level, Vec3 destinoBase, double yOriginal) {
        // The column is the target's block x/z, but the height starts from the player's own feet
        // y, not the target's.
        BlockPos posBase = BlockPos.containing(destinoBase.x, yOriginal, destinoBase.z);

        // Intenta verificar alturas de -2 (bajar rampas), 0 (plano), hasta +2 (subir escaleras)
        for (int dy = -2; dy <= 2; dy++) {
            // Heights are tried from lowest to highest, so the lowest fitting one wins: with feet
            // at y=64 and valid spots at 63 and 65, the player lands at 63.
            BlockPos posChequeo = posBase.offset(0, dy, 0);
            BlockPos posAbajo = posChequeo.below();
            BlockPos posArriba = posChequeo.above();

            // Seguro si hay suelo sólido debajo y espacio libre para que el jugador entre de pie:
            // nothing to collide with (glass, fences) and no fluid (water, lava) at feet or head
            if (level.getBlockState(posAbajo).isSolidRender(level, posAbajo) &&
                    level.getBlockState(posChequeo).getCollisionShape(level, posChequeo).isEmpty() && level.getFluidState(posChequeo).isEmpty() &&
                    level.getBlockState(posArriba).getCollisionShape(level, posArriba).isEmpty() && level.getFluidState(posArriba).isEmpty()) {
                // Keeps the target's exact x/z but snaps y to the bottom face of the checked
                // block, so the player stands on the solid block below it.
                return new Vec3(destinoBase.x, posChequeo.getY(), destinoBase.z);
            }
        }

        // Si no hay suelo seguro en un margen de 5 bloques verticales (abismo o techo), cancela el TP
        return null;
    }

    /**
     * Spawns cantidad portal particles one block above pos, spread 0.2/0.5/0.2 around it. On a
     * client level it does nothing, though every caller here already runs on the server.
     */
    private static void crearEfectoEnder(Level level, Vec3 pos, int cantidad) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.PORTAL, pos.x, pos.y + 1.0, pos.z, cantidad, 0.2, 0.5, 0.2, 0.2);
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Tooltip lines are literal text, not translation keys, so they show the same in every
        // language.
        tooltip.add(Component.literal("Bara Enderman: Movilidad Terrestre.").withStyle(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.literal("Clic Derecho: TP Terrestre de 4 bloques (Atraviesa paredes).").withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.literal("Shift + Clic Derecho: Marcar Punto Ender / Volver al Punto.").withStyle(ChatFormatting.GOLD));
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
