/*
 * Exercises the video options screen through the real GUI: opening it with M, cycling values with
 * buttons 201 to 203, saving and reloading options.txt, returning with button 200 or Escape,
 * samples reaching the display, and a config flag that turns a patch off. button finds a GuiButton
 * by id via reflection on field_73887_h, and click presses it on the current screen.
 */
package com.example.bugfix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.launchwrapper.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

import com.example.bugfix.LaunchRunner;

@RunWith(LaunchRunner.class)
public class VideoOptionsTest {
	private final Minecraft minecraft = Minecraft.func_71410_x();

	private static GuiButton button(GuiScreen screen, int buttonId) throws Exception {
		Field buttons = GuiScreen.class.getDeclaredField("field_73887_h");
		buttons.setAccessible(true);
		for (Object button : (List) buttons.get(screen)) {
			if (((GuiButton) button).field_73741_f == buttonId) {
				return (GuiButton) button;
			}
		}
		throw new AssertionError("no button " + buttonId);
	}

	private void click(int buttonId) throws Exception {
		GuiButton button = button(minecraft.field_71462_r, buttonId);
		// Pressing one pixel inside the button's corner with mouse button 0 passes the hit test.
		HostFixture.call(minecraft.field_71462_r, "func_73864_a", button.field_73746_c + 1, button.field_73743_d + 1, 0);
	}


	/**
	 * Overwrites the file with this one line, creating missing parent folders first.
	 */
	private static void writeLine(File file, String line) throws Exception {
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(line + "\n");
		writer.close();
	}

	@Test
	public void theMKeyOpensTheOptionsWhoseButtonsCycleAndSaveTheValues() throws Exception {
		MSAAHooks.setRequestedSamples(0);
		BiomeBlendHooks.setRequestedBiomeBlendRadius(1);
		MipmapHooks.setRequestedMipLevel(4);
		GuiVideoSettings video = new GuiVideoSettings(null, minecraft.field_71474_y);
		minecraft.func_71373_a(video);
		HostFixture.call(video, "func_73869_a", 'm', Keyboard.KEY_M);
		assertTrue(minecraft.field_71462_r instanceof BugFixVideoOptionsGui);

		// One click on each button must turn mip level 4 into 0, blend radius 1 into 2 and samples
		// 0 into 2, and write all three to options.txt.
		click(201);
		click(202);
		click(203);
		assertEquals(0, MipmapHooks.getRequestedMipLevel());
		assertEquals("MSAA: 2x", button(minecraft.field_71462_r, 203).field_73744_e);
		String saved = new String(Files.readAllBytes(new File(minecraft.field_71412_D, "options.txt").toPath()));
		assertTrue(saved, saved.contains("mipmapLevels:0") && saved.contains("biomeBlendRadius:2") && saved.contains("msaaSamples:2"));

		MSAAHooks.setRequestedSamples(8);
		BiomeBlendHooks.setRequestedBiomeBlendRadius(5);
		MipmapHooks.setRequestedMipLevel(3);
		// A fresh GameSettings reads options.txt back, overriding the 8, 5 and 3 just set.
		GameSettings reloaded = new GameSettings(minecraft, minecraft.field_71412_D);
		assertEquals(2, reloaded.getClass().getField("msaaSamples").getInt(reloaded));
		assertEquals(2, MSAAHooks.getRequestedSamples());
		assertEquals(2, BiomeBlendHooks.getRequestedBiomeBlendRadius());
		assertEquals(0, MipmapHooks.getRequestedMipLevel());

		// Both button 200 and Escape must return to the same GuiVideoSettings object.
		click(200);
		assertSame(video, minecraft.field_71462_r);
		HostFixture.call(video, "func_73869_a", 'm', Keyboard.KEY_M);
		HostFixture.call(minecraft.field_71462_r, "func_73869_a", '\u001b', Keyboard.KEY_ESCAPE);
		assertSame(video, minecraft.field_71462_r);
	}

	@Test
	public void savedSamplesReachTheDisplayAndARefusalFallsBackToNone() throws Exception {
		writeLine(new File(minecraft.field_71412_D, "options.txt"), "msaaSamples:4");
		Display.maxSamples = 8;
		new Minecraft(minecraft.field_71412_D).func_71384_a();
		assertEquals(4, GL11.glGetInteger(GL11.GL_SAMPLES));
		assertEquals(8, GL11.glGetInteger(GL11.GL_STENCIL_BITS));

		// The saved 4 fits a limit of 8, but with a limit of 2 startup falls back to 0 samples. 8
		// stencil bits are requested either way.
		Display.maxSamples = 2;
		new Minecraft(minecraft.field_71412_D).func_71384_a();
		assertEquals(0, GL11.glGetInteger(GL11.GL_SAMPLES));
		assertEquals(8, GL11.glGetInteger(GL11.GL_STENCIL_BITS));
	}

	@Test
	public void aFlagSetToFalseLeavesItsTargetUnpatched() throws Exception {
		File gameDirectory = Files.createTempDirectory("bugfix").toFile();
		writeLine(new File(gameDirectory, "config/BugFix.cfg"), "rendering.fixMSAA=false");
		writeLine(new File(gameDirectory, "options.txt"), "msaaSamples:4");
		Display.maxSamples = 8;
		// With rendering.fixMSAA=false, samples stay 0 despite msaaSamples:4. GameSettings must
		// lack msaaSamples yet keep mipmapLevels, so only that flag's patch is skipped.
		ClassLoader loader = Launch.boot(gameDirectory);
		assertEquals(0, GL11.glGetInteger(GL11.GL_SAMPLES));
		try {
			loader.loadClass("net.minecraft.client.settings.GameSettings").getField("msaaSamples");
			fail();
		} catch (NoSuchFieldException expected) {
			loader.loadClass("net.minecraft.client.settings.GameSettings").getField("mipmapLevels");
		}
	}
}
