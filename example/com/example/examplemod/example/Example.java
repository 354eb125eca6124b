/*
 * Boots a server through Loader, adds one player to the overworld, then prints what the examplemod
 * namespace contributes. It lists the mod's ids in the block, item, mob effect, potion and
 * enchantment registries, reports whether the lunasangrienta command exists, and lists each stack
 * of the mod's creative tab. The tab is filled with buildContents before its display items are
 * read.
 */
package com.example.examplemod.example;

import com.example.examplemod.ModCreativeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import standin.Loader;

/**
 * Loads the mod through the stand-in host's loader on a server with an overworld and one player,
 * and prints what the mod registered.
 */
public class Example {
    public static void main(String[] args) {
        // The overworld from this server is used both for the player and for the registry access
        // that fills the tab.
        MinecraftServer server = Loader.start(false);
        ServerLevel overworld = server.overworld();
        overworld.addFreshEntity(new ServerPlayer(overworld, "Steve"));

        print("Blocks", Registries.BLOCK);
        print("Items", Registries.ITEM);
        print("Mob effects", Registries.MOB_EFFECT);
        print("Potions", Registries.POTION);
        print("Enchantments", Registries.ENCHANTMENT);
        System.out.println("Command /lunasangrienta registered: " + server.getCommands().has("lunasangrienta"));

        CreativeModeTab tab = ModCreativeTab.EXAMPLE_TAB.get();
        // The display list is read only after buildContents has run with the level's registry
        // access.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(overworld.registryAccess()));
        System.out.println("Creative tab \"" + tab.getDisplayName().getString() + "\" (" + tab.getDisplayItems().size() + " stacks):");
        for (ItemStack stack : tab.getDisplayItems()) {
            // Takes the first non-null component in this order: potion contents, then stored
            // enchantments, then custom name. A potion therefore shows its potion, a book its
            // enchantments and a named stack its name.
            Object extra = stack.get(DataComponents.POTION_CONTENTS) != null ? stack.get(DataComponents.POTION_CONTENTS)
                    : stack.get(DataComponents.STORED_ENCHANTMENTS) != null ? stack.get(DataComponents.STORED_ENCHANTMENTS)
                    : stack.get(DataComponents.CUSTOM_NAME);
            System.out.println("  " + stack.getItem().getDescriptionId() + (extra == null ? "" : " " + extra));
        }
    }

    private static <T> void print(String title, ResourceKey<? extends Registry<T>> key) {
        // Ids outside the examplemod namespace are dropped, so the count in parentheses covers
        // only the mod's own entries, which are then joined with a comma and a space.
        var ids = BuiltInRegistries.get(key).holders().stream().map(h -> h.key().location())
                .filter(id -> id.namespace().equals("examplemod")).map(Object::toString).toList();
        System.out.println(title + " (" + ids.size() + "): " + String.join(", ", ids));
    }
}
