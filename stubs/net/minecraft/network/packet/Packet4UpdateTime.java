// Stand-in for Minecraft 1.6.4's Packet4UpdateTime (SRG names): world age, time of day and
// whether the daylight cycle runs.
package net.minecraft.network.packet;

public class Packet4UpdateTime extends Packet {
	public long field_82562_a;
	public long field_72497_a;
	public boolean doDaylightCycle;

	public Packet4UpdateTime(long worldAge, long time, boolean doDaylightCycle) {
		this.field_82562_a = worldAge;
		this.field_72497_a = time;
		this.doDaylightCycle = doDaylightCycle;
	}
}
