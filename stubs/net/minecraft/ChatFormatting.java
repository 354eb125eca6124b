// Stand-in (stubs/) for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting { DARK_RED, DARK_GREEN, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, AQUA, RED, LIGHT_PURPLE, YELLOW }
