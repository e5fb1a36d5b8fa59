// Stand-in for Minecraft 1.6.4's SoundManager (SRG names): plays nothing, keeps the sounds asked for.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
	public final List<String> playedSounds = new ArrayList<String>();

	public void func_77366_a(String sound, float volume, float pitch) {
		this.playedSounds.add(sound);
	}
}
