// Stand-in (stubs/) for Minecraft's MultiBufferSource: its consumers keep the vertices they receive.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    record Vertex(Vector3f position, int red, int green, int blue, int alpha) {}

    /**
     * Keeps vertices per render type for reading back, where Minecraft's buffers send them for
     * drawing.
     */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<Vertex>> vertices = new HashMap<>();

        public List<Vertex> vertices(RenderType type) { return vertices.computeIfAbsent(type, t -> new ArrayList<>()); }
        /**
         * Does nothing, unlike Minecraft, which draws the batch.
         */
        public void endBatch(RenderType type) {}
        @Override
        public VertexConsumer getBuffer(RenderType type) {
            List<Vertex> out = vertices(type);
            return new VertexConsumer() {
                @Override public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                    out.add(new Vertex(pose.transformPosition(new Vector3f(x, y, z)), 255, 255, 255, 255));
                    return this;
                }
                @Override public VertexConsumer setColor(int r, int g, int b, int a) {
                    out.set(out.size() - 1, new Vertex(out.get(out.size() - 1).position(), r, g, b, a));
                    return this;
                }
                @Override public VertexConsumer setNormal(float x, float y, float z) { return this; }
            };
        }
    }
}
