// Stand-in for Minecraft 1.6.4's Tessellator (SRG names): draws nothing, keeps the brightness
// and colour set for the next vertices.
package net.minecraft.client.renderer;

public class Tessellator {
	public static final Tessellator field_78398_a = new Tessellator();

	public int brightness;
	public float red;

	public void func_78380_c(int brightness) {
		this.brightness = brightness;
	}

	public void func_78386_a(float red, float green, float blue) {
		this.red = red;
	}
}
