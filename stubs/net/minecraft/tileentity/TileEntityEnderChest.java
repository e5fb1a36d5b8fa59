// Stand-in for Minecraft 1.6.4's TileEntityEnderChest.
package net.minecraft.tileentity;

public class TileEntityEnderChest extends TileEntity {
}
