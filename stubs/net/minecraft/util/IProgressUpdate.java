// Stand-in for Minecraft 1.6.4's IProgressUpdate (SRG names): what a long task reports its progress to.
package net.minecraft.util;

public interface IProgressUpdate {
	void func_73720_a(String title);

	void func_73719_c(String text);

	void func_73718_a(int progress);
}
