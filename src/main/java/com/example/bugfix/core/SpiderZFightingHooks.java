/*
 * Wraps spider rendering in a slightly enlarged and lowered model transform, and turns depth
 * writes off while field_70737_aN or field_70725_aQ is non-zero. begin and end must be called as a
 * pair with the same renderer and entity, so that the matrix push is matched by the pop.
 */
package com.example.bugfix.core;

import net.minecraft.client.renderer.entity.RenderSpider;
import net.minecraft.entity.EntityLivingBase;

import org.lwjgl.opengl.GL11;

/** Applies a subtle transform only to RenderSpider. */
public final class SpiderZFightingHooks {
    private SpiderZFightingHooks() {
    }
    public static void begin(Object renderer, EntityLivingBase entity) {
        if (!(renderer instanceof RenderSpider)) return;
        GL11.glPushMatrix();
        GL11.glScalef(1.00025F, 1.00025F, 1.00025F);
        GL11.glTranslatef(0.0F, -0.00025F, 0.0F);
        if (entity.field_70737_aN != 0 || entity.field_70725_aQ != 0) GL11.glDepthMask(false);
    }
    public static void end(Object renderer, EntityLivingBase entity) {
        if (!(renderer instanceof RenderSpider)) return;
        GL11.glPopMatrix();
        // This sets depth writes to the negation of func_82150_aj(), not simply back to true.
        if (entity.field_70737_aN != 0 || entity.field_70725_aQ != 0) GL11.glDepthMask(!entity.func_82150_aj());
    }
}
