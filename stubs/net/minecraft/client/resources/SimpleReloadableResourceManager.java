// Stand-in for Minecraft 1.6.4's SimpleReloadableResourceManager with its default pack:
// resources are loose files under the game directory's assets/minecraft/.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements ResourceManager {
	private final File assets;

	public SimpleReloadableResourceManager(File gameDirectory) {
		this.assets = new File(gameDirectory, "assets/minecraft");
	}

	public Resource func_110536_a(ResourceLocation location) throws IOException {
		// The location's domain is ignored here and every path resolves under assets/minecraft,
		// whereas Minecraft picks the resources by domain.
		final File file = new File(this.assets, location.func_110623_a());
		if (!file.isFile()) {
			throw new FileNotFoundException(location.toString());
		}
		return new Resource() {
			public InputStream func_110527_b() {
				try {
					return new FileInputStream(file);
				} catch (FileNotFoundException e) {
					throw new RuntimeException(e);
				}
			}
		};
	}
}
