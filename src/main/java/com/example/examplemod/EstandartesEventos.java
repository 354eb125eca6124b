package com.example.examplemod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handlers are server side only and run on the Forge bus.
 */
@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EstandartesEventos {

    // Los 5 tipos de estandartes
    public enum TipoEstandarte { ZOMBIE, ESQUELETO, ARANA, CREEPER, ENDERMAN }

    // Diccionario que recuerda todos los estandartes colocados: Dimensión y posición -> Tipo
    private static final Map<GlobalPos, TipoEstandarte> ESTANDARTES_ACTIVOS = new HashMap<>();

    // Cuando se coloca un bloque, revisamos si fue un estandarte
    @SubscribeEvent
    public static void alColocarEstandarte(BlockEvent.EntityPlaceEvent evento) {
        if (evento.getLevel().isClientSide()) return;

        if (evento.getEntity() instanceof Player jugador) {
            // Verificamos en ambas manos
            ItemStack manoPrincipal = jugador.getMainHandItem();
            ItemStack manoSecundaria = jugador.getOffhandItem();
            // The main hand wins if it holds a banner. Otherwise the off hand is used, and the
            // check below makes sure it really is a banner.
            ItemStack stackUsado = manoPrincipal.getItem() instanceof BannerItem ? manoPrincipal : manoSecundaria;

            if (stackUsado.getItem() instanceof BannerItem) {
                // The type comes from the lowercased display name, and the first match wins in
                // this order: zombie, esqueleto, araña/arana, creeper, enderman. "Zombie Creeper"
                // becomes ZOMBIE. A name with no match is never recorded.
                String nombre = stackUsado.getHoverName().getString().toLowerCase();
                // Stored as an immutable copy because a map key must not change after insertion.
                GlobalPos pos = GlobalPos.of(jugador.level().dimension(), evento.getPos().immutable());

                // Asignamos el tipo de estandarte según el nombre
                if (nombre.contains("zombie")) {
                    ESTANDARTES_ACTIVOS.put(pos, TipoEstandarte.ZOMBIE);
                } else if (nombre.contains("esqueleto")) {
                    ESTANDARTES_ACTIVOS.put(pos, TipoEstandarte.ESQUELETO);
                } else if (nombre.contains("araña") || nombre.contains("arana")) {
                    ESTANDARTES_ACTIVOS.put(pos, TipoEstandarte.ARANA);
                } else if (nombre.contains("creeper")) {
                    ESTANDARTES_ACTIVOS.put(pos, TipoEstandarte.CREEPER);
                } else if (nombre.contains("enderman")) {
                    ESTANDARTES_ACTIVOS.put(pos, TipoEstandarte.ENDERMAN);
                }
            }
        }
    }

    // Si se rompe el bloque, lo borramos de la memoria
    @SubscribeEvent
    public static void alRomperEstandarte(BlockEvent.BreakEvent evento) {
        if (evento.getLevel().isClientSide()) return;
        // Removes whatever is broken at this position. For positions that were never recorded, the
        // call does nothing.
        ESTANDARTES_ACTIVOS.remove(GlobalPos.of(evento.getPlayer().level().dimension(), evento.getPos()));
    }

    // Cuando a un mob le hacen daño...
    @SubscribeEvent
    public static void alHacerDanoAMob(LivingDamageEvent evento) {
        if (evento.getEntity().level().isClientSide()) return;

        // Solo nos importa si el daño lo hizo un jugador
        if (!(evento.getSource().getEntity() instanceof Player)) return;
        // Skips the map scan entirely when no banner is recorded.
        if (ESTANDARTES_ACTIVOS.isEmpty()) return;

        Level level = evento.getEntity().level();
        BlockPos posMob = evento.getEntity().blockPosition();
        // Compared squared to avoid a square root, since 25 × 25 = 625. distSqr works on block
        // positions, so the mob's block counts, not its exact point.
        double rangoMaximoSq = 625; // 25 bloques al cuadrado

        Iterator<Map.Entry<GlobalPos, TipoEstandarte>> iterador = ESTANDARTES_ACTIVOS.entrySet().iterator();

        while (iterador.hasNext()) {
            Map.Entry<GlobalPos, TipoEstandarte> entrada = iterador.next();
            // Banners of other dimensions are neither looked up nor cleaned up from this level.
            if (!entrada.getKey().dimension().equals(level.dimension())) continue;
            BlockPos posEstandarte = entrada.getKey().pos();
            TipoEstandarte tipo = entrada.getValue();

            // Limpieza: Si ya no hay un estandarte en esta coordenada, lo borramos del mapa.
            if (!(level.getBlockEntity(posEstandarte) instanceof BannerBlockEntity)) {
                // Removing through the iterator is what avoids a ConcurrentModificationException
                // while looping.
                iterador.remove();
                continue;
            }

            // Verificamos: ¿Está cerca del estandarte y el tipo de mob coincide?
            if (posEstandarte.distSqr(posMob) <= rangoMaximoSq) {
                if (esMobCorrespondiente(evento.getEntity(), tipo)) {

                    // X2 DAÑO LOGRADO
                    evento.setAmount(evento.getAmount() * 2.0F);

                    // Partículas de impacto crítico
                    if (level instanceof ServerLevel serverLevel) {
                        double x = evento.getEntity().getX();
                        double y = evento.getEntity().getY() + evento.getEntity().getBbHeight() / 2.0;
                        double z = evento.getEntity().getZ();
                        // Shows 15 crit particles centred at half the mob's height, with small
                        // offsets and speed 0.2.
                        serverLevel.sendParticles(ParticleTypes.CRIT, x, y, z, 15, 0.3, 0.5, 0.3, 0.2);
                    }

                    // The bonus applies at most once. Several matching banners in range still give
                    // ×2, not ×4.
                    break; // Ya aplicamos el bonus una vez, dejamos de buscar
                }
            }
        }
    }

    // Función auxiliar para verificar a qué tipo de mob le están pegando
    private static boolean esMobCorrespondiente(Object entidad, TipoEstandarte tipo) {
        // An exhaustive switch over the enum, so adding a type without a case will not compile.
        // The instanceof checks also match subclasses.
        return switch (tipo) {
            case ZOMBIE -> entidad instanceof Zombie;
            case ESQUELETO -> entidad instanceof AbstractSkeleton;
            case ARANA -> entidad instanceof Spider;
            case CREEPER -> entidad instanceof Creeper;
            case ENDERMAN -> entidad instanceof EnderMan;
        };
    }
}
