// Stand-in for Minecraft 1.6.4's RendererLivingEntity.
package net.minecraft.client.renderer.entity;

public class RendererLivingEntity {
}
