// Stand-in for Minecraft 1.6.4's GameSettings (SRG names): options.txt, one "key:value" a
// line, read by loadOptions (a bad line is skipped) and rewritten whole by saveOptions.
package net.minecraft.client.settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import net.minecraft.client.Minecraft;

public class GameSettings {
	public boolean field_74337_g;
	public int field_74339_e;
	private File field_74354_ai;

	public GameSettings(Minecraft minecraft, File gameDirectory) {
		this.field_74354_ai = new File(gameDirectory, "options.txt");
		this.func_74300_a();
	}

	public GameSettings() {
	}

	/**
	 * Only anaglyph3d and guiScale are read or written here, whereas Minecraft keeps many more
	 * options in this file.
	 */
	public void func_74300_a() {
		try {
			if (!this.field_74354_ai.exists()) {
				return;
			}
			BufferedReader reader = new BufferedReader(new FileReader(this.field_74354_ai));
			String line;
			while ((line = reader.readLine()) != null) {
				try {
					String[] option = line.split(":");
					if (option[0].equals("anaglyph3d")) {
						this.field_74337_g = option[1].equals("true");
					}
					if (option[0].equals("guiScale")) {
						this.field_74339_e = Integer.parseInt(option[1]);
					}
				} catch (Exception e) {
					System.out.println("Skipping bad option: " + line);
				}
			}
			reader.close();
		} catch (Exception e) {
			System.out.println("Failed to load options");
			e.printStackTrace();
		}
	}

	public void func_74303_b() {
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(this.field_74354_ai));
			writer.println("anaglyph3d:" + this.field_74337_g);
			writer.println("guiScale:" + this.field_74339_e);
			writer.close();
		} catch (Exception e) {
			System.out.println("Failed to save options");
			e.printStackTrace();
		}
	}
}
