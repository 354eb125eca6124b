// Stand-in (stubs/) for Minecraft's VertexConsumer.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/**
 * Only three of Minecraft's vertex methods.
 */
public interface VertexConsumer {
    VertexConsumer addVertex(Matrix4f pose, float x, float y, float z);
    VertexConsumer setColor(int red, int green, int blue, int alpha);
    VertexConsumer setNormal(float x, float y, float z);
}
