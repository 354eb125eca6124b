/*
 * Exercises the mod's items: the four great swords' attribute modifiers, BARA_ENDERMAN's forward
 * teleport and saved mark, DAGA_ARACNIDA's poison, cobwebs and hook, ESPADA_NIGROMANTE's soul
 * counter and summoned allies, and URANIO_BRUTO as brewing and furnace fuel. The helpers put an
 * item in a new player's main hand, trigger its use directly through ItemStack.use, flatten
 * tooltip lines into a single string for substring checks, and compare positions with a 1e-9
 * tolerance. Tests then read outcomes from positions, item custom data, action-bar and chat
 * messages, block states and Forge event results.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ItemsTest {
    private final MinecraftServer server = TestHost.server();
    private final ServerLevel level = server.overworld();

    /**
     * The stack holds one item; a test that needs more raises the count itself.
     */
    private ServerPlayer holding(RegistryObject<Item> item, double x, double y, double z) {
        ServerPlayer player = TestHost.player(level, x, y, z);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
        return player;
    }

    private static InteractionResult rightClick(ServerPlayer player) {
        // Calling ItemStack.use skips the normal packet and interaction path and keeps only the
        // InteractionResult.
        return player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND).getResult();
    }

    private static String tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // An empty tooltip context and the normal flag are used; List.toString joins every line
        // into one string, so tests look only for substrings.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.toString();
    }

    private static void assertAt(ServerPlayer player, double x, double y, double z) {
        // Asserts a distance of zero with a tolerance of 1e-9, reporting the actual position on
        // failure.
        assertEquals(0, player.position().distanceTo(new Vec3(x, y, z)), 1e-9, player.position().toString());
    }

    @Test
    void greatSwordsHaveTierDamageSlowSpeedAndMainHandReach() {
        List<RegistryObject<Item>> swords = List.of(ItemRegistry.GRAN_ESPADA_MADERA, ItemRegistry.GRAN_ESPADA_PIEDRA, ItemRegistry.GRAN_ESPADA_HIERRO, ItemRegistry.GRAN_ESPADA_DIAMANTE);
        for (int i = 0; i < 4; i++) {
            Map<Object, Double> found = new HashMap<>();
            // Every modifier must apply to the main hand; the map is keyed by attribute holder, so
            // a repeated attribute keeps its last amount.
            for (ItemAttributeModifiers.Entry e : new ItemStack(swords.get(i).get()).get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers()) {
                assertEquals(EquipmentSlotGroup.MAINHAND, e.slot());
                found.put(e.attribute(), e.modifier().amount());
            }
            assertEquals(4 + i, found.get(Attributes.ATTACK_DAMAGE), 1e-6); // tier bonuses 0, 1, 2, 3
            // With the vanilla base attack speed of 4.0, a modifier of -3.2 leaves 0.8 attacks per
            // second.
            assertEquals(-3.2, found.get(Attributes.ATTACK_SPEED), 1e-6);
            assertEquals(1.5, found.get(Attributes.ENTITY_INTERACTION_RANGE), 1e-6);
            assertEquals(1.5, found.get(Attributes.BLOCK_INTERACTION_RANGE), 1e-6);
        }
    }

    @Test
    void baraEndermanTeleportsOntoGroundAndReturnsToItsMark() {
        TestHost.floor(level, 64, 10, Blocks.STONE);
        // This block is the step at z=8 that the second use lands on.
        level.setBlockAndUpdate(new BlockPos(0, 65, 8), Blocks.STONE.defaultBlockState());
        ServerPlayer player = holding(ItemRegistry.BARA_ENDERMAN, 0.5, 65, 0.5);

        // Each use moves the player 4 blocks forward along +z: from z=0.5 to 4.5, then to 8.5.
        assertEquals(InteractionResult.SUCCESS, rightClick(player));
        assertAt(player, 0.5, 65, 4.5);
        rightClick(player); // the step at z=8 is climbed
        // The spot at z=8.5 is filled by stone at y=65, so the player is placed on top of it at
        // y=66.
        assertAt(player, 0.5, 66, 8.5);
        level.setBlockAndUpdate(new BlockPos(0, 64, 12), Blocks.STONE.defaultBlockState());
        for (Block hazard : List.of(Blocks.LAVA, Blocks.GLASS)) { // a fluid or a see-through block is no room to stand in
            level.setBlockAndUpdate(new BlockPos(0, 65, 12), hazard.defaultBlockState());
            // A refused jump returns CONSUME and leaves the player where it was.
            assertEquals(InteractionResult.CONSUME, rightClick(player));
            assertAt(player, 0.5, 66, 8.5);
        }

        player.teleportTo(100.5, 65, 100.5); // over the void
        assertEquals(InteractionResult.CONSUME, rightClick(player));
        assertAt(player, 100.5, 65, 100.5);

        // While sneaking, a use saves the current position as the mark and reports "guardado" in
        // the action bar.
        player.setShiftKeyDown(true);
        rightClick(player);
        assertTrue(player.actionBar.get(0).getString().contains("guardado"));
        player.teleportTo(0.5, 65, 0.5);
        // Using the item away from the mark returns the player to it and clears it.
        rightClick(player);
        assertAt(player, 100.5, 65, 100.5);
        rightClick(player); // the mark was cleared: this saves a new one
        assertAt(player, 100.5, 65, 100.5);
        // Index 2 is the third action-bar message, which comes from saving the new mark.
        assertTrue(player.actionBar.get(2).getString().contains("guardado"));

        ServerPlayer inNether = TestHost.player(server.getLevel(Level.NETHER), 0.5, 65, 0.5);
        inNether.setShiftKeyDown(true);
        // The same stack is handed over, so the Nether player carries the overworld mark.
        inNether.setItemInHand(InteractionHand.MAIN_HAND, player.getMainHandItem());
        rightClick(inNether); // the mark is in the overworld
        assertAt(inNether, 0.5, 65, 0.5);
        assertTrue(inNether.actionBar.get(0).getString().contains("otra dimensión"));
        player.teleportTo(0.5, 65, 0.5);
        // The refused cross-dimension attempt left the mark in place, so the overworld player can
        // still return to it.
        rightClick(player);
        assertAt(player, 100.5, 65, 100.5);
    }

    @Test
    void dagaPoisonsWebsAndHooksUntilReleased() {
        ServerPlayer player = holding(ItemRegistry.DAGA_ARACNIDA, 0.5, 64, 0.5);
        Zombie zombie = TestHost.spawn(level, EntityType.ZOMBIE, 0.5, 64, 2.5);
        player.attack(zombie);
        MobEffectInstance poison = zombie.getEffect(MobEffects.POISON);
        // The hit gives infinite Poison at amplifier 1 and puts a cobweb in the zombie's block.
        assertTrue(poison.isInfiniteDuration() && poison.getAmplifier() == 1);
        assertEquals(Blocks.COBWEB, level.getBlockState(zombie.blockPosition()).getBlock());

        // A yaw of 180 faces -z, where nothing is in reach, so the use passes and no use begins.
        player.moveTo(0.5, 64, 0.5, 180, 0); // looking at nothing
        assertEquals(InteractionResult.PASS, rightClick(player));
        assertFalse(player.isUsingItem());

        // The stone column at z=-10 gives the hook a target; its near face is at z=-9, which is
        // the anchor checked within 0.06.
        for (int y = 60; y < 70; y++) level.setBlockAndUpdate(new BlockPos(0, y, -10), Blocks.STONE.defaultBlockState());
        assertEquals(InteractionResult.CONSUME, rightClick(player));
        CompoundTag hook = player.getMainHandItem().get(DataComponents.CUSTOM_DATA).copyTag();
        assertTrue(hook.getBoolean("IsHooked"));
        assertEquals(-9.0, hook.getDouble("HookAnchorZ"), 0.06);
        TestHost.tick(server, 1);
        // One tick later the player is being pulled toward the anchor faster than one block per
        // tick.
        assertTrue(player.getDeltaMovement().z < -1);

        player.releaseUsingItem();
        assertFalse(player.getMainHandItem().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("IsHooked"));
        // After release the item fails for 39 ticks and works again on the 40th.
        TestHost.tick(server, 39);
        assertEquals(InteractionResult.FAIL, rightClick(player));
        TestHost.tick(server, 1);
        assertEquals(InteractionResult.CONSUME, rightClick(player));

        player.teleportTo(0.5, 64, 400); // past 300 blocks the rope lets go
        TestHost.tick(server, 1);
        assertFalse(player.isUsingItem());
        assertFalse(player.getMainHandItem().get(DataComponents.CUSTOM_DATA).copyTag().getBoolean("IsHooked"));
    }

    @Test
    void espadaNigromanteStoresSoulsAndSummonsAlliesThatAttackWhatItsHolderHits() {
        ServerPlayer player = holding(ItemRegistry.ESPADA_NIGROMANTE, 0.5, 64, 0.5);
        ItemStack sword = player.getMainHandItem();
        for (int kill = 1; kill <= 6; kill++) {
            // Zombies are spread along z from 41.5 to 46.5 and attacked until dead; each kill
            // stores a soul, and the count stops at 5.
            Zombie zombie = TestHost.spawn(level, EntityType.ZOMBIE, 0.5, 64, 40.5 + kill);
            while (zombie.isAlive()) player.attack(zombie);
            if (kill == 2) assertTrue(tooltip(sword).contains("2/5"));
        }
        assertTrue(tooltip(sword).contains("5/5"));

        rightClick(player);
        String tag = "aliado_nigromante_" + player.getUUID();
        // Allies carry a tag built from the owner's UUID and must be found within 4 blocks of the
        // player.
        List<Mob> allies = level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(4), m -> m.getTags().contains(tag));
        assertEquals(5, allies.size());
        for (Mob ally : allies) {
            assertTrue(ally.hasGlowingTag() && ally.getCustomName().getString().contains("Steve"));
            assertTrue(ally.goalSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof SeguirInvocadorGoal));
            // Vanilla targeting goals are removed so that allies target only what their holder
            // attacks.
            assertTrue(ally.targetSelector.getAvailableGoals().stream().noneMatch(g -> g.getGoal() instanceof NearestAttackableTargetGoal || g.getGoal() instanceof HurtByTargetGoal));
        }
        // Summoning uses up every stored soul.
        assertTrue(tooltip(sword).contains("0/5"));

        Skeleton enemy = TestHost.spawn(level, EntityType.SKELETON, 3.5, 64, 0.5);
        player.attack(enemy);
        allies.forEach(ally -> assertSame(enemy, ally.getTarget()));

        rightClick(player);
        Component last = player.chat.get(player.chat.size() - 1);
        // With no souls left, a use only posts a red chat message.
        assertTrue(last.getString().contains("no tiene almas") && last.getStyle() == ChatFormatting.RED);
    }

    @Test
    void uraniumFuelsABrewingStandUpTo15AndBurnsInAFurnace() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pos, Blocks.BREWING_STAND.defaultBlockState());
        BrewingStandBlockEntity stand = (BrewingStandBlockEntity) level.getBlockEntity(pos);
        ServerPlayer player = holding(ItemRegistry.URANIO_BRUTO, 0.5, 64, 1.5);
        player.getMainHandItem().setCount(3);

        // Each row is {fuel before, fuel expected after, uranium left}: at 10 and 15 the stand
        // gains 5 and one item is used, while at 16 nothing changes.
        for (int[] fuel : new int[][] {{10, 15, 2}, {15, 20, 1}, {16, 16, 1}}) {
            CompoundTag tag = new CompoundTag();
            tag.putShort("Fuel", (short) fuel[0]);
            // Loading an NBT tag sets the stand's fuel directly; saveWithoutMetadata reads it
            // back.
            stand.loadWithComponents(tag, level.registryAccess());
            boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
            assertEquals(fuel[1], stand.saveWithoutMetadata(level.registryAccess()).getShort("Fuel"));
            assertEquals(fuel[2], player.getMainHandItem().getCount());
            // The event is cancelled exactly when uranium is consumed, so vanilla handling
            // proceeds at fuel 16.
            assertEquals(fuel[0] <= 15, cancelled);
        }

        FurnaceFuelBurnTimeEvent burn = new FurnaceFuelBurnTimeEvent(new ItemStack(ItemRegistry.URANIO_BRUTO.get()), 0);
        MinecraftForge.EVENT_BUS.post(burn);
        // 16000 ticks is 800 seconds at 20 ticks per second.
        assertEquals(16000, burn.getBurnTime());
    }
}
