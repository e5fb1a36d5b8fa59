/*
 * Declares the mod to Forge Mod Loader under the id bugfix, and its initialization handler does
 * nothing.
 */
package com.example.bugfix;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;

@Mod(modid = "bugfix", name = "Bug Fix", version = "1.0")
public class BugFix {

	@Mod.EventHandler
	public void init(FMLInitializationEvent e) {
	}

}
