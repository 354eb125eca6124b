/*
 * Checks the rope that ClientHookRenderer draws for DAGA_ARACNIDA. A local player at (0.5, 64,
 * 0.5) uses the item toward a stone block at z 10, and a render event at AFTER_PARTICLES must emit
 * exactly two line vertices, hand and anchor, coloured 100, 60, 20, 255. After the player releases
 * the item, the same event must emit nothing.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import standin.Loader;

class ClientHookRendererTest {

    @Test
    void drawsABrownRopeFromHandToAnchorOnlyWhileHooked() {
        ServerLevel level = Loader.start(true).overworld();
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = new LocalPlayer(level, "Alex");
        player.moveTo(0.5, 64, 0.5);
        mc.player = player;
        mc.gameRenderer.getMainCamera().setPosition(new Vec3(0.5, 65, 0.5));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.DAGA_ARACNIDA.get()));
        level.setBlockAndUpdate(new BlockPos(0, 65, 10), Blocks.STONE.defaultBlockState());
        // This list gathers the line vertices from the buffer source across both render posts, and
        // it is cleared between them.
        List<MultiBufferSource.Vertex> drawn = mc.renderBuffers().bufferSource().vertices(RenderType.lines());

        // The item is used before the first render event, so the rope exists when the event runs.
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, 1f));
        assertEquals(2, drawn.size());
        // Camera-relative: the hand 0.3 below the eyes (65.53), the anchor on the wall's face (z=10).
        assertEquals(0, drawn.get(0).position().distance(new Vector3f(0, 0.23f, 0)), 1e-3);
        // The anchor check allows 0.06, far looser than the hand's 1e-3.
        assertEquals(0, drawn.get(1).position().distance(new Vector3f(0, 0.53f, 9.5f)), 0.06);
        drawn.forEach(v -> assertEquals(List.of(100, 60, 20, 255), List.of(v.red(), v.green(), v.blue(), v.alpha())));

        player.releaseUsingItem();
        // Clearing first means the emptiness check sees only what the second render produced.
        drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, 1f));
        assertTrue(drawn.isEmpty());
    }
}
