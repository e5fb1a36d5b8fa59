package com.example.bugfix.core;

import net.minecraft.client.renderer.entity.RenderSpider;

/**
 * Tells the caller to skip the inherited overlay pass for spider renderers.
 */
public final class SpiderDamageOverlayHooks {
    private SpiderDamageOverlayHooks() {
    }
    public static boolean shouldSkipInheritedPass(Object renderer) {
        return renderer instanceof RenderSpider;
    }
}
