/*
 * Checks each of the mod's custom mob effects and their potions against a server and overworld
 * obtained from TestHost. A typical test places players or mobs, applies an effect through the
 * `with` helper, then either advances the server a set number of ticks or posts a Forge event, and
 * asserts on health, effects, blocks, spawned entities or the event's outcome. Several assertions
 * depend on exact tick counts, so each tick call is part of the expected timing rather than just a
 * wait.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.VanillaGameEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class EffectsTest {
    private final MinecraftServer server = TestHost.server();
    private final ServerLevel level = server.overworld();

    /**
     * Adds the effect at amplifier 0 and returns the same entity so it can be assigned in one
     * line; orElseThrow makes a test fail at once if the registry object has no bound holder.
     */
    private static <T extends LivingEntity> T with(T entity, RegistryObject<MobEffect> effect, int duration) {
        entity.addEffect(new MobEffectInstance(effect.getHolder().orElseThrow(), duration));
        return entity;
    }

    @Test
    void insomniaRefusesSleepWithAnActionBarMessage() {
        ServerPlayer sleepless = with(TestHost.player(level, 0, 1, 0), ModEffects.INSOMNIO, 3600);
        // The player without the effect is the control: it must get neither a refusal nor any
        // message.
        ServerPlayer rested = TestHost.player(level, 2, 1, 0);
        // The events are built and posted directly, so only the mod's listeners decide the
        // outcome, with no bed block involved.
        PlayerSleepInBedEvent refused = new PlayerSleepInBedEvent(sleepless), allowed = new PlayerSleepInBedEvent(rested);
        MinecraftForge.EVENT_BUS.post(refused);
        MinecraftForge.EVENT_BUS.post(allowed);

        assertEquals(Player.BedSleepingProblem.OTHER_PROBLEM, refused.getResultStatus());
        assertEquals(1, sleepless.actionBar.size());
        assertTrue(sleepless.actionBar.get(0).getString().contains("insomnio"));
        // A null status means the listener left the rested player's event untouched.
        assertNull(allowed.getResultStatus());
        assertTrue(rested.actionBar.isEmpty() && rested.chat.isEmpty());
    }

    @Test
    void eachPotionCarriesItsEffectForItsDuration() {
        // Names and durations in ticks are flattened into one array, so even indexes are names and
        // odd ones durations; for example, tokens 0 and 1 give "insomnio" with 3600.
        String[] table = ("insomnio 3600 sanitizante 1 abono 1 felicidad 1 electrico_defectuoso 2400 gracia_prismarina 3600 electrico 2400 "
                + "vision_incandescente 3600 conservacion_alimenticia 800 avesporro 2400 resonancia_cristalina 60 sigilo_ecoico 2400").split(" ");
        // Twelve registered potions must match the twelve pairs, so a potion missing from the
        // table fails here rather than going unchecked.
        assertEquals(12, ModPotions.POTIONS.getEntries().size());
        for (int i = 0; i < table.length; i += 2) {
            // Each potion's registry path is the effect name prefixed with "pocion_", while the
            // effect's own path is the bare name.
            Potion potion = BuiltInRegistries.get(Registries.POTION).get(ResourceLocation.fromNamespaceAndPath("examplemod", "pocion_" + table[i]));
            MobEffectInstance effect = potion.getEffects().get(0);
            assertEquals(1, potion.getEffects().size(), table[i]);
            // assertSame requires the very registry instance, not merely an equal effect.
            assertSame(BuiltInRegistries.get(Registries.MOB_EFFECT).get(ResourceLocation.fromNamespaceAndPath("examplemod", table[i])), effect.getEffect().value(), table[i]);
            assertEquals(Integer.parseInt(table[i + 1]), effect.getDuration(), table[i]);
            assertEquals(0, effect.getAmplifier(), table[i]);
        }
    }

    @Test
    void faultyElectricStrikesItsBearerEverySixtyTicks() {
        Creeper creeper = with(TestHost.spawn(level, EntityType.CREEPER, 0, 1, 0), ModEffects.ELECTRICO_DEFECTUOSO, 2400);
        TestHost.tick(server, 1);

        // A creeper starts at 20 health, so one strike costs 4; the bolt is visual only and deals
        // no damage, which means the loss comes from the effect itself.
        assertEquals(16, creeper.getHealth());
        assertTrue(creeper.isPowered());
        assertEquals(1, TestHost.all(level, LightningBolt.class).size());
        assertTrue(TestHost.all(level, LightningBolt.class).get(0).isVisualOnly());
        // After 60 ticks in total there is still only one strike; the second arrives on tick 61,
        // taking health from 16 to 12.
        TestHost.tick(server, 59);
        assertEquals(16, creeper.getHealth());
        TestHost.tick(server, 1);
        assertEquals(12, creeper.getHealth());
    }

    @Test
    void electricHurtsOtherLivingEntitiesWithinTen() {
        ServerPlayer bearer = with(TestHost.player(level, 0, 1, 0), ModEffects.ELECTRICO, 2400);
        // The zombies stand 8 and 20 blocks from the bearer, one inside and one outside the radius
        // of ten.
        Zombie near = TestHost.spawn(level, EntityType.ZOMBIE, 8, 1, 0), far = TestHost.spawn(level, EntityType.ZOMBIE, 20, 1, 0);
        TestHost.tick(server, 1);

        // From 20, the near zombie drops to 15 (5 damage), while the bearer itself is never hurt.
        assertEquals(15, near.getHealth());
        assertEquals(20, far.getHealth());
        assertEquals(20, bearer.getHealth());
    }

    @Test
    void prismarineGraceGivesDolphinsGraceVAndWaterBreathing() {
        ServerPlayer player = with(TestHost.player(level, 0, 1, 0), ModEffects.GRACIA_PRISMARINA, 3600);
        TestHost.tick(server, 1);

        // Amplifiers are zero-based, so 4 is level V.
        assertEquals(4, player.getEffect(MobEffects.DOLPHINS_GRACE).getAmplifier());
        assertTrue(player.hasEffect(MobEffects.WATER_BREATHING));
    }

    @Test
    void sanitizerRemovesHarmfulEffectsOnly() {
        // A duration of a single tick is enough for the cleansing to run.
        ServerPlayer player = with(TestHost.player(level, 0, 1, 0), ModEffects.SANITIZANTE, 1);
        // Poison is harmful and speed is beneficial, so only the first should be removed.
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 200));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200));
        TestHost.tick(server, 1);

        assertFalse(player.hasEffect(MobEffects.POISON));
        assertTrue(player.hasEffect(MobEffects.MOVEMENT_SPEED));
    }

    @Test
    void glowingVisionLightsTheDarkButNotTheOpenSky() {
        TestHost.floor(level, 3, 1, Blocks.STONE);
        with(TestHost.player(level, 0, 1, 0), ModEffects.VISION_INCANDESCENTE, 3600);
        with(TestHost.player(level, 10, 1, 10), ModEffects.VISION_INCANDESCENTE, 3600);
        TestHost.tick(server, 1);

        // The light block is expected one above the origin bearer's feet, and air at that height
        // over the bearer at (10, 1, 10).
        assertTrue(level.getBlockState(new BlockPos(0, 2, 0)).is(Blocks.LIGHT));
        assertTrue(level.getBlockState(new BlockPos(10, 2, 10)).isAir());
    }

    @Test
    void foodConservationKeepsFoodAndSaturationFull() {
        ServerPlayer player = with(TestHost.player(level, 0, 1, 0), ModEffects.CONSERVACION_ALIMENTICIA, 800);
        // Starting from food 3 and saturation 0, one tick must bring both to 20.
        player.getFoodData().setFoodLevel(3);
        player.getFoodData().setSaturation(0);
        TestHost.tick(server, 1);

        assertEquals(20, player.getFoodData().getFoodLevel());
        assertEquals(20, player.getFoodData().getSaturationLevel());
    }

    @Test
    void avesporroSendsThreeAngryBeesAtALivingAttackerOnly() {
        ServerPlayer player = with(TestHost.player(level, 0, 1, 0), ModEffects.AVESPORRO, 2400);
        Zombie zombie = TestHost.spawn(level, EntityType.ZOMBIE, 1, 1, 0);
        TestHost.tick(server, 1);
        // Fall damage has no attacking entity, so it must not summon any bees.
        player.hurt(level.damageSources().fall(), 2);
        assertTrue(TestHost.all(level, Bee.class).isEmpty());

        // A melee hit from a living zombie summons exactly three bees, each angry at that zombie
        // through both its persistent anger UUID and its current target.
        zombie.doHurtTarget(player);
        List<Bee> bees = TestHost.all(level, Bee.class);
        assertEquals(3, bees.size());
        for (Bee bee : bees) {
            assertEquals(zombie.getUUID(), bee.getPersistentAngerTarget());
            assertSame(zombie, bee.getTarget());
        }
    }

    @Test
    void crystalResonanceMarksChestsOnceAndTheMarkersExpire() {
        // The chest 5 blocks away is in range, the chest at x=14 is not, and the gold block at (0,
        // 1, 5) gets particles instead of a marker.
        BlockPos chest = new BlockPos(5, 1, 0);
        level.setBlockAndUpdate(chest, Blocks.CHEST.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(14, 1, 0), Blocks.CHEST.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(0, 1, 5), Blocks.GOLD_BLOCK.defaultBlockState());
        ServerPlayer player = with(TestHost.player(level, 0, 1, 0), ModEffects.RESONANCIA_CRISTALINA, 60);
        TestHost.tick(server, 1);

        List<Shulker> markers = TestHost.all(level, Shulker.class);
        assertEquals(1, markers.size());
        assertTrue(markers.get(0).hasGlowingTag());
        assertTrue(markers.get(0).getBoundingBox().intersects(new AABB(chest)));
        // Particles sit at block centres, so 0.5 and 5.5 place them over the gold block's column.
        assertTrue(level.particles.stream().anyMatch(p -> p.x() == 0.5 && p.z() == 5.5));
        TestHost.tick(server, 10);
        // Ten ticks later the list holds the same shulkers, so the chest is not marked a second
        // time.
        assertEquals(markers, TestHost.all(level, Shulker.class));

        // After 60 ticks the effect has run out, yet the markers remain; 20 ticks later they are
        // gone, so they die between 60 and 80 ticks after being placed.
        TestHost.tick(server, 49);
        assertFalse(player.hasEffect(ModEffects.RESONANCIA_CRISTALINA.getHolder().orElseThrow()));
        assertEquals(markers, TestHost.all(level, Shulker.class));
        TestHost.tick(server, 20);
        assertTrue(TestHost.all(level, Shulker.class).isEmpty());
    }

    @Test
    void echoStealthSneaksAndSilencesOnlyItsBearer() {
        ServerPlayer player = with(TestHost.player(level, 0, 1, 0), ModEffects.SIGILO_ECOICO, 2400);
        ServerPlayer other = TestHost.player(level, 3, 1, 0);
        TestHost.tick(server, 1);

        assertTrue(player.isShiftKeyDown());
        // post returns true when a listener cancels the event: only the bearer's game events are
        // cancelled, while those of another player and of a zombie pass through.
        assertTrue(MinecraftForge.EVENT_BUS.post(new VanillaGameEvent(level, player)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new VanillaGameEvent(level, other)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new VanillaGameEvent(level, TestHost.spawn(level, EntityType.ZOMBIE, 5, 1, 0))));
    }
}
