// Stand-in (stubs/) for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    /**
     * Vanilla registers each of these sounds; this stub only builds unregistered records.
     */
    public static final SoundEvent ENDER_DRAGON_GROWL = new SoundEvent("entity.ender_dragon.growl");
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("entity.enderman.teleport");
    public static final SoundEvent FISHING_BOBBER_THROW = new SoundEvent("entity.fishing_bobber.throw");
    public static final SoundEvent SKELETON_HURT = new SoundEvent("entity.skeleton.hurt");
    public static final SoundEvent BREWING_STAND_BREW = new SoundEvent("block.brewing_stand.brew");
    public static final SoundEvent TOTEM_USE = new SoundEvent("item.totem.use");
    public static final SoundEvent ARMOR_EQUIP_CHAIN = new SoundEvent("item.armor.equip_chain");
    public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent("block.fire.extinguish");
    public static final SoundEvent GENERIC_EXPLODE = new SoundEvent("entity.generic.explode");
}
