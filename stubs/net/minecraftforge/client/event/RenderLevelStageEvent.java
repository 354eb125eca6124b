// Stand-in (stubs/) for Forge's RenderLevelStageEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    /**
     * Five enum stages here; Forge's Stage is a class with more stages.
     */
    public enum Stage { AFTER_SKY, AFTER_SOLID_BLOCKS, AFTER_ENTITIES, AFTER_PARTICLES, AFTER_WEATHER }
    private final Stage stage;
    private final float partialTick;

    public RenderLevelStageEvent(Stage stage, float partialTick) { this.stage = stage; this.partialTick = partialTick; }
    public Stage getStage() { return stage; }
    public float getPartialTick() { return partialTick; }
}
