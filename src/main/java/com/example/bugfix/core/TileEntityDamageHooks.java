/*
 * Draws the block-breaking overlay on chests, ender chests and signs by rendering each such tile
 * entity a second time with a destroy stage texture. renderDamagedTileEntities walks the
 * damaged-block map and sets the static damageStage for one entry at a time before calling the
 * tile entity renderer. While that call runs, isDamageRender and replaceDamageTexture report the
 * stage, and the before and after model hooks scale the texture matrix and make the model half
 * transparent. renderOrdinaryBlockDamage keeps these blocks out of the ordinary overlay. For a
 * chest with a neighbouring chest, a clip plane limits the overlay to its own block.
 */
package com.example.bugfix.core;

import java.nio.DoubleBuffer;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelChest;
import net.minecraft.client.model.ModelLargeChest;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.DestroyBlockProgress;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityEnderChest;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.util.Icon;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Draws the destroy_stage_# damage overlay on chests, ender chests and signs.
 */
public final class TileEntityDamageHooks {
    /**
     * Indices 0 to 9 map to destroy_stage_0 to destroy_stage_9.
     */
    private static final ResourceLocation[] DESTROY_STAGES = new ResourceLocation[10];
    /**
     * One four-element buffer is reused for every clip plane and refilled before each glClipPlane
     * call.
     */
    private static final DoubleBuffer CHEST_CLIP_PLANE = BufferUtils.createDoubleBuffer(4);
    /**
     * -1 means no damage pass is running, and 0 to 9 selects a texture; only
     * renderDamagedTileEntities sets it, and it is reset to -1 when that method ends.
     */
    private static int damageStage = -1;
    static {
        for (int i = 0; i < DESTROY_STAGES.length; i++) {
            DESTROY_STAGES[i] = new ResourceLocation("textures/blocks/destroy_stage_" + i + ".png");
        }
    }
    private TileEntityDamageHooks() {
    }
    public static boolean isDamageRender() {
        return damageStage >= 0;
    }
    /**
     * Any stage outside 0 to 9, including -1, keeps normalTexture, so outside a damage pass the
     * texture is unchanged.
     */
    public static ResourceLocation replaceDamageTexture(ResourceLocation normalTexture) {
        return damageStage >= 0 && damageStage < DESTROY_STAGES.length
                ? DESTROY_STAGES[damageStage]
                : normalTexture;
    }
    /**
     * Must be paired with afterChestModel while damageStage stays the same, because the push here
     * and the pop there both depend on the same test.
     */
    public static void beforeChestModel(ModelChest model) {
        if (!isDamageRender()) return;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.50F);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glMatrixMode(GL11.GL_TEXTURE);
        GL11.glPushMatrix();
        // The large chest texture is scaled 8 across and 4 down, the single chest 4 by 4, then
        // both are offset by a sixteenth; switching back to GL_MODELVIEW keeps later model
        // transforms off the texture matrix.
        if (model instanceof ModelLargeChest) {
            GL11.glScalef(8.0F, 4.0F, 1.0F);
        } else {
            GL11.glScalef(4.0F, 4.0F, 1.0F);
        }
        GL11.glTranslatef(0.0625F, 0.0625F, 0.0625F);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
    }
    public static void afterChestModel() {
        if (!isDamageRender()) return;
        // This undoes beforeChestModel in reverse: it pops the texture matrix, returns to
        // modelview, turns lighting back on and restores full colour.
        GL11.glMatrixMode(GL11.GL_TEXTURE);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
    public static void beforeSignModel() {
        if (!isDamageRender()) return;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.50F);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glMatrixMode(GL11.GL_TEXTURE);
        GL11.glPushMatrix();
        // Sign texture coordinates are scaled 4 across and 2 down; afterSignModel undoes this
        // under the same damage-pass test.
        GL11.glScalef(4.0F, 2.0F, 1.0F);
        GL11.glTranslatef(0.0625F, 0.0625F, 0.0625F);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
    }
    public static void afterSignModel() {
        if (!isDamageRender()) return;
        GL11.glMatrixMode(GL11.GL_TEXTURE);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
    /**
     * Renders each damaged chest, ender chest or sign again with its destroy stage,
     * using a translucent blend and polygon offset.
     */
    public static void renderDamagedTileEntities(Map damagedBlocks, float partialTicks) {
        // A null or empty map, or no client world, returns before any GL state changes, so nothing
        // needs restoring.
        if (damagedBlocks == null || damagedBlocks.isEmpty()) return;
        Minecraft minecraft = Minecraft.func_71410_x();
        WorldClient world = minecraft.field_71441_e;
        if (world == null) return;

        // The blend state is recorded so that the final cleanup turns blending off only if it was
        // off before.
        boolean blendWasEnabled = GL11.glIsEnabled(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_BLEND);
        // DST_COLOR with SRC_COLOR blending multiplies the overlay with what is already drawn, and
        // the negative polygon offset pulls the overlay's depth toward the viewer, so the copy
        // drawn at the same depth is not hidden.
        GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_COLOR);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.5F);
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glPolygonOffset(-3.0F, -3.0F);
        GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
        GL11.glEnable(GL11.GL_ALPHA_TEST);

        try {
            for (Object progressObject : damagedBlocks.values()) {
                // Every map value must be a DestroyBlockProgress; any other type throws
                // ClassCastException, which goes through the outer finally.
                DestroyBlockProgress progress = (DestroyBlockProgress)progressObject;
                int stage = progress.func_73106_e();
                // Stages outside 0 to 9 have no texture and are skipped.
                if (stage < 0 || stage >= DESTROY_STAGES.length) continue;

                int x = progress.func_73110_b();
                int y = progress.func_73109_c();
                int z = progress.func_73108_d();
                TileEntity tileEntity = world.func_72796_p(x, y, z);
                if (!(tileEntity instanceof TileEntityChest)
                        && !(tileEntity instanceof TileEntityEnderChest)
                        && !(tileEntity instanceof TileEntitySign)) {
                    continue;
                }

                // The stage is saved and restored around each entry, and it must be set before the
                // render call so that replaceDamageTexture picks it up.
                int oldDamageStage = damageStage;
                damageStage = stage;
                TileEntity renderedObject = tileEntity;
                boolean chestClipEnabled = false;
                if (tileEntity instanceof TileEntityChest) {
                    TileEntityChest damageChest = (TileEntityChest)tileEntity;
                    // func_70418_i() runs before the clip and neighbour fields are read.
                    damageChest.func_70418_i();
                    chestClipEnabled = beginChestDamageClip(world, damageChest);
                    // When field_70421_d or field_70423_b is set, that chest is rendered instead,
                    // with field_70421_d taking priority; the clip plane set above keeps the
                    // overlay to this block.
                    if (damageChest.field_70421_d != null) {
                        renderedObject = damageChest.field_70421_d;
                    } else if (damageChest.field_70423_b != null) {
                        renderedObject = damageChest.field_70423_b;
                    }
                }
                try {
                    TileEntityRenderer.field_76963_a.func_76950_a(renderedObject, partialTicks);
                } finally {
                    if (chestClipEnabled) {
                        GL11.glDisable(GL11.GL_CLIP_PLANE0);
                    }
                    damageStage = oldDamageStage;
                }
            }
        } finally {
            // This runs even on failure: it resets damageStage to -1, clears the polygon offset,
            // turns depth writes on, pops the matrix pushed above, and restores colour and
            // blending.
            damageStage = -1;
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            GL11.glPolygonOffset(0.0F, 0.0F);
            GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            GL11.glDepthMask(true);
            GL11.glPopMatrix();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            if (!blendWasEnabled) {
                GL11.glDisable(GL11.GL_BLEND);
            }
        }
    }
    /**
     * Draws the ordinary block damage overlay, except for chests and the few
     * blocks excluded here.
     */
    public static void renderOrdinaryBlockDamage(
            RenderBlocks renderBlocks,
            Block block,
            int x,
            int y,
            int z,
            Icon destroyIcon
    ) {
        // Chests and the three listed Block fields get no ordinary overlay; every other block gets
        // destroyIcon drawn through func_78604_a.
        if (!(block instanceof BlockChest)
                && block != Block.field_72066_bS
                && block != Block.field_72053_aD
                && block != Block.field_72042_aI) {
            renderBlocks.func_78604_a(block, x, y, z, destroyIcon);
        }
    }
    /**
     * A neighbour counts only if it has the same block id as the chest and holds a
     * TileEntityChest.
     */
    private static boolean isSameChest(World world, int blockId, int x, int y, int z) {
        return world.func_72798_a(x, y, z) == blockId && world.func_72796_p(x, y, z) instanceof TileEntityChest;
    }
    private static void setChestClipPlane(double a, double b, double c, double d) {
        // After clear, the four puts and flip, the buffer sits at position 0 with limit 4 and
        // holds the plane a, b, c, d; OpenGL keeps points where a x + b y + c z + d is zero or
        // more.
        CHEST_CLIP_PLANE.clear();
        CHEST_CLIP_PLANE.put(a).put(b).put(c).put(d).flip();
        GL11.glClipPlane(GL11.GL_CLIP_PLANE0, CHEST_CLIP_PLANE);
        GL11.glEnable(GL11.GL_CLIP_PLANE0);
    }
    /** Clips the overlay to this chest's own block when it has a neighbouring chest half. */
    private static boolean beginChestDamageClip(World world, TileEntityChest chest) {
        int x = chest.field_70329_l;
        int y = chest.field_70330_m;
        int z = chest.field_70327_n;
        int blockId = world.func_72798_a(x, y, z);
        // The checks run for -x, +x, -z and +z in that order, and the first neighbour found sets
        // the clip. Example: a chest at x 10 with a neighbour at 9, and field_76961_b at 9.5,
        // gives boundary 0.5 and plane 1, 0, 0, -0.5, which keeps points at 0.5 or more and cuts
        // away the neighbour's side.
        if (isSameChest(world, blockId, x - 1, y, z)) {
            double boundary = x - TileEntityRenderer.field_76961_b;
            setChestClipPlane(1.0D, 0.0D, 0.0D, -boundary);
            return true;
        }
        if (isSameChest(world, blockId, x + 1, y, z)) {
            // For a neighbour at x + 1 the plane faces the other way, keeping points below x + 1
            // measured from field_76961_b.
            double boundary = x + 1 - TileEntityRenderer.field_76961_b;
            setChestClipPlane(-1.0D, 0.0D, 0.0D, boundary);
            return true;
        }
        if (isSameChest(world, blockId, x, y, z - 1)) {
            double boundary = z - TileEntityRenderer.field_76959_d;
            setChestClipPlane(0.0D, 0.0D, 1.0D, -boundary);
            return true;
        }
        if (isSameChest(world, blockId, x, y, z + 1)) {
            double boundary = z + 1 - TileEntityRenderer.field_76959_d;
            setChestClipPlane(0.0D, 0.0D, -1.0D, boundary);
            return true;
        }
        // With no neighbour, no clip plane is enabled, and the caller skips disabling one.
        return false;
    }
}
