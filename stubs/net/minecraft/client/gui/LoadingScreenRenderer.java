// Stand-in for Minecraft 1.6.4's LoadingScreenRenderer (SRG names): redraws at most every
// 100 ms and keeps each frame it would draw (title, working text, progress; -1 = no bar).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.IProgressUpdate;

public class LoadingScreenRenderer implements IProgressUpdate {
	private String field_73727_a = "";
	private String field_73726_c = "";
	private long field_73723_d;
	public final List<Object[]> drawnFrames = new ArrayList<Object[]>();

	public void func_73720_a(String title) {
		this.field_73726_c = title;
		this.field_73723_d = 0L;
		this.func_73718_a(-1);
	}

	public void func_73719_c(String text) {
		this.field_73727_a = text;
		this.func_73718_a(-1);
	}

	public void func_73718_a(int progress) {
		long now = System.currentTimeMillis();
		if (now - this.field_73723_d >= 100L) {
			this.field_73723_d = now;
			this.drawnFrames.add(new Object[] {this.field_73726_c, this.field_73727_a, progress});
		}
	}
}
