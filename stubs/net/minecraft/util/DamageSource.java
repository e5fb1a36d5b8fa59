// Stand-in for Minecraft 1.6.4's DamageSource (SRG names): named damage sources.
package net.minecraft.util;

public class DamageSource {
	public static final DamageSource field_76366_f = new DamageSource("starve");
	public static final DamageSource field_76377_j = new DamageSource("generic");

	public final String field_76373_n;

	public DamageSource(String type) {
		this.field_76373_n = type;
	}
}
