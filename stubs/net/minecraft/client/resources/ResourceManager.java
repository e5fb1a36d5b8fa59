// Stand-in for Minecraft 1.6.4's ResourceManager (SRG names): finds a resource by location.
package net.minecraft.client.resources;

import java.io.IOException;

import net.minecraft.util.ResourceLocation;

public interface ResourceManager {
	Resource func_110536_a(ResourceLocation location) throws IOException;
}
