/*
 * Keeps the fix toggles as public static booleans that all start true, so code reading them before
 * load runs sees each fix enabled. load resolves each flag from a dotted category key through
 * getBoolean, then writes the resolved value back into the same Properties object. Storing that
 * object afterwards means the file ends up holding the keys it already had plus any missing toggle
 * keys, with the toggle values in canonical form. BugFixCorePlugin calls load from injectData and
 * then copies these fields into its own.
 */
package com.example.bugfix.core;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Properties;

/**
 * Reads the fix toggles from config/BugFix.cfg, writes back the complete set of keys
 * and logs the resulting values. Only the first call has any effect.
 */
public final class BugFixConfig {
    /**
     * One-shot guard for load; once set it is never cleared, so a second call, even after a failed
     * first call, returns without touching the file or the flags.
     */
    private static boolean loaded = false;

    /**
     * Each toggle keeps this true default until load assigns the value read from its key; load
     * also falls back to true when the key is absent from the file.
     */
    public static boolean fixIncompleteChunkRelighting = true;
    public static boolean fixThunderstormSkyDarkening = true;
    public static boolean fixLostHeartFlashing = true;
    public static boolean fixServerSideParticleSpawning = true;
    public static boolean fixPauseMenuSavingText = true;
    public static boolean fixNetherPortalExitAnimation = true;
    public static boolean fixClientSkyBrightness = true;
    public static boolean fixDelayedTimeUpdates = true;
    public static boolean fixItemPositionDesync = true;
    public static boolean fixDragonEggTeleportParticles = true;
    public static boolean fixEndermanTeleportTrail = true;
    public static boolean fixDamageDirectionWobble = true;
    public static boolean fixLoadingProgressBar = true;
    public static boolean fixGhastLoadingAnimation = true;
    public static boolean fixTeleportationInterpolation = true;
    public static boolean fixBabyZombieLootAndExperience = true;
    public static boolean fixProtectionAgainstStarvation = true;
    public static boolean fixPistonArmLighting = true;
    public static boolean fixEntityGroundSync = true;
    public static boolean fixStairTextures = true;
    public static boolean fixChestAndSignBreakingAnimation = true;
    public static boolean fixEntityRenderPassZFighting = true;
    public static boolean fixMipmapping = true;
    public static boolean fixBiomeBlend = true;
    public static boolean fixMSAA = true;
    public static boolean fixDesertPyramidStainedClay = true;
    public static boolean fixDesertVillageWell = true;
    public static boolean fixVillageRoadSupport = true;
    public static boolean fixZombieSieges = true;
    public static boolean fixTerrainSurfaceLayer = true;
    public static boolean fixBigTreeHeight = true;
    public static boolean fixStairRayTraceBounds = true;
    public static boolean fixFluidDripping = true;
    public static boolean fixCaveReachMath = true;
    public static boolean fixSugarCaneBiomeColor = true;

    /**
     * All state is static, so the class is never instantiated.
     */
    private BugFixConfig() {
    }

    /**
     * Needs the Minecraft directory; the config file is resolved as config/BugFix.cfg beneath it.
     * Read or write failures surface as RuntimeException, and the flags keep whatever values were
     * assigned before the failure.
     */
    public static void load(File minecraftDirectory) {
        if (loaded) {
            return;
        }
        // Set before any file work, so a read failure still marks the config as loaded and later
        // calls cannot retry.
        loaded = true;

        File configDirectory = new File(minecraftDirectory, "config");
        // The return value of mkdirs is ignored; if the directory still does not exist, opening
        // the output stream later fails and is rethrown as the write error.
        if (!configDirectory.exists()) {
            configDirectory.mkdirs();
        }

        File configFile = new File(configDirectory, "BugFix.cfg");
        Properties properties = new Properties();

        // With no file yet, properties stays empty, every getBoolean call returns its default, and
        // the store step creates the file with all toggle keys set to true.
        if (configFile.exists()) {
            try {
                // The reader is UTF-8 and passed to the Reader overload of Properties.load, so the
                // file is not decoded as ISO-8859-1, which the InputStream overload would use.
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(configFile), "UTF-8"));
                try {
                    properties.load(reader);
                } finally {
                    // Closing in finally releases the file handle even when parsing throws; the
                    // exception then reaches the outer catch.
                    reader.close();
                }
            } catch (Exception exception) {
                // Any read or parse failure aborts loading entirely: nothing is written back and
                // the flags keep their initial true values.
                throw new RuntimeException("Bug Fix could not read its config file", exception);
            }
        }

        // Each toggle is read and then written back in that order; reversing the pair would make
        // getBoolean see the freshly written default instead of the user's value. The key's prefix
        // groups toggles by area, such as lighting or rendering, in the stored file.
        fixIncompleteChunkRelighting = getBoolean(properties, "lighting.fixIncompleteChunkRelighting", true);
        // Writing the parsed value back normalises the file: a hand-edited value of " Yes " parses
        // to false and is stored as "false", and a missing key is added as "true".
        properties.setProperty("lighting.fixIncompleteChunkRelighting", Boolean.toString(fixIncompleteChunkRelighting));
        fixThunderstormSkyDarkening = getBoolean(properties, "lighting.fixThunderstormSkyDarkening", true);
        properties.setProperty("lighting.fixThunderstormSkyDarkening", Boolean.toString(fixThunderstormSkyDarkening));
        fixLostHeartFlashing = getBoolean(properties, "hud.fixLostHeartFlashing", true);
        properties.setProperty("hud.fixLostHeartFlashing", Boolean.toString(fixLostHeartFlashing));
        fixServerSideParticleSpawning = getBoolean(properties, "particles.fixServerSideParticleSpawning", true);
        properties.setProperty("particles.fixServerSideParticleSpawning", Boolean.toString(fixServerSideParticleSpawning));
        fixPauseMenuSavingText = getBoolean(properties, "gui.fixPauseMenuSavingText", true);
        properties.setProperty("gui.fixPauseMenuSavingText", Boolean.toString(fixPauseMenuSavingText));
        fixNetherPortalExitAnimation = getBoolean(properties, "portal.fixNetherPortalExitAnimation", true);
        properties.setProperty("portal.fixNetherPortalExitAnimation", Boolean.toString(fixNetherPortalExitAnimation));
        fixClientSkyBrightness = getBoolean(properties, "lighting.fixClientSkyBrightness", true);
        properties.setProperty("lighting.fixClientSkyBrightness", Boolean.toString(fixClientSkyBrightness));
        fixDelayedTimeUpdates = getBoolean(properties, "time.fixDelayedTimeUpdates", true);
        properties.setProperty("time.fixDelayedTimeUpdates", Boolean.toString(fixDelayedTimeUpdates));
        fixItemPositionDesync = getBoolean(properties, "entity.fixItemPositionDesync", true);
        properties.setProperty("entity.fixItemPositionDesync", Boolean.toString(fixItemPositionDesync));
        fixDragonEggTeleportParticles = getBoolean(properties, "particles.fixDragonEggTeleportParticles", true);
        properties.setProperty("particles.fixDragonEggTeleportParticles", Boolean.toString(fixDragonEggTeleportParticles));
        fixEndermanTeleportTrail = getBoolean(properties, "particles.fixEndermanTeleportTrail", true);
        properties.setProperty("particles.fixEndermanTeleportTrail", Boolean.toString(fixEndermanTeleportTrail));
        fixDamageDirectionWobble = getBoolean(properties, "combat.fixDamageDirectionWobble", true);
        properties.setProperty("combat.fixDamageDirectionWobble", Boolean.toString(fixDamageDirectionWobble));
        fixLoadingProgressBar = getBoolean(properties, "gui.fixLoadingProgressBar", true);
        properties.setProperty("gui.fixLoadingProgressBar", Boolean.toString(fixLoadingProgressBar));
        fixGhastLoadingAnimation = getBoolean(properties, "entity.fixGhastLoadingAnimation", true);
        properties.setProperty("entity.fixGhastLoadingAnimation", Boolean.toString(fixGhastLoadingAnimation));
        fixTeleportationInterpolation = getBoolean(properties, "entity.fixTeleportationInterpolation", true);
        properties.setProperty("entity.fixTeleportationInterpolation", Boolean.toString(fixTeleportationInterpolation));
        fixBabyZombieLootAndExperience = getBoolean(properties, "entity.fixBabyZombieLootAndExperience", true);
        properties.setProperty("entity.fixBabyZombieLootAndExperience", Boolean.toString(fixBabyZombieLootAndExperience));
        fixProtectionAgainstStarvation = getBoolean(properties, "combat.fixProtectionAgainstStarvation", true);
        properties.setProperty("combat.fixProtectionAgainstStarvation", Boolean.toString(fixProtectionAgainstStarvation));
        fixPistonArmLighting = getBoolean(properties, "lighting.fixPistonArmLighting", true);
        properties.setProperty("lighting.fixPistonArmLighting", Boolean.toString(fixPistonArmLighting));
        fixEntityGroundSync = getBoolean(properties, "entity.fixEntityGroundSync", true);
        properties.setProperty("entity.fixEntityGroundSync", Boolean.toString(fixEntityGroundSync));
        fixStairTextures = getBoolean(properties, "rendering.fixStairTextures", true);
        properties.setProperty("rendering.fixStairTextures", Boolean.toString(fixStairTextures));
        fixChestAndSignBreakingAnimation = getBoolean(properties, "rendering.fixChestAndSignBreakingAnimation", true);
        properties.setProperty("rendering.fixChestAndSignBreakingAnimation", Boolean.toString(fixChestAndSignBreakingAnimation));
        fixEntityRenderPassZFighting = getBoolean(properties, "rendering.fixEntityRenderPassZFighting", true);
        properties.setProperty("rendering.fixEntityRenderPassZFighting", Boolean.toString(fixEntityRenderPassZFighting));
        fixMipmapping = getBoolean(properties, "rendering.fixMipmapping", true);
        properties.setProperty("rendering.fixMipmapping", Boolean.toString(fixMipmapping));
        fixBiomeBlend = getBoolean(properties, "rendering.fixBiomeBlend", true);
        properties.setProperty("rendering.fixBiomeBlend", Boolean.toString(fixBiomeBlend));
        fixMSAA = getBoolean(properties, "rendering.fixMSAA", true);
        properties.setProperty("rendering.fixMSAA", Boolean.toString(fixMSAA));
        fixDesertPyramidStainedClay = getBoolean(properties, "worldgen.fixDesertPyramidStainedClay", true);
        properties.setProperty("worldgen.fixDesertPyramidStainedClay", Boolean.toString(fixDesertPyramidStainedClay));
        fixDesertVillageWell = getBoolean(properties, "worldgen.fixDesertVillageWell", true);
        properties.setProperty("worldgen.fixDesertVillageWell", Boolean.toString(fixDesertVillageWell));
        fixVillageRoadSupport = getBoolean(properties, "worldgen.fixVillageRoadSupport", true);
        properties.setProperty("worldgen.fixVillageRoadSupport", Boolean.toString(fixVillageRoadSupport));
        fixZombieSieges = getBoolean(properties, "gameplay.fixZombieSieges", true);
        properties.setProperty("gameplay.fixZombieSieges", Boolean.toString(fixZombieSieges));
        fixTerrainSurfaceLayer = getBoolean(properties, "worldgen.fixTerrainSurfaceLayer", true);
        properties.setProperty("worldgen.fixTerrainSurfaceLayer", Boolean.toString(fixTerrainSurfaceLayer));
        fixBigTreeHeight = getBoolean(properties, "worldgen.fixBigTreeHeight", true);
        properties.setProperty("worldgen.fixBigTreeHeight", Boolean.toString(fixBigTreeHeight));
        fixStairRayTraceBounds = getBoolean(properties, "blocks.fixStairRayTraceBounds", true);
        properties.setProperty("blocks.fixStairRayTraceBounds", Boolean.toString(fixStairRayTraceBounds));
        fixFluidDripping = getBoolean(properties, "particles.fixFluidDripping", true);
        properties.setProperty("particles.fixFluidDripping", Boolean.toString(fixFluidDripping));
        fixCaveReachMath = getBoolean(properties, "worldgen.fixCaveReachMath", true);
        properties.setProperty("worldgen.fixCaveReachMath", Boolean.toString(fixCaveReachMath));
        fixSugarCaneBiomeColor = getBoolean(properties, "rendering.fixSugarCaneBiomeColor", true);
        properties.setProperty("rendering.fixSugarCaneBiomeColor", Boolean.toString(fixSugarCaneBiomeColor));

        // The store step runs only after every toggle has been resolved, so the written file
        // reflects the final values. Keys present in the file but not read above stay in
        // properties and are written back unchanged.
        try {
            // FileOutputStream truncates the existing file, so the file is rewritten in full from
            // properties on each successful load.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(configFile), "UTF-8"));
            try {
                // Properties.store writes the given comment and a timestamp as header lines before
                // the entries.
                properties.store(writer, "Bug Fix configuration");
            } finally {
                writer.close();
            }
        } catch (Exception exception) {
            throw new RuntimeException("Bug Fix could not write its config file", exception);
        }

        // The resolved values are printed to standard output once per process, because only the
        // first load call reaches this point.
        System.out.println("[Bug Fix] Configuration loaded");
        System.out.println("[Bug Fix] Incomplete chunk relighting fix: " + fixIncompleteChunkRelighting);
        System.out.println("[Bug Fix] Thunderstorm sky darkening fix: " + fixThunderstormSkyDarkening);
        System.out.println("[Bug Fix] Lost heart flashing fix: " + fixLostHeartFlashing);
        System.out.println("[Bug Fix] Server-side particle spawning fix: " + fixServerSideParticleSpawning);
        System.out.println("[Bug Fix] Pause menu saving text fix: " + fixPauseMenuSavingText);
        System.out.println("[Bug Fix] Nether portal exit animation fix: " + fixNetherPortalExitAnimation);
        System.out.println("[Bug Fix] Client sky brightness fix: " + fixClientSkyBrightness);
        System.out.println("[Bug Fix] Delayed time updates fix: " + fixDelayedTimeUpdates);
        System.out.println("[Bug Fix] Item position desync fix: " + fixItemPositionDesync);
        System.out.println("[Bug Fix] Dragon Egg teleport particles fix: " + fixDragonEggTeleportParticles);
        System.out.println("[Bug Fix] Enderman teleport trail fix: " + fixEndermanTeleportTrail);
        System.out.println("[Bug Fix] Damage direction wobble fix: " + fixDamageDirectionWobble);
        System.out.println("[Bug Fix] Loading progress bar fix: " + fixLoadingProgressBar);
        System.out.println("[Bug Fix] Ghast loading animation fix: " + fixGhastLoadingAnimation);
        System.out.println("[Bug Fix] Teleportation interpolation fix: " + fixTeleportationInterpolation);
        System.out.println("[Bug Fix] Baby zombie loot and experience fix: " + fixBabyZombieLootAndExperience);
        System.out.println("[Bug Fix] Protection against starvation fix: " + fixProtectionAgainstStarvation);
        System.out.println("[Bug Fix] Piston arm lighting fix: " + fixPistonArmLighting);
        System.out.println("[Bug Fix] Entity ground sync fix: " + fixEntityGroundSync);
        System.out.println("[Bug Fix] Stair textures fix: " + fixStairTextures);
        System.out.println("[Bug Fix] Chest and Sign breaking animation fix: " + fixChestAndSignBreakingAnimation);
        System.out.println("[Bug Fix] Z-fighting fix: " + fixEntityRenderPassZFighting);
        System.out.println("[Bug Fix] Mipmap options enabled: " + fixMipmapping);
        System.out.println("[Bug Fix] Biome blend options enabled: " + fixBiomeBlend);
        System.out.println("[Bug Fix] MSAA options enabled: " + fixMSAA);
        System.out.println("[Bug Fix] Desert pyramid wool replaced with clay: " + fixDesertPyramidStainedClay);
        System.out.println("[Bug Fix] Desert village well fix: " + fixDesertVillageWell);
        System.out.println("[Bug Fix] Add cobblestone under village gravel: " + fixVillageRoadSupport);
        System.out.println("[Bug Fix] Zombie siege fix: " + fixZombieSieges);
        System.out.println("[Bug Fix] Terrain surface layer fix: " + fixTerrainSurfaceLayer);
        System.out.println("[Bug Fix] Big tree height fix: " + fixBigTreeHeight);
        System.out.println("[Bug Fix] Stair ray trace bounds fix: " + fixStairRayTraceBounds);
        System.out.println("[Bug Fix] Fluid dripping fix: " + fixFluidDripping);
        System.out.println("[Bug Fix] Cave reach math fix: " + fixCaveReachMath);
    }

    /**
     * Looks up key and turns its text into a boolean. It falls back to defaultValue only when the
     * key is absent; a present key always yields a parsed result.
     */
    private static boolean getBoolean(Properties properties, String key, boolean defaultValue) {
        String value = properties.getProperty(key);
        // Only an absent key takes the default. A key written as "lighting.fixMipmapping=" is
        // present with an empty value, which parses to false.
        if (value == null) {
            return defaultValue;
        }
        // Trimming lets trailing spaces pass: "TRUE " becomes "TRUE", which parseBoolean accepts
        // case-insensitively as true. Any other text, such as "1", "yes" or "on", gives false
        // rather than the default.
        return Boolean.parseBoolean(value.trim());
    }
}
