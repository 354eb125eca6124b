/*
 * Runs a "blood moon" event in the overworld around one static flag. An operator command can flip
 * the flag, and a 15% roll at night start can raise it. The flag is cleared whenever the overworld
 * is outside the night window. While the flag is set, the server tick does two things: every 600
 * game ticks it spawns waves around survival players, and every tick it sets off tagged trap
 * skeleton horses near players. The "luna_trampa" tag links the spawning and the trap checks.
 * Every server-side mob ticking while the flag is set is made to chase and hit the nearest
 * survival player, and newly finalized or wave mobs get weapons and armor.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;
import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod")
public class Lunasangrienta {

    /**
     * Held only in memory, so it starts false whenever the class is loaded. It is shared by every
     * level, including the mob tick and spawn handlers, which do not check the dimension.
     */
    private static boolean lunaSangrientaActiva = false;
    private static final Random random = new Random();

    public static boolean isLunaSangrientaActiva() { return lunaSangrientaActiva; }

    /**
     * The message goes only to players in the level passed here. The command passes the sender's
     * level, which may not be the overworld.
     */
    public static void setLunaSangrientaActiva(boolean activa, ServerLevel level) {
        lunaSangrientaActiva = activa;
        if (activa) {
            notificarJugadores(level, "§4§l¡La Luna Sangrienta ha ascendido! Toda la naturaleza se ha vuelto hostil...");
        } else {
            notificarJugadores(level, "§cLa Luna Sangrienta ha llegado a su fin. Las criaturas se calman.");
        }
    }

    @SubscribeEvent
    public static void alRegistrarComandos(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Needs permission level 2. Each run flips the current state, so running it twice returns
        // to the original state. Returning 1 reports one success to Brigadier.
        dispatcher.register(Commands.literal("lunasangrienta")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    ServerLevel level = context.getSource().getLevel();
                    setLunaSangrientaActiva(!isLunaSangrientaActiva(), level);
                    return 1;
                })
        );
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Server tick events fire in both START and END phases, so this filter keeps the logic to
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (level.dimension() == ServerLevel.OVERWORLD) {

                // Reduces absolute day time to the time within one day. For example, 37000 % 24000
                // = 13000. Night is the inclusive window 13000..23000.
                long tiempoDia = level.getDayTime() % 24000;
                boolean esDeNoche = tiempoDia >= 13000 && tiempoDia <= 23000;

                // Only a tick whose time reads exactly 13000 rolls the 15%, so there is one chance
                // per night, and a time jump past 13000 skips the roll.
                if (!lunaSangrientaActiva && tiempoDia == 13000) {
                    if (random.nextFloat() < 0.15f) setLunaSangrientaActiva(true, level);
                }

                // This also ends an event started by the command during the day: on the next tick,
                // esDeNoche is false and the end message is sent.
                if (!esDeNoche && lunaSangrientaActiva) setLunaSangrientaActiva(false, level);

                // Uses game time, not day time, so setting the clock does not shift the wave
                // rhythm. The wave fires once every 600 ticks, which is 30 seconds at 20 ticks per
                // second.
                if (lunaSangrientaActiva && level.getGameTime() % 600 == 0) {
                    generarOleadaMonstruos(level);
                }

                if (lunaSangrientaActiva) {
                    verificarTrampasEsqueleto(level);
                }
            }
        }
    }

    @SubscribeEvent
    public static void alTickEntidad(LivingEvent.LivingTickEvent event) {
        if (!lunaSangrientaActiva) return;

        // Runs only on the server, and only on every 10th tick of the mob's own counter, so mobs
        // are staggered and each one re-targets and can strike at most once per 10 of its ticks.
        if (event.getEntity() instanceof Mob mob && !mob.level().isClientSide && mob.tickCount % 10 == 0) {

            // Creative and spectator players are passed over, so a survival player further away
            // is still hunted.
            ServerPlayer jugadorCercano = (ServerPlayer) mob.level().getNearestPlayer(mob.getX(), mob.getY(), mob.getZ(), 32.0D, EntitySelector.NO_CREATIVE_OR_SPECTATOR);

            if (jugadorCercano != null && !jugadorCercano.isCreative() && !jugadorCercano.isSpectator()) {
                mob.setTarget(jugadorCercano);
                mob.getNavigation().moveTo(jugadorCercano, 1.2D);

                // 6.05 is a squared distance, so a hit lands within about 2.46 blocks (sqrt 6.05).
                if (mob.distanceToSqr(jugadorCercano) <= 6.05) { // Distancia de ataque
                    if (mob.getAttribute(Attributes.ATTACK_DAMAGE) != null) {
                        mob.doHurtTarget(jugadorCercano);
                    } else {
                        // Si el monstruo no tiene atributo de daño (como el Creeper), le quitamos vida al jugador a la fuerza:
                        jugadorCercano.hurt(mob.level().damageSources().mobAttack(mob), 2.0f);
                    }
                }
            }
        }
    }

    /**
     * The trap-horse count is taken once per player before the loop and then updated locally, so
     * the limit of 3 also holds within a single wave.
     */
    private static void generarOleadaMonstruos(ServerLevel level) {
        for (ServerPlayer player : level.players()) {
            if (player.isCreative() || player.isSpectator()) continue;

            // inflate adds 64 blocks on every side, giving a box about 128 blocks wide around the
            // player.
            AABB areaControl = player.getBoundingBox().inflate(64.0D);

            long caballosCercanos = level.getEntitiesOfClass(SkeletonHorse.class, areaControl, h -> h.getTags().contains("luna_trampa")).size();

            // nextInt(2) returns 0 or 1, so each player gets 1 or 2 spawns per wave.
            int cantidad = 1 + random.nextInt(2); // Solo 1 o 2 "grupos" nuevos por vez

            for (int i = 0; i < cantidad; i++) {
                // Picks a random point on a ring around the player. For example, angle 0 with
                // distance 30 gives (x+30, z), and angle π/2 gives about (x, z+30).
                double angulo = random.nextDouble() * Math.PI * 2;
                double distancia = 24.0D + random.nextDouble() * 12.0D; // Entre 24 y 36 bloques
                double posX = player.getX() + Math.cos(angulo) * distancia;
                double posZ = player.getZ() + Math.sin(angulo) * distancia;

                // Floored to the column the point lies in, so -3.7 samples column -4. The spawn Y
                // is the top surface block, which includes leaves and water.
                int posY = level.getHeight(Heightmap.Types.WORLD_SURFACE, (int) Math.floor(posX), (int) Math.floor(posZ));

                // Límite estricto: máximo 3 caballos trampa dando vueltas
                if (random.nextFloat() < 0.5f && caballosCercanos < 3) {
                    // Each spawn has an even chance of being a trap horse while fewer than 3
                    // tagged horses are counted; otherwise it becomes an equipped monster.
                    spawnearCaballoTrampa(level, posX, posY, posZ);
                    caballosCercanos++;
                } else {
                    // A null result from entity creation is skipped, so that slot of the wave
                    // spawns nothing.
                    Mob mob = crearMonstruoAleatorio(level);
                    if (mob != null) {
                        // Position and equipment are set before the entity is added, so it enters
                        // the world already placed and armed.
                        mob.moveTo(posX, posY, posZ, 0f, 0f);
                        equiparMonstruo(mob);
                        level.addFreshEntity(mob);
                    }
                }
            }
        }
    }

    private static void spawnearCaballoTrampa(ServerLevel level, double x, double y, double z) {
        SkeletonHorse caballo = EntityType.SKELETON_HORSE.create(level);

        if (caballo != null) {
            caballo.moveTo(x, y, z, 0f, 0f);
            // The tag is how the wave count and verificarTrampasEsqueleto find this horse among
            // ordinary skeleton horses.
            caballo.addTag("luna_trampa");
            level.addFreshEntity(caballo);
        }
    }

    /**
     * Runs every tick while the event is active and checks every player in the level, including
     * creative and spectator players. Each tagged horse within 12 blocks becomes a harmless
     * lightning flash and is removed, and four armed skeleton riders appear around the player.
     */
    private static void verificarTrampasEsqueleto(ServerLevel level) {
        for (ServerPlayer player : level.players()) {
            AABB rangoActivacion = player.getBoundingBox().inflate(12.0D);

            List<SkeletonHorse> trampasCercanas = level.getEntitiesOfClass(SkeletonHorse.class, rangoActivacion, h -> h.getTags().contains("luna_trampa"));

            for (SkeletonHorse caballoTrampa : trampasCercanas) {
                LightningBolt rayo = EntityType.LIGHTNING_BOLT.create(level);
                if (rayo != null) {
                    rayo.moveTo(caballoTrampa.getX(), caballoTrampa.getY(), caballoTrampa.getZ());
                    // Visual only: the bolt shows and sounds but does not damage or ignite
                    // anything.
                    rayo.setVisualOnly(true);
                    level.addFreshEntity(rayo);
                }

                // Removing the horse keeps the same trap from firing again on later ticks.
                caballoTrampa.discard();

                for (int i = 0; i < 4; i++) {
                    // Four steps of π/2 place the riders 4 blocks east, south, west and north of
                    // the player. For example, i=2 gives (x-4, z).
                    double angle = i * (Math.PI / 2.0D);
                    double spawnX = player.getX() + Math.cos(angle) * 4.0D;
                    double spawnZ = player.getZ() + Math.sin(angle) * 4.0D;
                    // Each rider uses the top surface block of its own column, so the riders can
                    // stand at different heights on uneven ground.
                    int spawnY = level.getHeight(Heightmap.Types.WORLD_SURFACE, (int) Math.floor(spawnX), (int) Math.floor(spawnZ));

                    SkeletonHorse caballoJinete = EntityType.SKELETON_HORSE.create(level);
                    Skeleton esqueleto = EntityType.SKELETON.create(level);

                    if (caballoJinete != null && esqueleto != null) {
                        caballoJinete.moveTo(spawnX, spawnY, spawnZ, 0f, 0f);
                        caballoJinete.setTamed(true);

                        esqueleto.moveTo(spawnX, spawnY, spawnZ, 0f, 0f);
                        equiparMonstruo(esqueleto);

                        level.addFreshEntity(caballoJinete);
                        level.addFreshEntity(esqueleto);
                        // Mounting happens after both entities are added to the level.
                        esqueleto.startRiding(caballoJinete);
                    }
                }
            }
        }
    }

    private static Mob crearMonstruoAleatorio(ServerLevel level) {
        Mob mob = null;
        // Each of the four types has a 1 in 4 chance. Null is returned only when the chosen type
        // fails to create.
        switch (random.nextInt(4)) {
            case 0 -> mob = EntityType.ZOMBIE.create(level);
            case 1 -> mob = EntityType.SKELETON.create(level);
            case 2 -> mob = EntityType.SPIDER.create(level);
            case 3 -> mob = EntityType.CREEPER.create(level);
        }
        return mob;
    }

    @SubscribeEvent
    public static void alSpawnearEntidad(MobSpawnEvent.FinalizeSpawn event) {
        if (!lunaSangrientaActiva) return;
        if (event.getEntity() instanceof Mob mob) {
            equiparMonstruo(mob);
        }
    }

    /**
     * Zombies get an iron sword, stone sword or iron axe with equal chance, and skeletons always
     * get a bow. Other mobs keep their main hand. Every mob then gets a full chainmail, iron or
     * leather set, each with equal chance.
     */
    private static void equiparMonstruo(Mob mob) {

        if (mob instanceof Zombie) {
            int arma = random.nextInt(3);
            if (arma == 0) mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
            else if (arma == 1) mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.STONE_SWORD));
            else mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_AXE));
        } else if (mob instanceof Skeleton) {
            mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BOW));
        }

        int tipoArmadura = random.nextInt(3);
        if (tipoArmadura == 0) {
            mob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.CHAINMAIL_HELMET));
            mob.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.CHAINMAIL_CHESTPLATE));
            mob.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.CHAINMAIL_LEGGINGS));
            mob.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.CHAINMAIL_BOOTS));
        } else if (tipoArmadura == 1) {
            mob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
            mob.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
            mob.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.IRON_LEGGINGS));
            mob.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.IRON_BOOTS));
        } else {
            mob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.LEATHER_HELMET));
            mob.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
            mob.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.LEATHER_LEGGINGS));
            mob.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));
        }

        // A 5% drop chance per slot keeps the gear from being farmed easily. The off hand is not
        // set and keeps its own chance.
        mob.setDropChance(EquipmentSlot.MAINHAND, 0.05f);
        mob.setDropChance(EquipmentSlot.HEAD, 0.05f);
        mob.setDropChance(EquipmentSlot.CHEST, 0.05f);
        mob.setDropChance(EquipmentSlot.LEGS, 0.05f);
        mob.setDropChance(EquipmentSlot.FEET, 0.05f);
    }


    /**
     * Sends a literal message, so the § color codes are shown as formatting rather than
     * translated.
     */
    private static void notificarJugadores(ServerLevel level, String mensaje) {
        for (ServerPlayer player : level.players()) {
            player.sendSystemMessage(Component.literal(mensaje));
        }
    }
}
