// Stand-in for Minecraft 1.6.4's TileEntitySign.
package net.minecraft.tileentity;

public class TileEntitySign extends TileEntity {
}
