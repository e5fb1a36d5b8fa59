// Stand-in for Minecraft 1.6.4's TileEntitySkull.
package net.minecraft.tileentity;

public class TileEntitySkull extends TileEntity {
}
