/*
 * Checks the wither, ender dragon and blood moon behaviour on a TestHost server, driving it with
 * server ticks, damage and commands and asserting weather, effects, phases, entities and chat. The
 * blood moon flag is read and set through static Lunasangrienta calls. Each test therefore clears
 * it first and places a fresh player at the origin. Several assertions depend on exact tick
 * counts, so the number of ticks before a check matters.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.DragonChargePlayerPhase;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BossesAndBloodMoonTest {
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    /** The blood moon flag is shared by the tests of this class, so each starts with it off. */
    @BeforeEach
    void world() {
        server = TestHost.server();
        level = server.overworld();
        Lunasangrienta.setLunaSangrientaActiva(false, level);
        player = TestHost.player(level, 0, 0, 0);
    }

    /**
     * An empty chat list makes get(-1) throw, so this is called only where a message is expected.
     */
    private static String lastChat(Player p) { return p.chat.get(p.chat.size() - 1).getString(); }

    /**
     * Passes only when the dragon is in the CHARGING_PLAYER phase and that phase's target location
     * is exactly the target's position, at distance 0.
     */
    private void assertCharging(EnderDragon dragon, Player target) {
        assertSame(EnderDragonPhase.CHARGING_PLAYER, dragon.getPhaseManager().getCurrentPhase().getPhase());
        DragonChargePlayerPhase charge = dragon.getPhaseManager().getPhase(EnderDragonPhase.CHARGING_PLAYER);
        assertEquals(0, target.position().distanceTo(charge.getTargetLocation()));
    }

    @Test
    void witherAtHalfHealthBringsTheStormWitherInTheRainAndUpToFiveSkeletons() {
        // The stone block five above this player is a roof, used to show that the wither effect
        // reaches only players standing in the rain.
        ServerPlayer sheltered = TestHost.player(level, 40, 0, 40);
        level.setBlockAndUpdate(new BlockPos(40, 5, 40), Blocks.STONE.defaultBlockState());
        WitherBoss wither = TestHost.spawn(level, EntityType.WITHER, 0, 0, 10);
        server.tick();
        assertFalse(level.isRaining(), "full health: no storm");

        // At full health no storm starts. Dropping to half max health makes one tick enough for
        // rain, thunder and Wither II (amplifier 1) on the exposed player.
        wither.setHealth(wither.getMaxHealth() / 2);
        server.tick();
        assertTrue(level.isRaining() && level.isThundering());
        assertEquals(1, player.getEffect(MobEffects.WITHER).getAmplifier());
        assertFalse(sheltered.hasEffect(MobEffects.WITHER), "no rain under a roof");

        // 1 in 200 a tick: 5 summons in 10000 ticks cannot fail in practice.
        TestHost.tick(server, 10000);
        // Far more summon chances than five occur, so the count of exactly five shows the summons
        // stop at five.
        assertEquals(5, TestHost.all(level, WitherSkeleton.class).size());
    }

    @Test
    void dragonChargesAPlayerInRangeAndFiresFansOfThreeFastFireballs() {
        EnderDragon dragon = TestHost.spawn(level, EntityType.ENDER_DRAGON, 0, 0, 0);
        // At 300 blocks the player is out of range: after 300 ticks the dragon still circles and
        // no fireball exists.
        player.moveTo(300, 0, 0);
        TestHost.tick(server, 300);
        assertSame(EnderDragonPhase.HOLDING_PATTERN, dragon.getPhaseManager().getCurrentPhase().getPhase());
        assertTrue(TestHost.all(level, DragonFireball.class).isEmpty(), "out of range");

        player.moveTo(20, 0, 0);
        TestHost.tick(server, 2000);
        assertCharging(dragon, player);
        List<DragonFireball> balls = TestHost.all(level, DragonFireball.class);
        assertFalse(balls.isEmpty());
        // Fireballs come in fans of three, so any total that is not a multiple of 3 fails.
        assertEquals(0, balls.size() % 3);
        for (DragonFireball ball : balls) {
            assertSame(dragon, ball.getOwner());
            // Every ball moves at 1.5 × 2.5 = 3.75 per tick, within 1e-9.
            assertEquals(1.5 * 2.5, ball.getDeltaMovement().length(), 1e-9);
            assertTrue(ball.getDeltaMovement().x > 0, "towards the player");
        }
        // The z velocities, rounded to hundredths, give exactly three distinct values across all
        // balls, so every fan spreads its three shots the same way. For example, a z of 0.123
        // rounds to 12.
        assertEquals(3, balls.stream().map(b -> Math.round(b.getDeltaMovement().z * 100)).collect(Collectors.toSet()).size());
    }

    @Test
    void aPlayersHitBlindsAndDrawsTheChargeAndDragonFireballsBurn() {
        EnderDragon dragon = TestHost.spawn(level, EntityType.ENDER_DRAGON, 0, 0, 10);
        // Both the direct and the causing entity are the player, and the damage is 1; that hit
        // alone must blind the player and start the charge.
        dragon.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, player, player), 1);
        assertTrue(player.hasEffect(MobEffects.BLINDNESS));
        assertCharging(dragon, player);

        Zombie zombie = TestHost.spawn(level, EntityType.ZOMBIE, 1, 0, 0);
        // An ordinary zombie hit leaves the player unburnt, while the magic hit below, whose
        // direct entity is a dragon fireball owned by the dragon, sets exactly 200 fire ticks.
        player.hurt(new DamageSource(DamageTypes.MOB_ATTACK, zombie, zombie), 1);
        assertEquals(0, player.getRemainingFireTicks());
        DragonFireball ball = TestHost.spawn(level, EntityType.DRAGON_FIREBALL, 1, 0, 0);
        player.hurt(new DamageSource(DamageTypes.MAGIC, ball, dragon), 1);
        assertEquals(200, player.getRemainingFireTicks());
    }

    @Test
    void theCommandNeedsPermissionTwoAndTogglesWithAnAnnouncement() throws CommandSyntaxException {
        ServerPlayer other = TestHost.player(level, 50, 0, 0);
        // The command is run from a source with permission level 2. A level 0 source gets a
        // CommandSyntaxException and the flag stays off.
        CommandSourceStack op = new CommandSourceStack(level, 2);
        assertThrows(CommandSyntaxException.class, () -> server.getCommands().execute("lunasangrienta", new CommandSourceStack(level, 0)));
        assertFalse(Lunasangrienta.isLunaSangrientaActiva());

        server.getCommands().execute("lunasangrienta", op);
        assertTrue(Lunasangrienta.isLunaSangrientaActiva());
        // The announcement reaches both players, including the one 50 blocks away.
        for (Player p : List.of(player, other)) assertTrue(lastChat(p).contains("ha ascendido"));

        // A second run toggles the flag back off and announces the end.
        server.getCommands().execute("lunasangrienta", op);
        assertFalse(Lunasangrienta.isLunaSangrientaActiva());
        assertTrue(lastChat(other).contains("ha llegado a su fin"));
    }

    @Test
    void atNightWavesComeEvery600TicksAndDaylightEndsIt() {
        // A day time of 14000 counts as night here, and 1000 as day further down.
        level.setDayTime(14000);
        Lunasangrienta.setLunaSangrientaActiva(true, level);
        // For 599 ticks the player is the only entity. On the next tick the game time reads 600
        // and a wave of one or two entities appears, counted by subtracting the player.
        TestHost.tick(server, 599);
        assertEquals(List.of(player), TestHost.all(level, Entity.class));
        server.tick();
        assertEquals(600, level.getGameTime());
        int wave = TestHost.all(level, Entity.class).size() - 1;
        assertTrue(wave >= 1 && wave <= 2, "wave of " + wave);
        assertTrue(Lunasangrienta.isLunaSangrientaActiva());

        // One tick in daylight is enough to turn the blood moon off.
        level.setDayTime(1000);
        server.tick();
        assertFalse(Lunasangrienta.isLunaSangrientaActiva());
    }

    @Test
    void duringItTrapsBecomeRidersMobsHuntAndSpawningMobsAreEquipped() {
        level.setDayTime(14000);
        Lunasangrienta.setLunaSangrientaActiva(true, level);
        // The luna_trampa tag marks this horse as a trap. Within 10 ticks it is removed and there
        // is one lightning bolt plus four skeletons, each riding an untagged skeleton horse
        // exactly 4.0 blocks from the player horizontally.
        SkeletonHorse trap = TestHost.spawn(level, EntityType.SKELETON_HORSE, 6, 0, 0);
        trap.addTag("luna_trampa");
        Zombie zombie = TestHost.spawn(level, EntityType.ZOMBIE, 0, 0, 20);
        TestHost.tick(server, 10);

        assertTrue(trap.isRemoved());
        assertEquals(1, TestHost.all(level, LightningBolt.class).size());
        List<Skeleton> riders = TestHost.all(level, Skeleton.class);
        assertEquals(4, riders.size());
        for (Skeleton rider : riders) {
            assertTrue(rider.getVehicle() instanceof SkeletonHorse horse && horse.getTags().isEmpty());
            assertEquals(4.0, Math.hypot(rider.getX() - player.getX(), rider.getZ() - player.getZ()), 1e-9);
        }
        // A zombie 20 blocks away is made to target the player.
        assertSame(player, zombie.getTarget());

        Zombie spawned = EntityType.ZOMBIE.create(level);
        // FinalizeSpawn is posted by hand. During the blood moon the new zombie gets a main-hand
        // item and a helmet, and once the flag is off the helmet slot stays empty.
        MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(spawned));
        assertFalse(spawned.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty());
        assertFalse(spawned.getItemBySlot(EquipmentSlot.HEAD).isEmpty());

        Lunasangrienta.setLunaSangrientaActiva(false, level);
        Zombie calm = EntityType.ZOMBIE.create(level);
        MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(calm));
        assertTrue(calm.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
    }
}
