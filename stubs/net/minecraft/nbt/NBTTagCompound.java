// Stand-in for Minecraft 1.6.4's NBTTagCompound (SRG names): named values; a missing boolean reads false.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, Object> tags = new HashMap<String, Object>();

	public void func_74757_a(String name, boolean value) {
		this.tags.put(name, Byte.valueOf((byte) (value ? 1 : 0)));
	}

	/**
	 * A stored value of another type throws ClassCastException here; Minecraft wraps that in a
	 * crash report.
	 */
	public boolean func_74767_n(String name) {
		Object tag = this.tags.get(name);
		return tag != null && ((Byte) tag).byteValue() != 0;
	}

	public void func_74768_a(String name, int value) {
		this.tags.put(name, Integer.valueOf(value));
	}

	public int func_74762_e(String name) {
		Object tag = this.tags.get(name);
		return tag == null ? 0 : ((Integer) tag).intValue();
	}

	public void func_74766_a(String name, NBTTagCompound compound) {
		this.tags.put(name, compound);
	}

	public NBTTagCompound func_74775_l(String name) {
		Object tag = this.tags.get(name);
		return tag == null ? new NBTTagCompound() : (NBTTagCompound) tag;
	}
}
