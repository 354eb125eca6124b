package com.example.examplemod;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Iron-tier sword that also acts as a hook while right click is held. Hook state lives in the
 * stack's custom data and is read by ClientHookRenderer under the same literal keys.
 */
public class DagaAracnidaItem extends SwordItem {
    /**
     * ClientHookRenderer repeats these strings literally. Renaming a key here requires renaming it
     * there too.
     */
    private static final String NBT_KEY_ANCHOR_X = "HookAnchorX";
    private static final String NBT_KEY_ANCHOR_Y = "HookAnchorY";
    private static final String NBT_KEY_ANCHOR_Z = "HookAnchorZ";
    private static final String NBT_KEY_IS_HOOKED = "IsHooked";

    public DagaAracnidaItem(Item.Properties properties) {
        // Hereda de SwordItem para mantener stats de combate
        super(Tiers.IRON, properties.attributes(SwordItem.createAttributes(Tiers.IRON, 4, -1.8f)));
    }

    // BAÑO DE VENENO: Al golpear, aplica Veneno II y pone una telaraña a los pies del enemigo
    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Amplifier 1 is level II.
        target.addEffect(new MobEffectInstance(MobEffects.POISON, MobEffectInstance.INFINITE_DURATION, 1));

        Level level = target.level();
        BlockPos posPies = target.blockPosition();

        // Coloca una telaraña a los pies si ahí hay aire
        if (!level.isClientSide && level.getBlockState(posPies).isAir()) {
            // Only air is replaced, so an existing block at the target's feet is never
            // overwritten.
            level.setBlockAndUpdate(posPies, Blocks.COBWEB.defaultBlockState());
        }

        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Verificamos si la daga está en cooldown
        if (player.getCooldowns().isOnCooldown(this)) {
            // The cooldown comes from releaseUsing (40 ticks).
            return InteractionResultHolder.fail(stack);
        }

        // Calculamos hacia dónde mira el jugador
        BlockHitResult hit = realizarRaycast(level, player);

        // Empezamos a usar el Item solo si disparamos el gancho a un bloque
        if (hit.getType() == HitResult.Type.BLOCK) {
            // Both sides start using the item so onUseTick runs on each. The anchor itself is
            // written only on the server.
            player.startUsingItem(hand); // Mantiene el uso activo y hace que se llame a onUseTick
            Vec3 puntoAnclaje = hit.getLocation();

            if (!level.isClientSide) {
                // Guardamos las coordenadas del anclaje y activamos el estado de enganche en la memoria de la daga
                CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
                    tag.putDouble(NBT_KEY_ANCHOR_X, puntoAnclaje.x);
                    tag.putDouble(NBT_KEY_ANCHOR_Y, puntoAnclaje.y);
                    tag.putDouble(NBT_KEY_ANCHOR_Z, puntoAnclaje.z);
                    tag.putBoolean(NBT_KEY_IS_HOOKED, true);
                });

                // Sonido de proyectil
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.FISHING_BOBBER_THROW, SoundSource.PLAYERS, 1.0f, 1.5f);
            }
            // A miss returns pass, so nothing starts and no hook data is written.
            return InteractionResultHolder.consume(stack);
        }

        return InteractionResultHolder.pass(stack);
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int count) {
        if (!(entity instanceof Player player)) return;

        // Leemos las coordenadas desde el CustomData
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = data.getUnsafe();

        // Without hook data, use stops at once. Otherwise missing keys would read as 0.0 and pull
        // toward the world origin.
        if (tag == null || !tag.getBoolean(NBT_KEY_IS_HOOKED)) {
            player.stopUsingItem();
            return;
        }

        Vec3 puntoAnclaje = new Vec3(
                tag.getDouble(NBT_KEY_ANCHOR_X),
                tag.getDouble(NBT_KEY_ANCHOR_Y),
                tag.getDouble(NBT_KEY_ANCHOR_Z)
        );

        // Calculamos el vector de atracción desde la posición del jugador hacia el anclaje
        Vec3 vectorAtraccion = puntoAnclaje.subtract(player.position());
        double distancia = vectorAtraccion.length();

        // Soltamos el gancho si el anclaje queda a más de 300 bloques
        if (distancia > 300.0) {
            player.stopUsingItem();
            return;
        }

        // Normalizamos y escalamos la velocidad, con un tope de 1.8
        Vec3 direccionAtraccion = vectorAtraccion.normalize();
        // The target speed scales with distance and is capped: 2 blocks gives 0.6, and 10 blocks
        // gives 3.0, capped to 1.8.
        double velocidadObjetivo = Math.min(distancia * 0.3, 1.8);

        Vec3 movimientoActual = player.getDeltaMovement();
        // Mezclamos el momento actual del jugador con la tensión de la cuerda hacia el anclaje
        Vec3 nuevoMovimiento = movimientoActual.scale(0.3).add(direccionAtraccion.scale(velocidadObjetivo * 0.7));

        // Si la distancia es muy corta, le quitamos la tracción para que pueda saltar sin quedar pegado abajo
        if (distancia < 2.5) {
            player.setDeltaMovement(Vec3.ZERO);
        } else {
            player.setDeltaMovement(nuevoMovimiento);
        }

        // ¡EL TRUCO ANTI FALL-DAMAGE!
        // Mantenemos la caída en cero continuamente mientras estemos enganchados
        player.fallDistance = 0.0f;
        player.hurtMarked = true; // Forzamos la sincronización del movimiento en red
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Hook data is cleared on the server only. The cooldown is applied on both sides, so the
        // client also refuses to use the dagger.
        if (!(entity instanceof Player player)) return;

        if (!level.isClientSide) {
            // Limpiamos los datos del enganche de la memoria de la daga
            CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
                tag.remove(NBT_KEY_ANCHOR_X);
                tag.remove(NBT_KEY_ANCHOR_Y);
                tag.remove(NBT_KEY_ANCHOR_Z);
                // IsHooked is set to false rather than removed. Readers treat false and a missing
                // key alike.
                tag.putBoolean(NBT_KEY_IS_HOOKED, false);
            });
        }

        // Aplicamos un cooldown de 2 segundos (40 ticks) para que no pueda volar infinitamente
        player.getCooldowns().addCooldown(this, 40);
    }

    /**
     * Use can also end without a release: the anchor left more than 300 blocks behind, another
     * item selected, death. The hook is let go there too, or the rope stays drawn to a stale
     * anchor whenever the dagger is held.
     */
    @Override
    public void onStopUsing(ItemStack stack, LivingEntity entity, int count) {
        if (!entity.level().isClientSide) {
            CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(NBT_KEY_IS_HOOKED, false));
        }
    }

    // Para que Minecraft sepa que la habilidad se mantiene mientras el usuario mantiene apretado el botón
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 72000 ticks is one hour, long enough that use ends only when the player releases the
        // button.
        return 72000;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.NONE; // Sin animación de comer o bloquear
    }

    /**
     * Casts 300 blocks from the eyes along the look direction. COLLIDER uses collision shapes, so
     * blocks without collision do not catch the hook, and fluids are ignored.
     */
    private static BlockHitResult realizarRaycast(Level level, Player player) {
        double maxDistancia = 300.0;
        Vec3 inicio = player.getEyePosition(1.0f);
        Vec3 mirada = player.getViewVector(1.0f);
        Vec3 fin = inicio.add(mirada.x * maxDistancia, mirada.y * maxDistancia, mirada.z * maxDistancia);

        return level.clip(new ClipContext(
                inicio, fin, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player
        ));
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("Pasiva: Veneno II y telaraña al golpear.").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.literal("Mantener Clic Derecho: Gancho de balanceo (Swing Hook).").withStyle(ChatFormatting.DARK_RED));
        tooltip.add(Component.literal("Suelte para desengancharse.").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
