// Stand-in for Minecraft 1.6.4's AnvilSaveConverter (SRG names): a world whose region folder
// still holds McRegion files (.mcr) is old; converting rewrites each as Anvil (.mca) with progress.
package net.minecraft.world.storage;

import java.io.File;

import net.minecraft.util.IProgressUpdate;

public class AnvilSaveConverter implements ISaveFormat {
	private final File field_75808_a;

	public AnvilSaveConverter(File savesDirectory) {
		this.field_75808_a = savesDirectory;
	}

	private File[] regions(String worldName, final String suffix) {
		File[] files = new File(new File(this.field_75808_a, worldName), "region").listFiles();
		java.util.List<File> found = new java.util.ArrayList<File>();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].getName().endsWith(suffix)) {
				found.add(files[i]);
			}
		}
		return found.toArray(new File[0]);
	}

	public boolean func_75801_b(String worldName) {
		return this.regions(worldName, ".mcr").length > 0 && this.regions(worldName, ".mca").length == 0;
	}

	public boolean func_75805_a(String worldName, IProgressUpdate progress) {
		File[] old = this.regions(worldName, ".mcr");
		for (int i = 0; i < old.length; i++) {
			String name = old[i].getName();
			if (!old[i].renameTo(new File(old[i].getParentFile(), name.substring(0, name.length() - 4) + ".mca"))) {
				return false;
			}
			progress.func_73718_a((i + 1) * 100 / old.length);
		}
		return true;
	}
}
