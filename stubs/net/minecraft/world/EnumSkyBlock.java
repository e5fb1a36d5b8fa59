// Stand-in for Minecraft 1.6.4's EnumSkyBlock: the two kinds of light.
package net.minecraft.world;

public enum EnumSkyBlock {
	Sky,
	Block
}
