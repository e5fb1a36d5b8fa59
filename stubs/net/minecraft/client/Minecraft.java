// Stand-in for Minecraft 1.6.4's Minecraft (SRG names): the client. startGame loads the
// options, creates the display through Forge and builds the block atlas; there is no game loop.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.audio.SoundManager;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.LoadingScreenRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.ResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.storage.AnvilSaveConverter;
import net.minecraft.world.storage.ISaveFormat;
import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class Minecraft {
	private static Minecraft field_71432_P;

	public final File field_71412_D;
	public int field_71443_c = 854;
	public int field_71440_d = 480;
	public GameSettings field_71474_y;
	public WorldClient field_71441_e;
	public EntityClientPlayerMP field_71439_g;
	public GuiScreen field_71462_r;
	public SoundManager field_71416_A = new SoundManager();
	public FontRenderer field_71466_p = new FontRenderer();
	public RenderGlobal field_71438_f = new RenderGlobal();
	public TextureManager field_71446_o;
	private ResourceManager field_110451_am;
	private LoadingScreenRenderer field_71461_s = new LoadingScreenRenderer();
	private ISaveFormat field_71469_aa;
	public MinecraftServer field_71437_Z;

	public Minecraft(File gameDirectory) {
		this.field_71412_D = gameDirectory;
		this.field_71469_aa = new AnvilSaveConverter(new File(gameDirectory, "saves"));
		field_71432_P = this;
	}

	public static Minecraft func_71410_x() {
		return field_71432_P;
	}

	/**
	 * Only the options, display, alpha test and block atlas are set up here, while Minecraft's
	 * startGame also builds renderers, fonts and sound.
	 */
	public void func_71384_a() throws LWJGLException {
		this.field_71474_y = new GameSettings(this, this.field_71412_D);
		try {
			ForgeHooksClient.createDisplay();
		} catch (LWJGLException e) {
			e.printStackTrace();
			Display.create();
		}
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
		this.field_110451_am = new SimpleReloadableResourceManager(this.field_71412_D);
		this.field_71446_o = new TextureManager(this.field_110451_am);
		this.field_71446_o.func_130088_a(TextureMap.field_110575_b, new TextureMap(0, "textures/blocks"));
	}

	public void func_110436_a() {
		this.field_71446_o.func_110549_a(this.field_110451_am);
	}

	public void func_71403_a(WorldClient world) {
		this.field_71441_e = world;
	}

	/**
	 * No integrated server is started here, unlike Minecraft.
	 */
	public void func_71371_a(String folder, String name, WorldSettings settings) {
		this.func_71403_a((WorldClient) null);
		if (settings == null) {
			settings = new WorldSettings(0L);
		}
		this.field_71461_s.func_73720_a(I18n.func_135053_a("menu.loadingLevel"));
	}

	/** Waits for the integrated server, showing its message on the loading screen. */
	public void continueWorldLoading() {
		try {
			while (!this.field_71437_Z.func_71200_ad()) {
				String message = this.field_71437_Z.func_71195_b_();
				if (message != null) {
					this.field_71461_s.func_73719_c(I18n.func_135053_a(message));
				} else {
					this.field_71461_s.func_73719_c("");
				}
				Thread.sleep(20L);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		this.func_71373_a(null);
	}

	public void func_71354_a(int dimension) {
		this.field_71439_g = new EntityClientPlayerMP(this.field_71441_e);
		this.field_71439_g.field_71093_bK = dimension;
	}

	/**
	 * Unlike Minecraft, a null screen stays null here, with no main menu or game-over fallback,
	 * and the size is always half the display instead of the scaled resolution.
	 */
	public void func_71373_a(GuiScreen screen) {
		this.field_71462_r = screen;
		if (screen != null) {
			screen.func_73872_a(this, this.field_71443_c / 2, this.field_71440_d / 2);
		}
	}
}
