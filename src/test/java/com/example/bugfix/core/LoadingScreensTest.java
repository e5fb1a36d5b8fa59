/*
 * Drives the patched loading screens and checks what they draw. It reads frames from the
 * LoadingScreenRenderer in Minecraft's private field_71461_s, strings from
 * field_71466_p.drawnStrings and rectangles from Gui.drawnRects. It also reads the static
 * LoadingProgressState the screens share. Tests cover preparing the spawn area, changing to
 * dimension -1, converting a save with an .mcr region file, the pause menu, and the progress
 * state's own bounds and labels.
 */
package com.example.bugfix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiDownloadTerrain;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.LoadingScreenRenderer;
import net.minecraft.network.packet.Packet9Respawn;
import net.minecraft.world.WorldSettings;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.example.bugfix.LaunchRunner;

@RunWith(LaunchRunner.class)
public class LoadingScreensTest extends HostFixture {
	private LoadingScreenRenderer loadingScreen() throws Exception {
		Field field = minecraft.getClass().getDeclaredField("field_71461_s");
		field.setAccessible(true);
		return (LoadingScreenRenderer) field.get(minecraft);
	}

	private List<String> drawnTexts() {
		List<String> texts = new ArrayList<String>();
		for (Object[] drawn : minecraft.field_71466_p.drawnStrings) {
			texts.add((String) drawn[0]);
		}
		// Clears the recorded strings after copying them, so each call returns only what was drawn
		// since the last one.
		minecraft.field_71466_p.drawnStrings.clear();
		return texts;
	}

	@Test
	public void theSpawnAreaLoadingScreenShowsTheChunksPrepared() throws Exception {
		minecraft.field_71437_Z = minecraftServer;
		call(minecraftServer, "func_71222_d");
		// 625 chunks, a 25 × 25 area, must be prepared, and progress must then read 100.
		assertEquals(625, server.chunks.size());
		assertEquals(100, LoadingProgressState.getProgress());
		// continueWorldLoading runs on this thread while a second thread sets field_71296_Q after
		// 100 ms. The last frame must show 100 at index 2, and progress must be reset to -1.
		new Thread() {
			public void run() {
				try {
					Thread.sleep(100L);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
				minecraftServer.field_71296_Q = true;
			}
		}.start();
		minecraft.continueWorldLoading();
		Object[] frame = loadingScreen().drawnFrames.get(loadingScreen().drawnFrames.size() - 1);
		assertEquals(100, frame[2]);
		assertEquals(-1, LoadingProgressState.getProgress());
	}

	@Test
	public void aDimensionChangeShowsItsLabelAndTheDestinationsProgress() throws Exception {
		// func_71027_c(-1) runs on its own thread. The loop polls every millisecond until the last
		// sent packet is a Packet9Respawn, with sent 0 meaning nothing has been sent yet.
		Thread travel = new Thread() {
			public void run() {
				player.func_71027_c(-1);
			}
		};
		travel.start();
		for (int sent = 0; sent == 0 || !(player.field_71135_a.sentPackets.get(sent - 1) instanceof Packet9Respawn);) {
			Thread.sleep(1L);
			sent = player.field_71135_a.sentPackets.size();
		}
		// Delivering the respawn packet must open a GuiDownloadTerrain, which the cast relies on.
		deliver();
		GuiDownloadTerrain screen = (GuiDownloadTerrain) minecraft.field_71462_r;
		screen.func_73863_a(0, 0, 0.0F);
		// Waits at most 4 s for the travel thread, then clears the recorded rectangles and strings
		// so only the next draw is checked.
		travel.join(4000L);
		Gui.drawnRects.clear();
		drawnTexts();
		screen.func_73863_a(0, 0, 0.0F);
		// Expects an empty title, the Nether label and a status line, with the last rectangle 100
		// wide.
		assertEquals(java.util.Arrays.asList("", "Entering the Nether", "Building terrain"), drawnTexts());
		int[] bar = Gui.drawnRects.get(Gui.drawnRects.size() - 1);
		assertEquals(100, bar[2] - bar[0]);
		// A second delivery hands over what was sent after the respawn. Afterwards no screen is
		// open and the progress state is inactive.
		deliver();
		assertNull(minecraft.field_71462_r);
		assertFalse(LoadingProgressState.isActive());
	}

	@Test
	public void anOldWorldIsConvertedOnTheLoadingScreenFirst() throws Exception {
		File region = new File(minecraft.field_71412_D, "saves/old/region");
		region.mkdirs();
		// An empty r.0.0.mcr file must be converted to r.0.0.mca, with the conversion title drawn
		// before the world-switch title.
		new File(region, "r.0.0.mcr").createNewFile();
		minecraft.func_71371_a("old", "Old", null);
		assertTrue(new File(region, "r.0.0.mca").isFile());
		assertTrue(titles().toString(), titles().indexOf("Converting World to Anvil") < titles().indexOf("Switching worlds"));
		// Frames are cleared so the new world's titles are checked on their own.
		loadingScreen().drawnFrames.clear();
		minecraft.func_71371_a("new", "New", new WorldSettings(1L));
		assertEquals(java.util.Arrays.asList("Switching worlds", "Loading world"), titles());
	}

	private List<Object> titles() throws Exception {
		List<Object> titles = new ArrayList<Object>();
		for (Object[] frame : loadingScreen().drawnFrames) {
			titles.add(frame[0]);
		}
		return titles;
	}

	@Test
	public void thePauseMenuShowsSavingWhileItsCounterIsBelow20() {
		GuiIngameMenu menu = new GuiIngameMenu();
		minecraft.func_71373_a(menu);
		drawnTexts();
		menu.func_73863_a(0, 0, 0.5F);
		assertTrue(drawnTexts().contains("Saving level.."));
		// After 20 calls of func_73876_c, the saving label must no longer be drawn.
		for (int tick = 0; tick < 20; tick++) {
			menu.func_73876_c();
		}
		menu.func_73863_a(0, 0, 0.5F);
		assertFalse(drawnTexts().contains("Saving level.."));
	}

	@Test
	public void progressStaysWithinBoundsAndTransitionsAreNamed() {
		// Progress is clamped: 150 reads as 100 and -5 as 0. 700 chunk loads after serverBegin
		// also read as 100, not more.
		LoadingProgressState.beginDimension();
		LoadingProgressState.setDimensionProgress(150);
		assertEquals(100, LoadingProgressState.getProgress());
		LoadingProgressState.setDimensionProgress(-5);
		assertEquals(0, LoadingProgressState.getProgress());
		LoadingProgressState.serverBegin();
		for (int chunk = 0; chunk < 700; chunk++) {
			LoadingProgressState.serverChunkLoaded();
		}
		assertEquals(100, LoadingProgressState.getProgress());
		String[] expected = {"Entering the Nether", "Leaving the Nether", "Entering the End", "Leaving the End", null};
		// Each pair is a from and a to dimension. The pair -1 to 1 has no label, and its terrain
		// title then falls back to the default passed in instead of the empty string.
		int[][] transitions = {{0, -1}, {-1, 0}, {0, 1}, {1, 0}, {-1, 1}};
		for (int i = 0; i < transitions.length; i++) {
			LoadingProgressState.beginDimensionTransition(transitions[i][0], transitions[i][1]);
			assertEquals(expected[i], LoadingProgressState.getDimensionLoadingText());
			assertEquals(expected[i] == null ? "Downloading terrain" : "", LoadingProgressState.getTerrainScreenTitle("Downloading terrain"));
		}
	}
}
