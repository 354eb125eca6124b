/*
 * Adds the effects of four custom enchantments by listening to Forge server events: extra critical
 * damage, bonus experience on kills, a knockback when a shield blocks a hit, and area mining of
 * stone. Every handler returns at once on the client side. Each handler looks its enchantment up
 * by key in the level's registry and reads its level from the relevant item stack. A missing
 * holder or a level of 0 means no effect. The mining handler shares one static flag with itself to
 * block nested runs.
 */
package com.example.examplemod;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@SuppressWarnings("deprecation")
@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Encantamientos {

    /**
     * Enchantments are found by these keys at event time, not held as objects, so each handler
     * reads the registry of the level it runs in.
     */
    private static final ResourceKey<Enchantment> CRITICOS_KEY = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("examplemod", "criticos"));
    private static final ResourceKey<Enchantment> EXPERIENCIA_KEY = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("examplemod", "experiencia"));
    private static final ResourceKey<Enchantment> EXPULSION_KEY = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("examplemod", "expulsion"));
    private static final ResourceKey<Enchantment> DUPLE_KEY = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("examplemod", "duple"));

    @SubscribeEvent
    public static void alDarGolpeCriticoAumentado(LivingDamageEvent evento) {
        if (evento.getEntity().level().isClientSide) return;
        if (evento.getSource().getEntity() instanceof Player jugador) {
            ItemStack arma = jugador.getMainHandItem();
            if (arma.isEmpty()) return;

            Optional<Holder.Reference<Enchantment>> enc = evento.getEntity().level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolder(CRITICOS_KEY);
            // A critical hit here needs all four checks: falling, not on ground, not climbing, not
            // in water.
            if (enc.isPresent() && EnchantmentHelper.getItemEnchantmentLevel(enc.get(), arma) > 0) {
                int nivel = EnchantmentHelper.getItemEnchantmentLevel(enc.get(), arma);
                // Verificamos si es un golpe crítico (cayendo, en el aire, sin escalar y fuera del agua)
                boolean esGolpeCritico = jugador.fallDistance > 0.0F && !jugador.onGround() && !jugador.onClimbable() && !jugador.isInWater();
                if (esGolpeCritico) {
                    // Aplicamos el 25% extra por cada nivel del encantamiento
                    evento.setAmount(evento.getAmount() + (evento.getAmount() * (0.25f * nivel)));
                }
            }
        }
    }

    @SubscribeEvent
    public static void alMatarDarNiveles(LivingDeathEvent evento) {
        if (evento.getEntity().level().isClientSide) return;
        if (evento.getSource().getEntity() instanceof Player jugador) {
            ItemStack arma = jugador.getMainHandItem();
            Optional<Holder.Reference<Enchantment>> enc = jugador.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolder(EXPERIENCIA_KEY);
            if (enc.isPresent() && EnchantmentHelper.getItemEnchantmentLevel(enc.get(), arma) > 0) {
                int nivel = EnchantmentHelper.getItemEnchantmentLevel(enc.get(), arma);
                Level level = jugador.level();
                // The orb's value scales with the killer's own progress, e.g. if the player needs
                // 7 points for the next level, enchantment level 3 drops an orb worth 21 at the
                // victim's position.
                int xpPorNivel = jugador.getXpNeededForNextLevel() * nivel;

                level.addFreshEntity(new ExperienceOrb(level, evento.getEntity().getX(), evento.getEntity().getY(), evento.getEntity().getZ(), xpPorNivel));
            }
        }
    }

    @SubscribeEvent
    public static void alBloquearConEscudo(LivingHurtEvent evento) {
        if (evento.getEntity().level().isClientSide) return;
        // Only a hit that the raised shield really stops: not one from behind, nor damage that
        // passes shields.
        if (evento.getEntity() instanceof Player jugador && jugador.isDamageSourceBlocked(evento.getSource())) {
            // The enchantment is read from the item being used, which is the raised shield when
            // the block check above passed.
            ItemStack escudo = jugador.getUseItem();
            Optional<Holder.Reference<Enchantment>> enc = jugador.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolder(EXPULSION_KEY);
            if (enc.isPresent() && EnchantmentHelper.getItemEnchantmentLevel(enc.get(), escudo) > 0) {
                int nivel = EnchantmentHelper.getItemEnchantmentLevel(enc.get(), escudo);
                if (evento.getSource().getEntity() instanceof LivingEntity atacante) {
                    // The unit vector points from the player to the attacker, so the push always
                    // sends the attacker away from the player.
                    Vec3 direccion = atacante.position().subtract(jugador.position()).normalize();
                    // Horizontal speed is 1.2 per level along that direction, e.g. level 2 gives
                    // 2.4, while the upward speed is fixed at 0.5.
                    atacante.setDeltaMovement(direccion.x * (1.2 * nivel), 0.5, direccion.z * (1.2 * nivel));
                    // Marking the entity makes the new velocity be sent to clients, so the push is
                    // seen at once.
                    atacante.hurtMarked = true;
                }
            }
        }
    }

    /**
     * Set only while the extra blocks are being broken, so any break event arriving during that
     * loop is ignored instead of starting another area break.
     */
    private static boolean estaMinandoDuple = false;

    @SubscribeEvent
    public static void alPicarBloqueDuple(BlockEvent.BreakEvent evento) {
        if (evento.getLevel().isClientSide() || estaMinandoDuple) return;
        Player jugador = evento.getPlayer();
        if (jugador == null) return;
        ItemStack herramienta = jugador.getMainHandItem();

        Optional<Holder.Reference<Enchantment>> enc = jugador.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolder(DUPLE_KEY);
        if (enc.isPresent() && EnchantmentHelper.getItemEnchantmentLevel(enc.get(), herramienta) > 0) {
            Level level = jugador.level();
            BlockPos posOriginal = evento.getPos();
            int nivel = EnchantmentHelper.getItemEnchantmentLevel(enc.get(), herramienta);

            // The flag is set before the first extra break and cleared in the finally block, so an
            // exception cannot leave area mining off for good.
            estaMinandoDuple = true;
            try {
                // The cube spans 2 × level + 1 blocks per side, e.g. level 1 checks 26 neighbours
                // and level 2 checks 124.
                int radio = nivel;
                for (int x = -radio; x <= radio; x++) {
                    for (int y = -radio; y <= radio; y++) {
                        for (int z = -radio; z <= radio; z++) {
                            // The centre block is the one the event itself is breaking, so it is
                            // skipped here.
                            if (x == 0 && y == 0 && z == 0) continue;
                            BlockPos posExtra = posOriginal.offset(x, y, z);
                            BlockState estadoExtra = level.getBlockState(posExtra);

                            // 1. ¿El bloque es indestructible (dureza < 0)? Si lo es, lo ignoramos.
                            // 2. Solo piedra y sus variantes, y solo con la herramienta correcta.
                            if (!estadoExtra.isAir() && estadoExtra.getDestroySpeed(level, posExtra) >= 0.0f
                                    && herramienta.isCorrectToolForDrops(estadoExtra) && esPiedraOVariante(estadoExtra)) {

                                // Passing true makes the block drop its items, credited to the
                                // player.
                                level.destroyBlock(posExtra, true, jugador);
                                // Each extra block costs the tool one point of durability, on top
                                // of the normal cost of the centre block.
                                herramienta.hurtAndBreak(1, jugador, LivingEntity.getSlotForHand(jugador.getUsedItemHand()));
                                if (herramienta.isEmpty()) break;
                            }
                        }
                    }
                }
            } finally {
                estaMinandoDuple = false;
            }
        }
    }
    /**
     * Matches the overworld and nether base stone tags plus a fixed set of stone blocks; anything
     * else is left alone by area mining.
     */
    private static boolean esPiedraOVariante(BlockState estado) {
        return estado.is(BlockTags.BASE_STONE_OVERWORLD) ||
                estado.is(BlockTags.BASE_STONE_NETHER) ||
                estado.is(Blocks.COBBLESTONE) ||
                estado.is(Blocks.COBBLED_DEEPSLATE) ||
                estado.is(Blocks.STONE_BRICKS) ||
                estado.is(Blocks.SMOOTH_STONE) ||
                estado.is(Blocks.END_STONE) ||
                estado.is(Blocks.MOSSY_COBBLESTONE);
    }
}
