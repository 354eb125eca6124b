package com.example.examplemod;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

/**
 * Rompehuesos: espada única de hierro. El daño extra contra objetivos con Lentitud o Debilidad
 * está en Espadasunicas.
 */
public class ItemRompehuesos extends SwordItem {
    public ItemRompehuesos(Properties properties) {
        super(Tiers.IRON, properties.attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F)));
    }
}
