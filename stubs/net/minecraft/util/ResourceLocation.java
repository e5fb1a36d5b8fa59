// Stand-in for Minecraft 1.6.4's ResourceLocation (SRG names): a resource path, equal by value.
package net.minecraft.util;

public class ResourceLocation {
	private final String path;

	public ResourceLocation(String path) {
		this.path = path;
	}

	public String func_110623_a() {
		return this.path;
	}

	public boolean equals(Object other) {
		return other instanceof ResourceLocation && ((ResourceLocation) other).path.equals(this.path);
	}

	public int hashCode() {
		return this.path.hashCode();
	}

	public String toString() {
		return this.path;
	}
}
