// Stand-in for Minecraft 1.6.4's ModelLargeChest.
package net.minecraft.client.model;

public class ModelLargeChest extends ModelChest {
}
