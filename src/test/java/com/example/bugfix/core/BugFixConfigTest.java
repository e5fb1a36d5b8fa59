/*
 * Checks that BugFixCorePlugin.injectData loads and rewrites the config file. The first test
 * passes a game directory, given as mcLocation, whose config holds a single setting. It then reads
 * the rewritten file and the static flags on BugFixConfig and BugFixCorePlugin. The second test
 * passes no directory and expects an IllegalStateException with a fixed message.
 */
package com.example.bugfix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

public class BugFixConfigTest {
	@Test
	public void injectDataReadsAndRewritesTheConfigFile() throws Exception {
		File gameDirectory = Files.createTempDirectory("bugfix").toFile();
		File config = new File(gameDirectory, "config/BugFix.cfg");
		config.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(config);
		// Only this key is written by hand, so any other key present afterwards was added by
		// injectData, as worldgen.fixCaveReachMath with value true shows.
		writer.write("rendering.fixMSAA=false\n");
		writer.close();

		Map<String, Object> data = new HashMap<String, Object>();
		data.put("mcLocation", gameDirectory);
		new BugFixCorePlugin().injectData(data);

		Properties saved = new Properties();
		FileInputStream input = new FileInputStream(config);
		saved.load(input);
		input.close();
		// After the rewrite the file must hold 35 keys, and the hand-set false must survive it.
		assertEquals(35, saved.size());
		assertEquals("false", saved.getProperty("rendering.fixMSAA"));
		assertEquals("true", saved.getProperty("worldgen.fixCaveReachMath"));
		assertFalse(BugFixConfig.fixMSAA);
		assertFalse(BugFixCorePlugin.fixMSAA);
		assertTrue(BugFixConfig.fixMipmapping);
		assertTrue(BugFixCorePlugin.fixSugarCaneBiomeColor);
	}

	@Test
	public void injectDataWithoutTheGameDirectoryIsRefused() {
		try {
			// The empty map has no mcLocation entry, so injectData must throw instead of
			// returning.
			new BugFixCorePlugin().injectData(Collections.<String, Object>emptyMap());
			fail();
		} catch (IllegalStateException expected) {
			assertEquals("Bug Fix could not determine the Minecraft directory", expected.getMessage());
		}
	}
}
