// Stand-in for Minecraft 1.6.4's Icon: a texture region.
package net.minecraft.util;

public interface Icon {
}
