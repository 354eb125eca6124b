/*
 * Item type that adds nothing to Item; its properties go unchanged to super.
 */
package com.example.examplemod;

import net.minecraft.world.item.Item;

/**
 * Triturador de platino.
 */
public class TrituradorItem extends Item {
    public TrituradorItem(Item.Properties properties) {
        super(properties);
    }
}
