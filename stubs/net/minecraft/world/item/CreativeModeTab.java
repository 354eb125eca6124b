// Stand-in (stubs/) for Minecraft's CreativeModeTab: a title, an icon and the stacks its generator accepts.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Builder b) { title = b.title; icon = b.icon; generator = b.generator; }
    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return title; }
    public List<ItemStack> getDisplayItems() { return displayItems; }
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Duplicates and any count are accepted; Minecraft throws when a stack's count isn't 1 or
        // the same stack is added twice.
        generator.accept(parameters, displayItems::add);
    }

    public record ItemDisplayParameters(RegistryAccess holders) {}

    public interface Output {
        void accept(ItemStack stack);
        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator generator;
        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        /**
         * With no generator set, buildContents fails here; Minecraft's builder defaults to an
         * empty generator.
         */
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
