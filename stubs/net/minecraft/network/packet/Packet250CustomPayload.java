// Stand-in for Minecraft 1.6.4's Packet250CustomPayload (SRG names): a channel and its data.
package net.minecraft.network.packet;

public class Packet250CustomPayload extends Packet {
	public String field_73630_a;
	public int field_73628_b;
	public byte[] field_73629_c;

	public Packet250CustomPayload(String channel, byte[] data) {
		if (channel.length() > 20) {
			throw new IllegalArgumentException("Channel name too long: " + channel);
		}
		this.field_73630_a = channel;
		this.field_73629_c = data;
		this.field_73628_b = data == null ? 0 : data.length;
	}
}
