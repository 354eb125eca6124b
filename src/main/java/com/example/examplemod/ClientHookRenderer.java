package com.example.examplemod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only subscriber, so this rendering code is never registered on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "examplemod", value = Dist.CLIENT)
public class ClientHookRenderer {

    /**
     * Draws the hook rope for the local player only. The anchor is read from the dagger's custom
     * data, which DagaAracnidaItem.use writes on the server, so the key names must match that
     * class.
     */
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Solo pintamos en la etapa correcta
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // Revisamos manos
        ItemStack stack = player.getMainHandItem();
        // A dagger in the main hand takes priority. The offhand is only checked when the main hand
        // holds none.
        if (!(stack.getItem() instanceof DagaAracnidaItem)) {
            stack = player.getOffhandItem();
            if (!(stack.getItem() instanceof DagaAracnidaItem)) return;
        }

        // Usamos la API moderna de datos del componente
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = data.getUnsafe();

        // Missing keys read as false and 0.0, so a dagger that was never hooked draws nothing.
        if (tag == null || !tag.getBoolean("IsHooked")) return;

        // Punto de anclaje guardado en la daga
        Vec3 puntoAnclaje = new Vec3(
                tag.getDouble("HookAnchorX"),
                tag.getDouble("HookAnchorY"),
                tag.getDouble("HookAnchorZ")
        );

        // Obtenemos la posición de la cámara para hacer el renderizado en coordenadas globales
        Vec3 cameraPos = mc.gameRenderer.getMainCamera().getPosition();
        float partialTick = event.getPartialTick();

        // A fresh PoseStack carries no view transform of its own. Translating by minus the camera
        // position turns the world coordinates below into camera-relative ones.
        PoseStack poseStack = new PoseStack();
        poseStack.pushPose();

        // Trasladamos el origen del dibujo al sistema de coordenadas global del mundo
        poseStack.translate(-cameraPos.x, -cameraPos.y, -cameraPos.z);

        // Calculamos el origen de la cuerda en la mano del jugador
        // Ajustamos la altura (0.3) para que la línea salga de la altura de la daga y no de los ojos
        Vec3 mano = player.getEyePosition(partialTick).subtract(0, 0.3, 0);

        // Configuramos el buffer de vértices para dibujar líneas directas
        MultiBufferSource.BufferSource bufferSource = mc.renderBuffers().bufferSource();
        // The lines render type needs a normal on every vertex, which is why each vertex sets one.
        VertexConsumer buffer = bufferSource.getBuffer(RenderType.lines());

        // ==========================================
        // DIBUJAR LA CUERDA (Línea MARRÓN)
        // ==========================================
        // Vértice 1 (Manos del jugador): Marrón Tierra (255 de opacidad)
        buffer.addVertex(poseStack.last().pose(), (float)mano.x, (float)mano.y, (float)mano.z)
                .setColor(100, 60, 20, 255)
                .setNormal(0, 1, 0);

        // Vértice 2 (Pared enganchada): El mismo marrón para que la línea sea sólida
        buffer.addVertex(poseStack.last().pose(), (float)puntoAnclaje.x, (float)puntoAnclaje.y, (float)puntoAnclaje.z)
                .setColor(100, 60, 20, 255)
                .setNormal(0, 1, 0);

        // Le decimos al motor de renderizado que proyecte la línea en pantalla
        bufferSource.endBatch(RenderType.lines());

        // Matches the pushPose above.
        poseStack.popPose();
    }
}
