// Stand-in for Minecraft 1.6.4's CommandTime (SRG names): /time set and /time add on every world.
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class CommandTime {
	/**
	 * There is no usage check here and no day or night words, unlike Minecraft's command.
	 */
	public void func_71515_b(ICommandSender sender, String[] arguments) {
		int value = Integer.parseInt(arguments[1]);
		if (arguments[0].equals("set")) {
			this.func_71552_a(sender, value);
		} else {
			this.func_71553_b(sender, value);
		}
	}

	protected void func_71552_a(ICommandSender sender, int time) {
		for (WorldServer world : MinecraftServer.func_71276_C().field_71305_c) {
			world.func_72877_b(time);
		}
	}

	protected void func_71553_b(ICommandSender sender, int time) {
		for (WorldServer world : MinecraftServer.func_71276_C().field_71305_c) {
			world.func_72877_b(world.func_72820_D() + time);
		}
	}
}
