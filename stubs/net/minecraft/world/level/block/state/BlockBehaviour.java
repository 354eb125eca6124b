// Stand-in (stubs/) for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        float destroyTime;
        boolean requiresCorrectTool, hasCollision = true, canOcclude = true, liquid;

        public static Properties of() { return new Properties(); }
        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties p = new Properties(), from = block.properties;
            p.destroyTime = from.destroyTime; p.requiresCorrectTool = from.requiresCorrectTool;
            p.hasCollision = from.hasCollision; p.canOcclude = from.canOcclude; p.liquid = from.liquid;
            return p;
        }
        /**
         * Sets only destroy time here; Minecraft's one-value strength also sets explosion
         * resistance to it.
         */
        public Properties strength(float destroyTime) { this.destroyTime = destroyTime; return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectTool = true; return this; }
        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties liquid() { liquid = true; return this; }
    }
}
