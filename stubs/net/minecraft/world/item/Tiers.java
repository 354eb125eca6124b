// Stand-in (stubs/) for Minecraft's Tiers, with the vanilla durabilities and damage bonuses.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(59, 0), STONE(131, 1), IRON(250, 2), DIAMOND(1561, 3), GOLD(32, 0), NETHERITE(2031, 4);

    private final int uses;
    private final float damage;
    Tiers(int uses, float damage) { this.uses = uses; this.damage = damage; }
    @Override public int getUses() { return uses; }
    @Override public float getAttackDamageBonus() { return damage; }
}
