// Stand-in for Minecraft 1.6.4's EntityClientPlayerMP (SRG names).
package net.minecraft.client.entity;

import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayerSP {
	public EntityClientPlayerMP(World world) {
		super(world);
	}
}
