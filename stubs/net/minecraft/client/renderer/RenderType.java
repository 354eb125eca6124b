// Stand-in (stubs/) for Minecraft's RenderType.
package net.minecraft.client.renderer;

public record RenderType(String name) {
    private static final RenderType LINES = new RenderType("lines");
    public static RenderType lines() { return LINES; }
}
