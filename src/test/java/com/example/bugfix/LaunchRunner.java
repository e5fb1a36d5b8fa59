package com.example.bugfix;

import java.nio.file.Files;

import net.minecraft.launchwrapper.Launch;

import org.junit.runners.BlockJUnit4ClassRunner;

/**
 * Runs a test class inside the start: Launch boots the coremod and the game on a fresh game
 * directory, and the test class is loaded through its LaunchClassLoader, as the game's classes are.
 */
public class LaunchRunner extends BlockJUnit4ClassRunner {
	public LaunchRunner(Class<?> testClass) throws Exception {
		super(Class.forName(testClass.getName(), true, Launch.boot(Files.createTempDirectory("bugfix").toFile())));
	}
}
