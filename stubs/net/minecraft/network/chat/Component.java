// Stand-in (stubs/) for Minecraft's Component (and MutableComponent): text, siblings and one style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    private Component(String text) { this.text = text; }
    public static Component literal(String text) { return new Component(text); }
    public static Component translatable(String key) { return new Component(key); }

    public Component append(Component sibling) { siblings.add(sibling); return this; }
    public Component withStyle(ChatFormatting style) { this.style = style; return this; }
    public ChatFormatting getStyle() { return style; }
    /** The text with its siblings; a translatable component shows its key. */
    public String getString() {
        StringBuilder b = new StringBuilder(text);
        siblings.forEach(s -> b.append(s.getString()));
        return b.toString();
    }
    @Override public String toString() { return getString(); }
}
