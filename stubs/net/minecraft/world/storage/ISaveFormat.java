// Stand-in for Minecraft 1.6.4's ISaveFormat (SRG names): old-format detection and conversion.
package net.minecraft.world.storage;

import net.minecraft.util.IProgressUpdate;

public interface ISaveFormat {
	boolean func_75801_b(String worldName);

	boolean func_75805_a(String worldName, IProgressUpdate progress);
}
