/*
 * Exercises the mod's death drops, saving dolls, evil doll, zombie banner and the criticos,
 * experiencia, expulsion and duple enchantments. It posts Forge events or calls entity methods on
 * TestHost servers and asserts health, effects, drops, chat and blocks. Helpers build the
 * fixtures: a player at (0,1,0) holding an item, a 1000-point kill of a given damage type, a count
 * of dropped items, a chat search, and a stack carrying one examplemod enchantment at a set level.
 * The evil-doll tests depend on evilDoll running first, since it fills the bottle from the victim
 * and puts the doll and a nail in the hands.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class DeathAndCombatTest {

    private static ServerLevel level() { return TestHost.server().overworld(); }

    /**
     * Each call places a new player at (0,1,0) with a fresh single stack of the item in the main
     * hand.
     */
    private static ServerPlayer holding(ServerLevel level, Item item) {
        ServerPlayer player = TestHost.player(level, 0, 1, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return player;
    }

    /**
     * The source carries only a damage type, with no direct or causing entity, and 1000 points
     * exceed any health used here.
     */
    private static void kill(LivingEntity entity, ResourceKey<DamageType> type) { entity.hurt(new DamageSource(type), 1000); }

    /**
     * Counts dropped items on the ground, summing stack sizes, so a dropped stack of 5 adds 5.
     * Items in inventories are not counted.
     */
    private static long itemsOf(ServerLevel level, Item item) {
        long n = 0;
        for (Entity e : level.getAllEntities()) if (e instanceof ItemEntity i && i.getItem().is(item)) n += i.getItem().getCount();
        return n;
    }

    private static boolean said(Player player, String text) { return player.chat.stream().map(Component::getString).anyMatch(s -> s.contains(text)); }

    /**
     * orElseThrow fails the test when the id is not registered. The stack gets a one-entry
     * enchantment component built from an empty mutable set.
     */
    private static ItemStack enchanted(ServerLevel level, Item item, String id, int lvl) {
        var holder = level.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolder(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("examplemod", id))).orElseThrow();
        ItemEnchantments.Mutable levels = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        levels.set(holder, lvl);
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.ENCHANTMENTS, levels.toImmutable());
        return stack;
    }

    // 12
    @Test
    void zombiesSkeletonsAndEndermenSometimesDropTheirSwordAndCowsNever() {
        ServerLevel level = level(), cows = level();
        for (int i = 0; i < 1000; i++) {
            // Each of the 1000 rounds kills one zombie, skeleton and enderman in level, and one
            // cow in cows.
            for (var type : List.of(EntityType.ZOMBIE, EntityType.SKELETON, EntityType.ENDERMAN)) kill(TestHost.spawn(level, type, 0, 0, 0), DamageTypes.GENERIC);
            kill(TestHost.spawn(cows, EntityType.COW, 0, 0, 0), DamageTypes.GENERIC);
        }
        for (Item sword : List.of(ItemRegistry.ESPADA_NIGROMANTE.get(), ItemRegistry.ROMPEHUESOS.get(), ItemRegistry.BARA_ENDERMAN.get())) {
            long drops = itemsOf(level, sword);
            // At 2% about 20 drops are expected, so the 1 to 99 window only catches a sword that
            // never drops or drops far too often.
            assertTrue(drops > 0 && drops < 100, drops + " " + sword.getDescriptionId()); // 2% of 1000
        }
        for (Entity e : cows.getAllEntities()) assertFalse(e instanceof ItemEntity, "a cow dropped something");
    }

    // 13
    @Test
    void aSavingDollKeepsThePlayerAliveWithItsHealthAndEffectsAndIsSpent() {
        // Each case pairs a doll with the damage type it guards against, the health the player is
        // left with, and the exact set of effects afterwards.
        record Case(Item doll, ResourceKey<DamageType> death, float health, Set<Holder<MobEffect>> effects) {}
        for (Case c : List.of(
                new Case(ItemRegistry.MUNECO_BUDU_ANTIMAGIA.get(), DamageTypes.MAGIC, 4, Set.of()),
                new Case(ItemRegistry.MUNECO_BUDU_CAIDA.get(), DamageTypes.FALL, 4, Set.of(MobEffects.POISON, MobEffects.SLOW_FALLING)),
                new Case(ItemRegistry.MUNECO_BUDU_IGNEO.get(), DamageTypes.LAVA, 4, Set.of(MobEffects.POISON, MobEffects.FIRE_RESISTANCE)),
                new Case(ItemRegistry.MUNECO_BUDU_PROFUNDIDADES.get(), DamageTypes.DROWN, 8, Set.of(MobEffects.POISON, MobEffects.WATER_BREATHING,
                        MobEffects.DOLPHINS_GRACE, MobEffects.NIGHT_VISION, MobEffects.REGENERATION, MobEffects.DIG_SPEED)))) {
            ServerPlayer player = holding(level(), c.doll());
            ItemStack doll = player.getMainHandItem();
            // Poison is given before the fatal hit. The antimagia case expects no effects at all,
            // so its save removes the poison, while the other dolls keep it beside their own
            // effects.
            player.addEffect(new MobEffectInstance(MobEffects.POISON, 100));
            kill(player, c.death());
            assertTrue(player.isAlive(), c.doll().getDescriptionId());
            // Health after the save is 4 for three dolls and 8 for the depths doll.
            assertEquals(c.health(), player.getHealth());
            assertEquals(c.effects(), player.getActiveEffects().stream().map(MobEffectInstance::getEffect).collect(Collectors.toSet()));
            // The doll stack was taken from the hand before the kill, so it being empty shows the
            // save used it up.
            assertTrue(doll.isEmpty());
        }
    }

    @Test
    void theKeepInventoryDollGivesTheItemsBackAfterTheRespawn() {
        ServerLevel level = level();
        ServerPlayer player = holding(level, ItemRegistry.MUNECO_BUDU_KEEPINVENTORY.get());
        player.getInventory().add(new ItemStack(ItemRegistry.CLAVO.get(), 5));
        // The five nails from add land in a free slot, and slots 2 to 40 get one nail each, 39
        // more, for 44 nails in all.
        for (int slot = 2; slot < 41; slot++) player.getInventory().setItem(slot, new ItemStack(ItemRegistry.CLAVO.get())); // armor and offhand too
        kill(player, DamageTypes.GENERIC);
        assertFalse(player.isAlive());
        // Nothing is dropped at death: the nails are held for the respawn.
        assertEquals(0, itemsOf(level, ItemRegistry.CLAVO.get()));

        ServerPlayer respawned = TestHost.player(level, 0, 1, 0);
        // The Clone event with wasDeath true hands the stored items to the new player. Nails in
        // the inventory plus nails on the ground must still total 44, and the doll itself is not
        // returned.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
        // 41 stacks come back to 36 slots: the rest fall at the player's feet
        assertEquals(44, respawned.getInventory().items.stream().filter(s -> s.is(ItemRegistry.CLAVO.get())).mapToInt(ItemStack::getCount).sum() + itemsOf(level, ItemRegistry.CLAVO.get()));
        assertEquals(0, respawned.getInventory().items.stream().filter(s -> s.is(ItemRegistry.MUNECO_BUDU_KEEPINVENTORY.get())).count());
    }

    @Test
    void theExplosiveDollLetsThePlayerDieWithAnExplosion() {
        ServerLevel level = level();
        ServerPlayer player = holding(level, ItemRegistry.MUNECO_BUDU_EXPLOSIVO.get());
        kill(player, DamageTypes.GENERIC);
        assertFalse(player.isAlive());
        // Exactly one explosion is recorded and the doll is not dropped.
        assertEquals(1, level.explosions.size());
        assertEquals(0, itemsOf(level, ItemRegistry.MUNECO_BUDU_EXPLOSIVO.get()));
    }

    @Test
    void aDollForAnotherDeathDoesNotSaveAndIsKept() {
        ServerLevel level = level();
        ServerPlayer player = holding(level, ItemRegistry.MUNECO_BUDU_IGNEO.get());
        // The lava doll does not cover a fall, so the player dies and the doll drops as one item.
        kill(player, DamageTypes.FALL);
        assertFalse(player.isAlive());
        assertEquals(1, itemsOf(level, ItemRegistry.MUNECO_BUDU_IGNEO.get()));
    }

    // 14
    private static void rightClick(Player player) { MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)); }

    /** The extraction bottle used on the victim; the filled bottle moves to slot 1, the doll and a nail go in the hands. */
    private static ItemStack evilDoll(ServerPlayer player, LivingEntity victim) {
        // Using the extraction bottle on the victim fills it, and add moves that filled stack into
        // the inventory. Then the doll goes in the main hand and a nail in the off hand, and the
        // returned stack is the doll itself, so its damage can be watched.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.BOTELLA_EXTRACTORA.get()));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, victim));
        player.getInventory().add(player.getMainHandItem());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.MUNECO_BUDU_MALIGNO.get()));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ItemRegistry.CLAVO.get()));
        return player.getMainHandItem();
    }

    @Test
    void theEvilDollBindsFromTheBottleHurtsTheVictimAndIsConsumedAtItsDeath() {
        ServerLevel level = level();
        Zombie zombie = TestHost.spawn(level, EntityType.ZOMBIE, 2, 1, 0);
        ServerPlayer player = TestHost.player(level, 0, 1, 0);
        ItemStack doll = evilDoll(player, zombie);
        ItemStack bottle = player.getInventory().getItem(1);
        assertTrue(bottle.is(ItemRegistry.BOTELLA_ESENCIA_CAPTURADA.get()));
        // The filled bottle stores the victim's UUID as TargetUUID in custom data and carries the
        // victim's display name.
        assertEquals(zombie.getUUID().toString(), bottle.get(DataComponents.CUSTOM_DATA).getUnsafe().getString("TargetUUID"));
        assertEquals(zombie.getDisplayName().getString(), bottle.getHoverName().getString());

        // Each right click takes 4 health and adds 1 damage to the doll: after use 4 the zombie is
        // at 20 − 16 = 4 with doll damage 4.
        for (int use = 1; use <= 4; use++) {
            rightClick(player);
            assertEquals(20 - 4 * use, zombie.getHealth());
            assertEquals(use, doll.getDamageValue());
        }
        // By the end of the four uses the bottle stack is empty.
        assertTrue(bottle.isEmpty());
        // The fifth click kills the zombie at 4 health, consumes the doll and reports the death in
        // chat.
        rightClick(player);
        assertFalse(zombie.isAlive());
        assertTrue(doll.isEmpty());
        assertTrue(said(player, "ha muerto"));
    }

    @Test
    void aDollFindsItsVictimInAnotherDimensionAndIsConsumedOnceItIsGone() {
        ServerLevel level = level();
        // The victim is in the Nether while the player is in the overworld, and one click still
        // takes it from 20 to 16.
        Zombie zombie = TestHost.spawn(level.getServer().getLevel(Level.NETHER), EntityType.ZOMBIE, 2, 1, 0);
        ServerPlayer player = TestHost.player(level, 0, 1, 0);
        ItemStack doll = evilDoll(player, zombie);
        rightClick(player);
        assertEquals(16, zombie.getHealth());
        // Once the victim is discarded, the next click consumes the doll with the same death
        // message.
        zombie.discard();
        rightClick(player);
        assertTrue(doll.isEmpty());
        assertTrue(said(player, "ha muerto"));
    }

    @Test
    void anEmptyDollWithNoBottleSaysSo() {
        // With no filled bottle the click only sends the vacío message: the doll takes no damage
        // and gets no custom data.
        ServerPlayer player = holding(level(), ItemRegistry.MUNECO_BUDU_MALIGNO.get());
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ItemRegistry.CLAVO.get()));
        rightClick(player);
        assertTrue(said(player, "vacío"));
        assertEquals(0, player.getMainHandItem().getDamageValue());
        assertNull(player.getMainHandItem().get(DataComponents.CUSTOM_DATA));
    }

    // 15
    @Test
    void aZombieBannerDoublesDamageToZombiesUntilItIsBroken() {
        ServerLevel level = level();
        ServerPlayer player = TestHost.player(level, 0, 1, 0);
        Zombie zombie = TestHost.spawn(level, EntityType.ZOMBIE, 2, 1, 0);
        Skeleton skeleton = TestHost.spawn(level, EntityType.SKELETON, -2, 1, 0);
        // The banner is named Estandarte Zombie and placed at (5,1,5) through EntityPlaceEvent.
        // The hand is then emptied, so the later hits are bare-handed.
        ItemStack banner = new ItemStack(Items.WHITE_BANNER);
        banner.set(DataComponents.CUSTOM_NAME, Component.literal("Estandarte Zombie"));
        player.setItemInHand(InteractionHand.MAIN_HAND, banner);
        BlockPos pos = new BlockPos(5, 1, 5);
        BlockState state = Blocks.WHITE_BANNER.defaultBlockState();
        level.setBlockAndUpdate(pos, state);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, player));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        ServerLevel nether = level.getServer().getLevel(Level.NETHER); // the same place in another dimension holds no banner
        ServerPlayer inNether = TestHost.player(nether, 0, 1, 0);
        // The Nether attack and the break at the same position come first, and the overworld
        // banner must still work afterwards.
        inNether.attack(TestHost.spawn(nether, EntityType.ZOMBIE, 2, 1, 0));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(nether, pos, state, inNether));

        // A bare-handed hit takes 1 from the skeleton (20 → 19) but 2 from the zombie (20 → 18)
        // while the banner stands.
        player.attack(zombie);
        player.attack(skeleton);
        assertEquals(18, zombie.getHealth());
        assertEquals(19, skeleton.getHealth());

        // After the break event and the block's removal, the zombie takes only 1 again (18 → 17).
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player));
        level.destroyBlock(pos, false);
        player.attack(zombie);
        assertEquals(17, zombie.getHealth());
    }

    // 16
    @Test
    void criticosAddsAQuarterALevelToAFallingPlayersHitOnly() {
        ServerLevel level = level();
        ServerPlayer player = TestHost.player(level, 0, 1, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, enchanted(level, Items.IRON_SWORD, "criticos", 2));
        Zombie zombie = TestHost.spawn(level, EntityType.ZOMBIE, 1, 1, 0);
        // A positive fall distance while off the ground counts as a critical hit. Criticos 2 adds
        // 2 × 25% = 50% to the 6 damage, 9 in all, so the zombie drops from 20 to 11.
        player.fallDistance = 1;
        player.attack(zombie); // 6 + 50%
        assertEquals(11, zombie.getHealth());
        player.setOnGround(true);
        player.fallDistance = 0;
        player.attack(zombie);
        // On the ground with no fall distance the plain 6 damage applies: 11 → 5.
        assertEquals(5, zombie.getHealth());
    }

    @Test
    void experienciaDropsAnOrbWhereTheVictimDies() {
        ServerLevel level = level();
        ServerPlayer player = TestHost.player(level, 0, 1, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, enchanted(level, Items.IRON_SWORD, "experiencia", 1));
        Zombie zombie = TestHost.spawn(level, EntityType.ZOMBIE, 3, 1, 0);
        // A player-attack source makes the player the killer. Level 1 gives an orb worth exactly
        // the player's XP needed for the next level, at the zombie's position.
        zombie.hurt(level.damageSources().playerAttack(player), 1000);
        List<ExperienceOrb> orbs = level.getEntitiesOfClass(ExperienceOrb.class, zombie.getBoundingBox());
        assertEquals(1, orbs.size());
        assertEquals(0, orbs.get(0).distanceToSqr(zombie));
        assertEquals(player.getXpNeededForNextLevel(), orbs.get(0).getValue());
    }

    @Test
    void expulsionPushesABlockingPlayersAttackerAway() {
        ServerLevel level = level();
        ServerPlayer player = TestHost.player(level, 0, 1, 0);
        // Yaw −90 faces +x, so the raised off-hand shield stops the zombie at x 2. The push
        // direction is (1,0,0), and at level 1 that gives 1.2 along x and a lift of 0.5.
        player.moveTo(0, 1, 0, -90, 0); // facing +x
        player.setItemInHand(InteractionHand.OFF_HAND, enchanted(level, Items.SHIELD, "expulsion", 1));
        player.startUsingItem(InteractionHand.OFF_HAND);
        Zombie zombie = TestHost.spawn(level, EntityType.ZOMBIE, 2, 1, 0);
        zombie.doHurtTarget(player);
        assertEquals(1.2, zombie.getDeltaMovement().x, 1e-9);
        assertEquals(0.5, zombie.getDeltaMovement().y, 1e-9);
        // The zombie behind the player is not blocked, so no push is applied and its velocity
        // stays 0.
        Zombie behind = TestHost.spawn(level, EntityType.ZOMBIE, -2, 1, 0); // the shield does not stop it
        behind.doHurtTarget(player);
        assertEquals(0, behind.getDeltaMovement().length());
    }

    @Test
    void dupleBreaksTheStoneAroundButNotDirtAndWearsTheTool() {
        ServerLevel level = level();
        TestHost.floor(level, 0, 2, Blocks.STONE);
        level.setBlockAndUpdate(new BlockPos(1, 0, 0), Blocks.DIRT.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(-1, 0, 0), Blocks.IRON_ORE.defaultBlockState()); // for the pickaxe, not stone
        ServerPlayer player = TestHost.player(level, 0, 1, 0);
        // Duple 1 gives radius 1, a 3×3×3 cube around the mined block.
        ItemStack pick = enchanted(level, Items.IRON_PICKAXE, "duple", 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, pick);
        BlockPos mined = new BlockPos(0, 0, 0);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, mined, level.getBlockState(mined), player));
        int left = 0;
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) if (!level.getBlockState(new BlockPos(x, 0, z)).isAir()) left++;
        // In the 3×3 layer at y 0, six stone blocks are broken. The stone at x 2 is outside the
        // radius and stays.
        assertEquals(3, left); // the mined block (the host breaks it), the dirt and the ore
        assertTrue(level.getBlockState(new BlockPos(1, 0, 0)).is(Blocks.DIRT));
        assertTrue(level.getBlockState(new BlockPos(2, 0, 0)).is(Blocks.STONE));
        // Each extra block costs one durability, so six broken blocks leave a damage value of 6.
        assertEquals(6, pick.getDamageValue());
    }
}
