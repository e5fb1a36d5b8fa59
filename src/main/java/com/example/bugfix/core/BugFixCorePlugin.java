/*
 * Registers the mod as an FML loading plugin: it names the class-transformer class to load and
 * receives FML's setup data in injectData. injectData takes the Minecraft directory from that
 * data, runs BugFixConfig.load on it, and copies each resolved toggle into this class's static
 * fields. After this point those fields are separate copies, so later changes to BugFixConfig's
 * fields do not reach them. Until injectData runs, every field here holds its initial true value.
 */
package com.example.bugfix.core;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.File;
import java.util.Map;

/**
 * MCVersion limits the plugin to that game version, and SortingIndex orders this plugin among
 * other loading plugins.
 */
@IFMLLoadingPlugin.MCVersion("1.6.4")
@IFMLLoadingPlugin.SortingIndex(1002)
public class BugFixCorePlugin implements IFMLLoadingPlugin {
    /**
     * Mirrors of the BugFixConfig toggles, one per flag under the same name, filled in by
     * injectData.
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

    @Override
    public String[] getASMTransformerClass() {
        // FML loads the transformer class by this fully qualified name, so it must match the
        // class's package and name exactly.
        return new String[] {"com.example.bugfix.core.BugFixTransformer"};
    }

    @Override
    public String getModContainerClass() {
        // No mod container or setup class is supplied, so FML runs nothing extra for this plugin
        // beyond the transformer and injectData.
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
        // The mcLocation entry must be a File; a missing entry or any other type stops startup
        // with IllegalStateException before the config is read.
        Object location = data.get("mcLocation");
        if (!(location instanceof File)) {
            throw new IllegalStateException("Bug Fix could not determine the Minecraft directory");
        }

        // Loading must finish before the copies below, otherwise they would take the initial true
        // values; a repeat injectData call re-copies the values already loaded, because load
        // returns immediately after its first run.
        BugFixConfig.load((File) location);
        // Each assignment copies one flag by value, so these fields hold a snapshot of the config
        // as it stood when injectData ran.
        fixIncompleteChunkRelighting = BugFixConfig.fixIncompleteChunkRelighting;
        fixThunderstormSkyDarkening = BugFixConfig.fixThunderstormSkyDarkening;
        fixLostHeartFlashing = BugFixConfig.fixLostHeartFlashing;
        fixServerSideParticleSpawning = BugFixConfig.fixServerSideParticleSpawning;
        fixPauseMenuSavingText = BugFixConfig.fixPauseMenuSavingText;
        fixNetherPortalExitAnimation = BugFixConfig.fixNetherPortalExitAnimation;
        fixClientSkyBrightness = BugFixConfig.fixClientSkyBrightness;
        fixDelayedTimeUpdates = BugFixConfig.fixDelayedTimeUpdates;
        fixItemPositionDesync = BugFixConfig.fixItemPositionDesync;
        fixDragonEggTeleportParticles = BugFixConfig.fixDragonEggTeleportParticles;
        fixEndermanTeleportTrail = BugFixConfig.fixEndermanTeleportTrail;
        fixDamageDirectionWobble = BugFixConfig.fixDamageDirectionWobble;
        fixLoadingProgressBar = BugFixConfig.fixLoadingProgressBar;
        fixGhastLoadingAnimation = BugFixConfig.fixGhastLoadingAnimation;
        fixTeleportationInterpolation = BugFixConfig.fixTeleportationInterpolation;
        fixBabyZombieLootAndExperience = BugFixConfig.fixBabyZombieLootAndExperience;
        fixProtectionAgainstStarvation = BugFixConfig.fixProtectionAgainstStarvation;
        fixPistonArmLighting = BugFixConfig.fixPistonArmLighting;
        fixEntityGroundSync = BugFixConfig.fixEntityGroundSync;
        fixStairTextures = BugFixConfig.fixStairTextures;
        fixChestAndSignBreakingAnimation = BugFixConfig.fixChestAndSignBreakingAnimation;
        fixEntityRenderPassZFighting = BugFixConfig.fixEntityRenderPassZFighting;
        fixMipmapping = BugFixConfig.fixMipmapping;
        fixBiomeBlend = BugFixConfig.fixBiomeBlend;
        fixMSAA = BugFixConfig.fixMSAA;
        fixDesertPyramidStainedClay = BugFixConfig.fixDesertPyramidStainedClay;
        fixDesertVillageWell = BugFixConfig.fixDesertVillageWell;
        fixVillageRoadSupport = BugFixConfig.fixVillageRoadSupport;
        fixZombieSieges = BugFixConfig.fixZombieSieges;
        fixTerrainSurfaceLayer = BugFixConfig.fixTerrainSurfaceLayer;
        fixBigTreeHeight = BugFixConfig.fixBigTreeHeight;
        fixStairRayTraceBounds = BugFixConfig.fixStairRayTraceBounds;
        fixFluidDripping = BugFixConfig.fixFluidDripping;
        fixCaveReachMath = BugFixConfig.fixCaveReachMath;
        fixSugarCaneBiomeColor = BugFixConfig.fixSugarCaneBiomeColor;
    }
}
