// Stand-in (stubs/) for Minecraft's TieredItem.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;
    public TieredItem(Tier tier, Properties properties) {
        // Minecraft always applies the tier's uses; here a preset durability stays.
        super(properties.maxDamage == 0 ? properties.durability(tier.getUses()) : properties);
        this.tier = tier;
    }
    public Tier getTier() { return tier; }
}
