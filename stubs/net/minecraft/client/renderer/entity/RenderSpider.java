// Stand-in for Minecraft 1.6.4's RenderSpider.
package net.minecraft.client.renderer.entity;

public class RenderSpider extends RendererLivingEntity {
}
