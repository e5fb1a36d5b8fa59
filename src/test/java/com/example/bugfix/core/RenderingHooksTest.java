/*
 * Checks client rendering patches on the fixture's client world and Minecraft instance: biome
 * colour blending and its cache, atlas mipmaps and sprite padding, per-sprite mipmap rules,
 * destroy stages on a chest, spider eyes, piston arm lighting and where fluid drips appear.
 * writeSprite puts textures into the game directory so that a resource reload picks them up.
 */
package com.example.bugfix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.DestroyBlockProgress;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderSpider;
import net.minecraft.client.renderer.texture.Stitcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntityChestRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.biome.BiomeGenBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lwjgl.opengl.GL11;

import com.example.bugfix.LaunchRunner;

@RunWith(LaunchRunner.class)
public class RenderingHooksTest extends HostFixture {
	/**
	 * Frames stack vertically, so the image is size wide and size * frames tall. It is filled with
	 * alternating opaque and fully transparent pixels.
	 */
	private void writeSprite(String name, int size, int frames) throws Exception {
		BufferedImage image = new BufferedImage(size, size * frames, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < size * frames; y++) {
			for (int x = 0; x < size; x++) {
				image.setRGB(x, y, (x + y) % 2 == 0 ? 0xFF3366AA : 0);
			}
		}
		File file = new File(minecraft.field_71412_D, "assets/minecraft/textures/blocks/" + name + ".png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
	}

	@Test
	public void biomeColoursAreBlendedAndForgottenWhenAChunkArrives() {
		BiomeBlendHooks.setRequestedBiomeBlendRadius(1);
		client.biomes.put(Arrays.asList(0, 0), new BiomeGenBase(0xFF0000, 0x00FF00, 0x0000FF));
		assertEquals(0x9DA84F, Block.field_71980_u.func_71920_b(client, 1, 64, 1));
		client.biomes.clear();
		// Clearing client.biomes leaves the blended colour unchanged, so it comes from a cache.
		// After func_73025_a(0, 0, true), the same grass shows field_76772_c's own colour, so the
		// cache was dropped.
		assertEquals(0x9DA84F, Block.field_71980_u.func_71920_b(client, 1, 64, 1));
		client.func_73025_a(0, 0, true);
		assertEquals(BiomeGenBase.field_76772_c.func_76737_k(), Block.field_71980_u.func_71920_b(client, 1, 64, 1));
		client.func_72832_d(0, 64, 0, 18, 1, 3);
		assertEquals(0x619961, Block.field_71952_K.func_71920_b(client, 0, 64, 0));
		// Tall grass and lava must stay untinted at 0xFFFFFF.
		assertEquals(0xFFFFFF, Block.field_71962_X.func_71920_b(client, 5, 64, 5));
		assertEquals(0xFFFFFF, Block.field_71938_D.func_71920_b(client, 5, 64, 5));
		// Requested radii are clamped into 0..7, so -1 gives 0 and 9 gives 7.
		assertEquals(0, BiomeBlendHooks.normalizeBiomeBlendRadius(-1));
		assertEquals(7, BiomeBlendHooks.normalizeBiomeBlendRadius(9));
	}

	@Test
	public void theAtlasIsMipmappedAndSpritesSitInsideTheirPadding() throws Exception {
		writeSprite("stone", 16, 1);
		writeSprite("odd", 24, 1);
		TextureMap atlas = minecraft.field_71446_o.getAtlas(TextureMap.field_110575_b);
		atlas.func_94245_a("odd");
		minecraft.func_110436_a();
		TextureAtlasSprite odd = atlas.func_110572_b("odd");
		assertEquals(8, odd.func_130010_a());
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, atlas.func_110552_b());
		int width = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
		// Level 3 must be one eighth of level 0's width, and level 4 must have no width, so
		// exactly four levels exist.
		assertEquals(width >> 3, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 3, GL11.GL_TEXTURE_WIDTH));
		assertEquals(0, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 4, GL11.GL_TEXTURE_WIDTH));
		// The level-1 pixel at half the sprite's offsets, indexed row-major with rows of width /
		// 2, must not be 0.
		assertTrue(GL11.getTexImage(1)[odd.func_130010_a() / 2 + odd.func_110967_i() / 2 * (width / 2)] != 0);

		// One frame must record alpha references 0.5 then 0.1, in that order.
		new EntityRenderer(minecraft).func_78471_a(0.0F, 0L);
		assertEquals(Arrays.asList(0.5F, 0.1F), minecraft.field_71438_f.passAlphaRefs);
	}

	@Test
	public void leavesGlassAndCutoutSpritesEachGetTheirOwnMipmaps() {
		int[][] level1 = new int[3][];
		String[] names = {"leaves_oak", "glass", "torch"};
		for (int i = 0; i < 3; i++) {
			TextureAtlasSprite sprite = new TextureAtlasSprite(names[i]) {
				{
					int[] frame = new int[64];
					for (int p = 0; p < 64; p++) {
						// Adding p / 8 flips the pattern on each row, so every 2×2 block holds two
						// opaque and two transparent pixels.
						frame[p] = (p + p / 8) % 2 == 0 ? 0xFFC08040 : 0;
					}
					this.field_110976_a.add(frame);
					this.field_130223_c = this.field_130224_d = 8;
				}
			};
			MipmapHooks.addSpriteWithMipTracking(new Stitcher(64), sprite);
			level1[i] = MipmapHooks.getMipmaps(sprite.func_110965_a(0), 8, 2)[1];
		}
		// Leaves must keep high alpha but come out with red below 0xC0.
		assertTrue((level1[0][0] >> 16 & 255) < 0xC0);
		assertTrue(level1[0][0] >>> 24 > 127);
		// Glass averages 2×2 pixels, so (255 + 255 + 0 + 0) / 4 = 127, which is 0x7F.
		assertEquals(0x7F, level1[1][0] >>> 24);
		// The torch must keep its colour unchanged and end up mostly opaque.
		assertEquals(0xC08040, level1[2][0] & 0xFFFFFF);
		assertTrue(level1[2][0] >>> 24 > 127);
		assertEquals(40, MipmapHooks.padStitchDimension(24));
	}

	@Test
	public void aBrokenChestShowsTheDestroyStageInsteadOfTheBlockOverlay() {
		TileEntityChestRenderer chestRenderer = new TileEntityChestRenderer();
		TileEntityRenderer.field_76963_a.field_76966_m.put(TileEntityChest.class, chestRenderer);
		client.func_72832_d(0, 64, 0, 54, 0, 3);
		client.func_72837_a(0, 64, 0, new TileEntityChest());
		client.func_72832_d(2, 64, 0, 1, 0, 3);
		DestroyBlockProgress progress = new DestroyBlockProgress(0, 0, 64, 0);
		progress.func_73107_a(3);
		minecraft.field_71438_f.field_72738_E.put(1, progress);
		// Entry 1, at stage 3, and entry 2 carry the coordinates of the chest and the stone.
		minecraft.field_71438_f.field_72738_E.put(2, new DestroyBlockProgress(0, 2, 64, 0));
		minecraft.field_71438_f.field_72769_h = client;
		minecraft.field_71438_f.field_72775_b = new RenderBlocks(client);
		minecraft.field_71438_f.drawBlockDamageTexture(Tessellator.field_78398_a, null, 0.0F);

		// Only stone may go through RenderBlocks. The chest is drawn by its own renderer.
		assertEquals(Arrays.asList(Block.field_71981_t), minecraft.field_71438_f.field_72775_b.texturedBlocks);
		Object[] render = chestRenderer.field_76913_a.renders.get(0);
		minecraft.field_71446_o.func_110577_a(new ResourceLocation("textures/blocks/destroy_stage_3.png"));
		// Binding destroy_stage_3.png again and reading GL's binding gives the id the chest render
		// must have used. Its fourth recorded value must be 4.0.
		assertEquals(GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D), render[2]);
		assertEquals(4.0F, render[3]);
	}

	@Test
	public void spiderEyesDoNotZFightAndAreNotRedrawnRed() {
		EntityZombie hurt = new EntityZombie(client);
		hurt.field_70737_aN = 5;
		RenderSpider spider = new RenderSpider();
		// A hurt entity must get one eyes pass, recorded as false and 1.00025, with depth writing
		// on again afterwards.
		spider.func_130000_a(hurt, 0, 0, 0, 0, 0);
		assertEquals(1, spider.passModel().renders.size());
		assertEquals(false, spider.passModel().renders.get(0)[0]);
		assertEquals(1.00025F, (Float) spider.passModel().renders.get(0)[1], 0.0F);
		assertTrue(GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK));
	}

	@Test
	public void pistonArmsAreLitWithTheBlocksOwnBrightness() {
		client.func_72915_b(EnumSkyBlock.Sky, 0, 64, 0, 5);
		client.func_72915_b(EnumSkyBlock.Sky, 0, 65, 0, 15);
		new RenderBlocks(client).func_78608_c(Block.field_71981_t, 0, 64, 0, true);
		assertEquals(0.8F, Tessellator.field_78398_a.red, 0.0F);
		// Sky light is 5 at the piston and 15 above it. A brightness of 5 << 20 shows the block's
		// own value was used.
		assertEquals(5 << 20, Tessellator.field_78398_a.brightness);
	}

	@Test
	public void fluidsDripUnderGlassAndFromASlabsUnderside() {
		client.func_72832_d(0, 65, 0, 9, 0, 3);
		client.func_72832_d(0, 64, 0, 20, 0, 3);
		Random random = new Random(1L);
		for (int tick = 0; tick < 100; tick++) {
			// Seed 1 makes the nextInt(10) == 0 gate repeatable, and 100 ticks give it room to
			// pass.
			Block.field_71943_B.func_71862_a(client, 0, 65, 0, random);
		}
		assertFalse(client.spawnedParticles.isEmpty());
		// Water at 65 over glass at 64 must still drip. Element 2 of a particle record is y, here
		// 65 - 1.05 = 63.95.
		assertEquals(63.95D, (Double) client.spawnedParticles.get(0)[2], 1.0E-9D);
		Block slab = new Block(44, Material.field_76246_e);
		// A slab filling only the top half, with minY 0.5, lifts the drip by that half: 63.95 +
		// 0.5 = 64.45.
		slab.func_71905_a(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
		client.func_72832_d(0, 64, 0, 44, 0, 3);
		client.spawnedParticles.clear();
		for (int tick = 0; tick < 100; tick++) {
			Block.field_71943_B.func_71862_a(client, 0, 65, 0, random);
		}
		assertEquals(64.45D, (Double) client.spawnedParticles.get(0)[2], 1.0E-9D);
	}
}
