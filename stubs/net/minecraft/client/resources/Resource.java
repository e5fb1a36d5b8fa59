// Stand-in for Minecraft 1.6.4's Resource (SRG names): a resource's contents.
package net.minecraft.client.resources;

import java.io.InputStream;

public interface Resource {
	InputStream func_110527_b();
}
