/*
 * Builds server-side particle packets and sends them to players near a point, with one helper per
 * effect that picks the position, count, spread and speed. Every helper ends in sendParticles.
 * sendParticles returns at once outside a WorldServer or when the quantity is not positive.
 * Otherwise it builds one Packet63WorldParticles through createPacket and hands it to each
 * EntityPlayerMP in world.field_73010_i that is within 32 units of the point. createPacket fills
 * the packet's fields by reflection on a packet made with its no-argument constructor.
 */
package com.example.bugfix.core;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet63WorldParticles;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public final class ServerParticleFixHooks {
    /**
     * These Field handles are resolved once, when the class loads; each lookup tries the first
     * name and then the second.
     */
    private static final Field PARTICLE_NAME = ReflectionHelper.findField(Packet63WorldParticles.class, "particleName", "field_98209_a");
    private static final Field POS_X = ReflectionHelper.findField(Packet63WorldParticles.class, "posX", "field_98207_b");
    private static final Field POS_Y = ReflectionHelper.findField(Packet63WorldParticles.class, "posY", "field_98208_c");
    private static final Field POS_Z = ReflectionHelper.findField(Packet63WorldParticles.class, "posZ", "field_98205_d");
    private static final Field OFFSET_X = ReflectionHelper.findField(Packet63WorldParticles.class, "offsetX", "field_98206_e");
    private static final Field OFFSET_Y = ReflectionHelper.findField(Packet63WorldParticles.class, "offsetY", "field_98203_f");
    private static final Field OFFSET_Z = ReflectionHelper.findField(Packet63WorldParticles.class, "offsetZ", "field_98204_g");
    private static final Field SPEED = ReflectionHelper.findField(Packet63WorldParticles.class, "speed", "field_98210_h");
    private static final Field QUANTITY = ReflectionHelper.findField(Packet63WorldParticles.class, "quantity", "field_98211_i");
    private ServerParticleFixHooks() {
    }
    /**
     * The packet is built once per call, and that same instance goes to every player in range.
     */
    public static void sendParticles(World world, String particleName, double x, double y, double z, int quantity, double offsetX, double offsetY, double offsetZ, double speed) {
        if (!(world instanceof WorldServer)) return;
        if (quantity <= 0) return;
        Packet63WorldParticles packet = createPacket(particleName, x, y, z, quantity, offsetX, offsetY, offsetZ, speed);
        for (Object playerObject : world.field_73010_i) {
            if (!(playerObject instanceof EntityPlayerMP)) continue;
            EntityPlayerMP player = (EntityPlayerMP)playerObject;
            double dx = player.field_70165_t - x;
            double dy = player.field_70163_u - y;
            double dz = player.field_70161_v - z;
            // This compares squared distances, so no square root is needed; 1024 is 32 squared, so
            // a player 20, 20, 0 away (sum 800) receives the packet and one 30, 15, 0 away (sum
            // 1125) does not.
            if (dx * dx + dy * dy + dz * dz > 1024.0D) continue;
            player.field_71135_a.func_72567_b(packet);
        }
    }
    /**
     * Each double is narrowed to float, so values keep only float precision in the packet; any
     * reflection failure is rethrown unchecked instead of returning a half-filled packet.
     */
    private static Packet63WorldParticles createPacket(String particleName, double x, double y, double z, int quantity, double offsetX, double offsetY, double offsetZ, double speed) {
        Packet63WorldParticles packet = new Packet63WorldParticles();
        try {
            PARTICLE_NAME.set(packet, particleName);
            POS_X.setFloat(packet, (float)x);
            POS_Y.setFloat(packet, (float)y);
            POS_Z.setFloat(packet, (float)z);
            OFFSET_X.setFloat(packet, (float)offsetX);
            OFFSET_Y.setFloat(packet, (float)offsetY);
            OFFSET_Z.setFloat(packet, (float)offsetZ);
            SPEED.setFloat(packet, (float)speed);
            QUANTITY.setInt(packet, quantity);
            return packet;
        }
        catch (Exception exception) {
            throw new RuntimeException("Bug Fix could not create a server particle packet", exception);
        }
    }
    public static void sendDragonDestroyParticles(EntityDragon dragon, AxisAlignedBB bounds) {
        if (dragon == null || bounds == null) return;
        // Each axis takes its own nextDouble draw in [0, 1) and scales it across the box: min 10,
        // max 12 and a draw of 0.25 give 10.5. The random source advances three times per call, in
        // the order x, y, z.
        double x = bounds.field_72340_a + (bounds.field_72336_d - bounds.field_72340_a) * dragon.field_70170_p.field_73012_v.nextDouble();
        double y = bounds.field_72338_b + (bounds.field_72337_e - bounds.field_72338_b) * dragon.field_70170_p.field_73012_v.nextDouble();
        double z = bounds.field_72339_c + (bounds.field_72334_f - bounds.field_72339_c) * dragon.field_70170_p.field_73012_v.nextDouble();
        // This sends one particle with zero spread and zero speed, so the particle appears exactly
        // at the point chosen above.
        sendParticles(dragon.field_70170_p, "largeexplode", x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
    }
    public static void sendSnowGolemParticles(World world, EntityLivingBase creature) {
        // The effect is centred 0.8 above field_70163_u with 120 particles; creature must not be
        // null, because its fields are read before sendParticles checks anything.
        sendParticles(world, "snowshovel", creature.field_70165_t, creature.field_70163_u + 0.8D, creature.field_70161_v, 120, 0.288675D, 0.721688D, 0.288675D, 0.0D);
    }
    public static void sendIronGolemParticles(World world, EntityLivingBase creature) {
        // The effect is centred half of field_70131_O above field_70163_u; its spread is a quarter
        // of field_70130_N on both horizontal axes and a quarter of field_70131_O vertically.
        sendParticles(world, "snowballpoof", creature.field_70165_t, creature.field_70163_u + creature.field_70131_O / 2.0D, creature.field_70161_v, 120, creature.field_70130_N / 4.0D, creature.field_70131_O / 4.0D, creature.field_70130_N / 4.0D, 0.0D);
    }
    public static void sendWitherParticles(World world, EntityLivingBase creature) {
        // This sends exactly the same particle name and arguments as sendIronGolemParticles.
        sendParticles(world, "snowballpoof", creature.field_70165_t, creature.field_70163_u + creature.field_70131_O / 2.0D, creature.field_70161_v, 120, creature.field_70130_N / 4.0D, creature.field_70131_O / 4.0D, creature.field_70130_N / 4.0D, 0.0D);
    }
    public static void sendLavaMixParticles(World world, int x, int y, int z) {
        // The block coordinates are moved to the block's horizontal centre, 1.2 up, and spread
        // only on the horizontal axes.
        sendParticles(world, "largesmoke", x + 0.5D, y + 1.2D, z + 0.5D, 8, 0.25D, 0.0D, 0.25D, 0.0D);
    }
    public static void sendRedstoneBurnoutParticles(World world, int x, int y, int z) {
        sendParticles(world, "smoke", x + 0.5D, y + 0.5D, z + 0.5D, 5, 0.173205D, 0.173205D, 0.173205D, 0.0D);
    }
    public static void sendEnderEyeParticles(World world, int x, int y, int z) {
        // The point is the block's horizontal centre, 0.8125 up, with 16 particles spread only
        // horizontally.
        sendParticles(world, "smoke", x + 0.5D, y + 0.81250D, z + 0.5D, 16, 0.1875D, 0.0D, 0.1875D, 0.0D);
    }
    public static void sendBreedingParticles(EntityLivingBase entity) {
        // Horizontal spread is field_70130_N divided by root 3 and vertical spread is
        // field_70131_O divided by root 12, so 0.6 and 1.8 give about 0.346 and 0.520.
        sendParticles(entity.field_70170_p, "heart", entity.field_70165_t, entity.field_70163_u + 0.5D + entity.field_70131_O / 2.0D, entity.field_70161_v, 7, entity.field_70130_N / Math.sqrt(3.0D), entity.field_70131_O / Math.sqrt(12.0D), entity.field_70130_N / Math.sqrt(3.0D), 0.02D);
    }
    public static void sendSpawnExplosionParticles(EntityLivingBase entity) {
        if (entity == null) return;
        // The added 0.04 keeps the spread at 0.2 or more even for a zero-size entity. For
        // field_70130_N 0.6: 0.36 / 3 + 0.04 = 0.16, and its root is 0.4. For field_70131_O 1.8:
        // 3.24 / 12 + 0.04 = 0.31, and its root is about 0.557.
        double spreadX = Math.sqrt((double)entity.field_70130_N * (double)entity.field_70130_N / 3.0D + 0.04D);
        double spreadY = Math.sqrt((double)entity.field_70131_O * (double)entity.field_70131_O / 12.0D + 0.04D);
        sendParticles(entity.field_70170_p, "explode", entity.field_70165_t, entity.field_70163_u + entity.field_70131_O / 2.0D, entity.field_70161_v, 20, spreadX, spreadY, spreadX, 0.02D);
    }
    public static void sendBrokenItemParticles(EntityLivingBase entity, ItemStack stack) {
        // The null check on func_77973_b() protects the name built below, which reads
        // field_77779_bT from that value.
        if (entity == null || stack == null || stack.func_77973_b() == null) return;
        // This moves the point 0.6 along the direction given by field_70177_z in degrees: at 0 it
        // moves 0.6 toward +z, and at 90 it moves 0.6 toward -x. The height is field_70163_u plus
        // func_70047_e() minus 0.6.
        double yaw = Math.toRadians(entity.field_70177_z);
        double x = entity.field_70165_t - Math.sin(yaw) * 0.6D;
        double y = entity.field_70163_u + entity.func_70047_e() - 0.6D;
        double z = entity.field_70161_v + Math.cos(yaw) * 0.6D;
        sendParticles(entity.field_70170_p, "iconcrack_" + stack.func_77973_b().field_77779_bT, x, y, z, 5, 0.15D, 0.30D, 0.15D, 0.05D);
    }
}
