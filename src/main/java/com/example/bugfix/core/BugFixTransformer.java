/*
 * Rewrites the bytecode of chosen Minecraft classes as they load, either inserting static calls
 * into hook classes under com/example/bugfix/core or swapping single instructions, with each edit
 * gated by a BugFixCorePlugin flag. transform parses the class into a ClassNode and patch picks
 * the edits by class name and reports whether any was made. Only then is the node written back
 * through FrameWriter, which recomputes stack map frames; otherwise the untouched bytes are
 * returned. The edits are built from small helpers: method, call and calls locate a method and the
 * call instructions in it by name and descriptor, and head, before, after, beforeReturns, headIf
 * and redirect splice cloned instruction lists in at those points. argumentLocals runs ASM's
 * data-flow Analyzer to learn which local slots feed a call's arguments, so that inserted code can
 * reload them. A missing method or call throws out of transform, so no partly patched class is
 * written.
 */
package com.example.bugfix.core;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.objectweb.asm.tree.analysis.Analyzer;
import org.objectweb.asm.tree.analysis.AnalyzerException;
import org.objectweb.asm.tree.analysis.Frame;
import org.objectweb.asm.tree.analysis.SourceInterpreter;
import org.objectweb.asm.tree.analysis.SourceValue;

/**
 * Patches vanilla classes so that they call the hooks of this package. It runs after FML's
 * deobfuscation, so it sees MCP class names and SRG member names. Each patch is applied only
 * while its BugFixCorePlugin flag is on; FML sets the flags before any Minecraft class loads.
 */
public class BugFixTransformer implements IClassTransformer, Opcodes {
	/**
	 * Internal-name prefix of the hook classes; hook appends a simple class name, so
	 * hook("MSAAHooks", ...) calls com/example/bugfix/core/MSAAHooks.
	 */
	private static final String HOOKS = "com/example/bugfix/core/";

	@Override
	public byte[] transform(String name, String transformedName, byte[] bytes) {
		if (bytes == null || !transformedName.startsWith("net.minecraft.")) {
			return bytes;
		}
		ClassNode node = new ClassNode();
		// Frames are skipped on reading because inserted code would make them stale; FrameWriter
		// uses COMPUTE_FRAMES, which also recomputes the maximum stack and locals when the node is
		// written.
		new ClassReader(bytes).accept(node, ClassReader.SKIP_FRAMES);
		try {
			// When no enabled edit touched the class, the original bytes are returned and the node
			// is discarded.
			if (!patch(transformedName, node)) {
				return bytes;
			}
		} catch (AnalyzerException e) {
			// Only argumentLocals throws AnalyzerException here; the IllegalStateException that
			// method, call and patchCaveReach throw for a missing target is not caught and leaves
			// transform as it is.
			throw new RuntimeException("Bug Fix could not analyse " + transformedName, e);
		}
		ClassWriter writer = new FrameWriter();
		node.accept(writer);
		return writer.toByteArray();
	}

	/**
	 * Descriptor pieces shared by the patches: WORLD, ENTITY and LIVING are field descriptors,
	 * PAYLOAD is an argument list that callers finish with a return type, and the rest are whole
	 * method descriptors.
	 */
	private static final String WORLD = "Lnet/minecraft/world/World;";
	private static final String ENTITY = "Lnet/minecraft/entity/Entity;";
	private static final String LIVING = "Lnet/minecraft/entity/EntityLivingBase;";
	private static final String PAYLOAD = "(Lnet/minecraft/network/packet/Packet250CustomPayload;)";
	private static final String SPAWN = "(" + ENTITY + ")Z";
	private static final String PARTICLE = "(Ljava/lang/String;DDDDDD)V";
	private static final String SOUND = "(DDDLjava/lang/String;FF)V";
	private static final String SCREEN = "(Lnet/minecraft/client/gui/GuiScreen;)V";
	private static final String DRAW = "(IIF)V";
	private static final String COLOR = "(Lnet/minecraft/world/IBlockAccess;III)I";
	private static final String STRUCTURE = "(" + WORLD + "Ljava/util/Random;Lnet/minecraft/world/gen/structure/StructureBoundingBox;)Z";

	/**
	 * Applies the enabled edits for one class name and returns whether any edit was made. The
	 * insertion helpers always return true, so changed stays false only when every flag of the
	 * class is off or a search loop matched nothing. Nodes found by call stay valid across later
	 * insertions in the same method, because inserting moves no existing node.
	 */
	private static boolean patch(String className, ClassNode c) throws AnalyzerException {
		boolean changed = false;
		MethodNode m;
		switch (className) {
		case "net.minecraft.client.settings.GameSettings":
			if (BugFixCorePlugin.fixMSAA) {
				// Each call adds its own public int field, default, load check and save line; the
				// three names differ, so each load check matches only its own option line.
				changed |= addIntOption(c, "msaaSamples", 0, "MSAAHooks", "setRequestedSamples");
			}
			if (BugFixCorePlugin.fixBiomeBlend) {
				changed |= addIntOption(c, "biomeBlendRadius", 1, "BiomeBlendHooks", "setRequestedBiomeBlendRadius");
			}
			if (BugFixCorePlugin.fixMipmapping) {
				changed |= addIntOption(c, "mipmapLevels", MipmapHooks.MIPMAP_LEVELS, "MipmapHooks", "setRequestedMipLevel");
			}
			return changed;
		case "net.minecraft.client.gui.GuiScreen":
			// One key hook serves the video settings of all three features, so it is inserted once
			// when any of their flags is on.
			if (BugFixCorePlugin.fixMipmapping || BugFixCorePlugin.fixBiomeBlend || BugFixCorePlugin.fixMSAA) {
				// At the head of func_73869_a the hook gets this and slot 2, the int parameter;
				// when it returns true, RETURN ends the method before its own key handling runs.
				changed |= headIf(method(c, "func_73869_a", "(CI)V"), insns(var(ALOAD, 0), var(ILOAD, 2),
						hook("BugFixGuiHooks", "handleVideoSettingsKey", "(Lnet/minecraft/client/gui/GuiScreen;I)Z")), new InsnNode(RETURN));
			}
			return changed;
		case "net.minecraft.client.Minecraft":
			if (BugFixCorePlugin.fixMSAA) {
				changed |= redirect(method(c, "func_71384_a", "()V"), "createDisplay", "()V", 0, hook("MSAAHooks", "createDisplay", "()V"));
			}
			if (BugFixCorePlugin.fixLoadingProgressBar) {
				m = method(c, "continueWorldLoading", "()V");
				// Both passes redirect index 0: the first turns the first func_73719_c call into a
				// call named updateLoadingScreen, so the second pass finds what was the second
				// call. Fewer than two such calls makes call throw.
				for (int i = 0; i < 2; i++) {
					changed |= redirect(m, "func_73719_c", "(Ljava/lang/String;)V", 0,
							hook("LoadingProgressClientHooks", "updateLoadingScreen", "(Lnet/minecraft/client/gui/LoadingScreenRenderer;Ljava/lang/String;)V"));
				}
				changed |= before(m, call(m, "func_71373_a", SCREEN, 0), hook("LoadingProgressClientHooks", "finish", "()V"));
				m = method(c, "func_71371_a", "(Ljava/lang/String;Ljava/lang/String;Lnet/minecraft/world/WorldSettings;)V");
				String convert = "(Lnet/minecraft/client/Minecraft;Lnet/minecraft/world/storage/ISaveFormat;Ljava/lang/String;Lnet/minecraft/world/WorldSettings;)V";
				// Found once before the loop, so both hooks anchor on the same call node.
				MethodInsnNode loadWorld = call(m, "func_71403_a", "(Lnet/minecraft/client/multiplayer/WorldClient;)V", 0);
				// each goes right after loadWorld, so the last listed runs first: convertIfNeeded, then prepareWorldLoading
				for (String hookName : new String[] {"prepareWorldLoading", "convertIfNeeded"}) {
					// The stack built here is this, this.field_71469_aa, slot 1 and slot 3,
					// matching the four parameters of convert; slots 1 and 3 hold the first String
					// and the WorldSettings parameters of func_71371_a.
					changed |= after(m, loadWorld, var(ALOAD, 0), var(ALOAD, 0),
							new FieldInsnNode(GETFIELD, c.name, "field_71469_aa", "Lnet/minecraft/world/storage/ISaveFormat;"), var(ALOAD, 1), var(ALOAD, 3),
							hook("WorldConversionHooks", hookName, convert));
				}
			}
			return changed;
		case "net.minecraft.entity.Entity":
			if (BugFixCorePlugin.fixClientSkyBrightness) {
				// Redirecting an instance call to a static hook moves the receiver into the first
				// argument, so the hook takes the call's World receiver ahead of its three ints.
				changed |= redirect(method(c, "func_70013_c", "(F)F"), "func_72801_o", "(III)F", 0,
						hook("BugFixLightingHooks", "getSmoothClientLightBrightness", "(" + WORLD + "III)F"));
			}
			return changed;
		case "net.minecraft.entity.EntityLivingBase":
			if (BugFixCorePlugin.fixProtectionAgainstStarvation) {
				// The test passes slot 1, the DamageSource; when isDamageAbsolute returns true,
				// FLOAD 2 and FRETURN return the float parameter unchanged and the rest of
				// func_70672_c is skipped.
				changed |= headIf(method(c, "func_70672_c", "(Lnet/minecraft/util/DamageSource;F)F"), insns(var(ALOAD, 1),
						hook("AbsoluteDamageHooks", "isDamageAbsolute", "(Lnet/minecraft/util/DamageSource;)Z")), var(FLOAD, 2), new InsnNode(FRETURN));
			}
			if (BugFixCorePlugin.fixBabyZombieLootAndExperience) {
				// One hook node serves both redirects; redirect clones it through list, so neither
				// method holds this node itself.
				MethodInsnNode isChild = hook("BabyZombieRewardHooks", "isChildForDeathRewards", "(" + LIVING + ")Z");
				changed |= redirect(method(c, "func_70609_aI", "()V"), "func_70631_g_", "()Z", 0, isChild);
				changed |= redirect(method(c, "func_70645_a", "(Lnet/minecraft/util/DamageSource;)V"), "func_70631_g_", "()Z", 0, isChild);
			}
			if (BugFixCorePlugin.fixDamageDirectionWobble) {
				m = method(c, "func_70097_a", "(Lnet/minecraft/util/DamageSource;F)Z");
				for (AbstractInsnNode insn = m.instructions.getFirst(); insn != null; insn = insn.getNext()) {
					// Each ICONST_1 directly followed by IRETURN is a return of true; the hook
					// goes before the constant, so it runs on each such exit and leaves the
					// returned value alone, and the forward loop never revisits the inserted
					// nodes.
					if (insn.getOpcode() == ICONST_1 && insn.getNext().getOpcode() == IRETURN) {
						changed |= before(m, insn, var(ALOAD, 0), hook("DamageDirectionSyncHooks", "sendAttackedAtYaw", "(" + LIVING + ")V"));
					}
				}
			}
			if (BugFixCorePlugin.fixServerSideParticleSpawning) {
				// At the head, the hook gets this and the ItemStack parameter before any of
				// func_70669_a runs.
				changed |= head(method(c, "func_70669_a", "(Lnet/minecraft/item/ItemStack;)V"), var(ALOAD, 0), var(ALOAD, 1),
						hook("ServerParticleFixHooks", "sendBrokenItemParticles", "(" + LIVING + "Lnet/minecraft/item/ItemStack;)V"));
			}
			return changed;
		case "net.minecraft.entity.EntityLiving":
			if (BugFixCorePlugin.fixBabyZombieLootAndExperience) {
				m = method(c, "func_70693_a", "(Lnet/minecraft/entity/player/EntityPlayer;)I");
				for (AbstractInsnNode insn = m.instructions.getFirst(); insn != null; insn = insn.getNext()) {
					// Only reads of field_70728_aV whose very next instruction is ISTORE are
					// patched.
					if (insn.getOpcode() == GETFIELD && ((FieldInsnNode) insn).name.equals("field_70728_aV") && insn.getNext().getOpcode() == ISTORE) {
						// The value read is on the stack: ALOAD 0 then SWAP puts it above this,
						// the hook returns an int, and the original ISTORE stores that instead;
						// with a field value of 5, the stored value is whatever
						// adjustBaseExperience(this, 5) returns.
						changed |= after(m, insn, var(ALOAD, 0), new InsnNode(SWAP),
								hook("BabyZombieRewardHooks", "adjustBaseExperience", "(Lnet/minecraft/entity/EntityLiving;I)I"));
					}
				}
			}
			if (BugFixCorePlugin.fixServerSideParticleSpawning) {
				changed |= head(method(c, "func_70656_aK", "()V"), var(ALOAD, 0), hook("ServerParticleFixHooks", "sendSpawnExplosionParticles", "(" + LIVING + ")V"));
			}
			return changed;
		case "net.minecraft.entity.monster.EntityGhast":
			if (BugFixCorePlugin.fixGhastLoadingAnimation) {
				String ghast = "(Lnet/minecraft/entity/monster/EntityGhast;)V";
				// beforeReturns places the hook before each return instruction, so it runs on
				// every normal exit but not when an exception leaves the method.
				changed |= beforeReturns(method(c, "func_70088_a", "()V"), var(ALOAD, 0), hook("GhastLoadingAnimationHooks", "init", ghast));
				changed |= beforeReturns(method(c, "func_70626_be", "()V"), var(ALOAD, 0), hook("GhastLoadingAnimationHooks", "serverUpdate", ghast));
				// Adds a public override func_70071_h_ ()V whose body calls the superclass method
				// of that name with INVOKESPECIAL and returns; clientUpdate then goes before that
				// RETURN, so it runs after the inherited update.
				m = new MethodNode(ACC_PUBLIC, "func_70071_h_", "()V", null, null);
				m.instructions.add(list(var(ALOAD, 0), new MethodInsnNode(INVOKESPECIAL, c.superName, "func_70071_h_", "()V"), new InsnNode(RETURN)));
				c.methods.add(m);
				changed |= beforeReturns(m, var(ALOAD, 0), hook("GhastLoadingAnimationHooks", "clientUpdate", ghast));
			}
			return changed;
		case "net.minecraft.entity.monster.EntityEnderman":
			if (BugFixCorePlugin.fixEndermanTeleportTrail) {
				m = method(c, "func_70825_j", "(DDD)Z");
				MethodInsnNode sound = call(m, "func_72908_a", SOUND, 0);
				// Taken before the insertion below: the slots of the first three sound arguments,
				// three doubles, are reloaded after the call so the hook gets the same
				// coordinates.
				int[] old = argumentLocals(c, m, sound, 3);
				changed |= after(m, sound, var(ALOAD, 0), var(DLOAD, old[0]), var(DLOAD, old[1]), var(DLOAD, old[2]),
						hook("EndermanTeleportParticleHooks", "sendTeleportTrail", "(Lnet/minecraft/entity/monster/EntityEnderman;DDD)V"));
			}
			return changed;
		case "net.minecraft.entity.player.EntityPlayerMP":
			if (BugFixCorePlugin.fixNetherPortalExitAnimation) {
				String travel = "(Lnet/minecraft/entity/player/EntityPlayerMP;I)V";
				// Both hooks get this and the int parameter, in the order listed, before the body
				// of func_71027_c.
				changed |= head(method(c, "func_71027_c", "(I)V"), var(ALOAD, 0), var(ILOAD, 1), hook("NetherPortalFixHooks", "beforeDimensionTravel", travel),
						var(ALOAD, 0), var(ILOAD, 1), hook("NetherPortalFixHooks", "beforeEndTravel", travel));
			}
			return changed;
		case "net.minecraft.entity.EntityTracker":
			if (BugFixCorePlugin.fixItemPositionDesync) {
				changed |= head(method(c, "func_72785_a", "(" + ENTITY + "IIZ)V"), var(ALOAD, 1),
						hook("ItemPositionDesyncHooks", "synchronizeInitialTrackedState", "(" + ENTITY + ")V"));
			}
			return changed;
		case "net.minecraft.entity.EntityTrackerEntry":
			if (BugFixCorePlugin.fixItemPositionDesync) {
				m = method(c, "func_73122_a", "(Ljava/util/List;)V");
				for (AbstractInsnNode insn = m.instructions.getFirst(); insn != null; insn = insn.getNext()) {
					// Before each NEW Packet28EntityVelocity the hook gets this.field_73132_a; the
					// inserted nodes precede insn, so the loop moves past them.
					if (insn.getOpcode() == NEW && ((TypeInsnNode) insn).desc.equals("net/minecraft/network/packet/Packet28EntityVelocity")) {
						changed |= before(m, insn, var(ALOAD, 0), new FieldInsnNode(GETFIELD, c.name, "field_73132_a", ENTITY),
								hook("ItemPositionDesyncHooks", "synchronizeTrackedVelocity", "(" + ENTITY + ")V"));
					}
				}
			}
			return changed;
		case "net.minecraft.entity.ai.EntityAIMate":
			if (BugFixCorePlugin.fixServerSideParticleSpawning) {
				m = method(c, "func_75388_i", "()V");
				// The hook goes one instruction past the first func_72838_d call, not directly
				// after it, and gets this.field_75390_d.
				changed |= after(m, call(m, "func_72838_d", SPAWN, 0).getNext(), var(ALOAD, 0),
						new FieldInsnNode(GETFIELD, c.name, "field_75390_d", "Lnet/minecraft/entity/passive/EntityAnimal;"),
						hook("ServerParticleFixHooks", "sendBreedingParticles", "(" + LIVING + ")V"));
			}
			return changed;
		case "net.minecraft.entity.boss.EntityDragon":
			if (BugFixCorePlugin.fixServerSideParticleSpawning) {
				m = method(c, "func_70972_a", "(Lnet/minecraft/util/AxisAlignedBB;)Z");
				// After the first func_72869_a call, the hook gets this and the AxisAlignedBB
				// parameter.
				changed |= after(m, call(m, "func_72869_a", PARTICLE, 0), var(ALOAD, 0), var(ALOAD, 1), hook("ServerParticleFixHooks",
						"sendDragonDestroyParticles", "(Lnet/minecraft/entity/boss/EntityDragon;Lnet/minecraft/util/AxisAlignedBB;)V"));
			}
			return changed;
		case "net.minecraft.block.BlockPumpkin":
			if (BugFixCorePlugin.fixServerSideParticleSpawning) {
				m = method(c, "func_71861_g", "(" + WORLD + "III)V");
				// The second spawn call is located before anything is inserted into the method.
				MethodInsnNode ironGolem = call(m, "func_72838_d", SPAWN, 1);
				changed |= spawnParticles(m, call(m, "func_72838_d", SPAWN, 0), "sendSnowGolemParticles");
				changed |= spawnParticles(m, ironGolem, "sendIronGolemParticles");
			}
			return changed;
		case "net.minecraft.block.BlockSkull":
			if (BugFixCorePlugin.fixServerSideParticleSpawning) {
				m = method(c, "func_82529_a", "(" + WORLD + "IIILnet/minecraft/tileentity/TileEntitySkull;)V");
				// calls builds its list before the loop, and the inserted hooks carry another
				// name, so each original spawn call gets exactly one hook.
				for (MethodInsnNode spawn : calls(m, "func_72838_d", SPAWN)) {
					changed |= spawnParticles(m, spawn, "sendWitherParticles");
				}
			}
			return changed;
		case "net.minecraft.block.BlockFluid":
			if (BugFixCorePlugin.fixServerSideParticleSpawning) {
				// blockParticles(..., 1) loads the world from slot 1 and x, y, z from slots 2 to
				// 4, the parameters of func_72201_j.
				changed |= head(method(c, "func_72201_j", "(" + WORLD + "III)V"), blockParticles("sendLavaMixParticles", 1));
			}
			if (BugFixCorePlugin.fixBiomeBlend) {
				// This head ends in IRETURN, so the rest of func_71920_b is never reached; the
				// hook gets this block's field_72018_cp, then the IBlockAccess and three ints.
				// COLOR.substring(1) drops COLOR's opening parenthesis so the Material type can
				// lead, giving (Material, IBlockAccess, int, int, int)I.
				changed |= head(method(c, "func_71920_b", COLOR), var(ALOAD, 0),
						new FieldInsnNode(GETFIELD, "net/minecraft/block/Block", "field_72018_cp", "Lnet/minecraft/block/material/Material;"), var(ALOAD, 1),
						var(ILOAD, 2), var(ILOAD, 3), var(ILOAD, 4), hook("BiomeBlendHooks", "getFluidColor", "(Lnet/minecraft/block/material/Material;" + COLOR.substring(1)),
						new InsnNode(IRETURN));
			}
			if (BugFixCorePlugin.fixFluidDripping) {
				m = method(c, "func_71862_a", "(" + WORLD + "IIILjava/util/Random;)V");
				// The first func_72797_t call goes to a hook that takes its World receiver first.
				changed |= redirect(m, "func_72797_t", "(III)Z", 0, hook("DripParticleFixHooks", "blocksMovement", "(" + WORLD + "III)Z"));
				for (AbstractInsnNode insn = m.instructions.getFirst(); insn != null; insn = insn.getNext()) {
					// Matches each LDC 1.05 directly followed by DSUB; LdcInsnNode keeps the
					// constant boxed, hence the comparison with Double.valueOf.
					if (insn instanceof LdcInsnNode && Double.valueOf(1.05D).equals(((LdcInsnNode) insn).cst) && insn.getNext().getOpcode() == DSUB) {
						// After the DSUB, the hook's double for the block at (x, y - 1, z), taken
						// from slots 2 to 4, is added with DADD; a result of 0.0 leaves the
						// expression as it was, any other value shifts it by that much.
						changed |= after(m, insn.getNext(), var(ALOAD, 1), var(ILOAD, 2), var(ILOAD, 3), new InsnNode(ICONST_1), new InsnNode(ISUB), var(ILOAD, 4),
								hook("DripParticleFixHooks", "getBlockBoundsMinY", "(" + WORLD + "III)D"), new InsnNode(DADD));
					}
				}
			}
			return changed;
		case "net.minecraft.block.BlockGrass":
			// && short-circuits, so with the flag off replaceColor never runs and the class keeps
			// its original bytes.
			return BugFixCorePlugin.fixBiomeBlend && replaceColor(c, "getGrassColor");
		case "net.minecraft.block.BlockLeaves":
			return BugFixCorePlugin.fixBiomeBlend && replaceColor(c, "getLeavesColor");
		case "net.minecraft.block.BlockTallGrass":
			return BugFixCorePlugin.fixBiomeBlend && replaceColor(c, "getTallGrassColor");
		case "net.minecraft.client.renderer.texture.TextureMap":
			if (BugFixCorePlugin.fixMipmapping) {
				m = method(c, "func_110571_b", "(Lnet/minecraft/client/resources/ResourceManager;)V");
				String sprite = "Lnet/minecraft/client/renderer/texture/TextureAtlasSprite;";
				// Each func_110934_a call becomes addSpriteWithMipTracking, whose first parameter
				// receives the Stitcher the call was made on; hook is called per iteration, so
				// each site gets its own node.
				for (MethodInsnNode add : calls(m, "func_110934_a", "(" + sprite + ")V")) {
					changed |= redirect(m, add, hook("MipmapHooks", "addSpriteWithMipTracking", "(Lnet/minecraft/client/renderer/texture/Stitcher;" + sprite + ")V"));
				}
				changed |= redirect(m, "func_110991_a", "(III)V", 0, hook("MipmapHooks", "allocateAtlas", "(III)V"));
				// redirectUploads returns true even when the method holds no upload call.
				changed |= redirectUploads(m);
			}
			return changed;
		case "net.minecraft.client.renderer.texture.TextureAtlasSprite":
		// Both classes share this case, each patched in its own func_94219_l.
		case "net.minecraft.client.renderer.texture.TextureClock":
			return BugFixCorePlugin.fixMipmapping && redirectUploads(method(c, "func_94219_l", "()V"));
		case "net.minecraft.client.renderer.texture.TextureCompass":
			return BugFixCorePlugin.fixMipmapping && redirectUploads(method(c, "func_94241_a", "(" + WORLD + "DDDZZ)V"));
		case "net.minecraft.client.renderer.texture.Stitcher":
			return BugFixCorePlugin.fixMipmapping && redirect(method(c, "func_94309_g", "()Ljava/util/List;"), "func_110971_a", "(IIIIZ)V", 0,
					hook("MipmapHooks", "initSpriteWithPadding", "(Lnet/minecraft/client/renderer/texture/TextureAtlasSprite;IIIIZ)V"));
		case "net.minecraft.client.renderer.texture.StitchHolder":
			// The head returns padStitchDimension of the int parameter, so the original body no
			// longer decides the result.
			return BugFixCorePlugin.fixMipmapping && head(method(c, "func_94193_b", "(I)I"), var(ILOAD, 1),
					hook("MipmapHooks", "padStitchDimension", "(I)I"), new InsnNode(IRETURN));
		case "net.minecraft.client.renderer.EntityRenderer":
			if (BugFixCorePlugin.fixMipmapping) {
				m = method(c, "func_78471_a", "(FJ)V");
				// One call node anchors both hooks: beginCutoutTerrain runs before it,
				// endCutoutTerrain right after it, with the call's int result left on the stack
				// beneath.
				MethodInsnNode terrain = call(m, "func_72719_a", "(" + LIVING + "ID)I", 0);
				changed |= before(m, terrain, hook("MipmapHooks", "beginCutoutTerrain", "()V"));
				changed |= after(m, terrain, hook("MipmapHooks", "endCutoutTerrain", "()V"));
			}
			return changed;
		case "net.minecraft.client.renderer.RenderGlobal":
			if (BugFixCorePlugin.fixChestAndSignBreakingAnimation) {
				// Every method of RenderGlobal holding a func_78604_a call is patched; only
				// instruction lists change, not c.methods, so the loop is undisturbed.
				for (MethodNode damage : c.methods) {
					if (!calls(damage, "func_78604_a", "(Lnet/minecraft/block/Block;IIILnet/minecraft/util/Icon;)V").isEmpty()) {
						// Only the first such call in each method is redirected; the hook takes
						// the RenderBlocks receiver first.
						changed |= redirect(damage, "func_78604_a", "(Lnet/minecraft/block/Block;IIILnet/minecraft/util/Icon;)V", 0, hook("TileEntityDamageHooks",
								"renderOrdinaryBlockDamage", "(Lnet/minecraft/client/renderer/RenderBlocks;Lnet/minecraft/block/Block;IIILnet/minecraft/util/Icon;)V"));
						// Before each return, this.field_72738_E and the float in slot 3 go to the
						// hook, so every matching method must hold a float at slot 3.
						changed |= beforeReturns(damage, var(ALOAD, 0), new FieldInsnNode(GETFIELD, c.name, "field_72738_E", "Ljava/util/Map;"), var(FLOAD, 3),
								hook("TileEntityDamageHooks", "renderDamagedTileEntities", "(Ljava/util/Map;F)V"));
					}
				}
			}
			return changed;
		case "net.minecraft.client.renderer.tileentity.TileEntityChestRenderer":
			return BugFixCorePlugin.fixChestAndSignBreakingAnimation && damageOverlay(method(c, "func_76911_a", "(Lnet/minecraft/tileentity/TileEntityChest;DDDF)V"),
					"func_78231_a", "Chest");
		case "net.minecraft.client.renderer.tileentity.TileEntityEnderChestRenderer":
			return BugFixCorePlugin.fixChestAndSignBreakingAnimation && damageOverlay(method(c, "func_76899_a", "(Lnet/minecraft/tileentity/TileEntityEnderChest;DDDF)V"),
					"func_78231_a", "Chest");
		case "net.minecraft.client.renderer.tileentity.TileEntitySignRenderer":
			return BugFixCorePlugin.fixChestAndSignBreakingAnimation && damageOverlay(method(c, "func_76909_a", "(Lnet/minecraft/tileentity/TileEntitySign;DDDF)V"),
					"func_78164_a", "Sign");
		case "net.minecraft.client.renderer.entity.RendererLivingEntity":
			if (BugFixCorePlugin.fixEntityRenderPassZFighting) {
				m = method(c, "func_130000_a", "(" + LIVING + "DDDFF)V");
				String spider = "(Ljava/lang/Object;" + LIVING + ")V";
				// passModel is the first func_78088_a call; begin and end bracket it, each getting
				// this and the entity parameter.
				MethodInsnNode passModel = call(m, "func_78088_a", "(" + ENTITY + "FFFFFF)V", 0);
				changed |= before(m, passModel, var(ALOAD, 0), var(ALOAD, 1), hook("SpiderZFightingHooks", "begin", spider));
				changed |= after(m, passModel, var(ALOAD, 0), var(ALOAD, 1), hook("SpiderZFightingHooks", "end", spider));
				// keep is cloned by list together with the jump that targets it, so both refer to
				// the same fresh label.
				LabelNode keep = new LabelNode();
				// After the first func_77035_b call leaves its int, shouldSkipInheritedPass(this)
				// decides: on false IFEQ jumps to keep and the int stays; on true POP drops it and
				// ICONST_M1 pushes -1, so a result of 2 becomes -1.
				changed |= after(m, call(m, "func_77035_b", "(" + LIVING + "IF)I", 0), var(ALOAD, 0),
						hook("SpiderDamageOverlayHooks", "shouldSkipInheritedPass", "(Ljava/lang/Object;)Z"), new JumpInsnNode(IFEQ, keep),
						new InsnNode(POP), new InsnNode(ICONST_M1), keep);
			}
			return changed;
		case "net.minecraft.client.renderer.RenderBlocks":
			if (BugFixCorePlugin.fixPistonArmLighting) {
				m = method(c, "func_78608_c", "(Lnet/minecraft/block/Block;IIIZ)Z");
				String piston = "(Lnet/minecraft/block/Block;Lnet/minecraft/world/IBlockAccess;III)";
				// The hook takes a Block first in place of the call's receiver, then the call's
				// IBlockAccess and three ints.
				changed |= redirect(m, "func_71870_f", "(Lnet/minecraft/world/IBlockAccess;III)F", 0, hook("PistonLightingHooks", "getRodColorBase", piston + "F"));
				for (MethodInsnNode standard : calls(m, "func_78570_q", "(Lnet/minecraft/block/Block;III)Z")) {
					// One instruction past each func_78570_q call, prepareRodLighting gets the
					// Block parameter, this.field_78669_a and slots 2 to 4.
					changed |= after(m, standard.getNext(), var(ALOAD, 1), var(ALOAD, 0), new FieldInsnNode(GETFIELD, c.name, "field_78669_a",
							"Lnet/minecraft/world/IBlockAccess;"), var(ILOAD, 2), var(ILOAD, 3), var(ILOAD, 4), hook("PistonLightingHooks", "prepareRodLighting", piston + "V"));
				}
			}
			return changed;
		case "net.minecraft.block.BlockRedstoneTorch":
			if (BugFixCorePlugin.fixServerSideParticleSpawning) {
				m = method(c, "func_71847_b", "(" + WORLD + "IIILjava/util/Random;)V");
				changed |= after(m, call(m, "func_72908_a", SOUND, 0), blockParticles("sendRedstoneBurnoutParticles", 1));
			}
			return changed;
		case "net.minecraft.item.ItemEnderEye":
			if (BugFixCorePlugin.fixServerSideParticleSpawning) {
				m = method(c, "func_77648_a", "(Lnet/minecraft/item/ItemStack;Lnet/minecraft/entity/player/EntityPlayer;" + WORLD + "IIIIFFF)Z");
				// The world is parameter 3 of func_77648_a, after the ItemStack and EntityPlayer,
				// so blockParticles(..., 3) loads slot 3 and the ints in slots 4, 5 and 6.
				changed |= after(m, call(m, "func_96440_m", "(IIII)V", 0), blockParticles("sendEnderEyeParticles", 3));
			}
			return changed;
		case "net.minecraft.block.BlockDragonEgg":
			if (BugFixCorePlugin.fixDragonEggTeleportParticles) {
				m = method(c, "func_72237_n", "(" + WORLD + "III)V");
				// to holds the slots of the first three int arguments of the first func_72832_d
				// call, analysed before the insertions below.
				int[] to = argumentLocals(c, m, call(m, "func_72832_d", "(IIIIII)Z", 0), 3);
				// One instruction past the first func_94571_i call, the hook gets the world, the
				// x, y, z parameters and the values in the three to slots as they stand at that
				// point.
				changed |= after(m, call(m, "func_94571_i", "(III)Z", 0).getNext(), var(ALOAD, 1), var(ILOAD, 2), var(ILOAD, 3), var(ILOAD, 4),
						var(ILOAD, to[0]), var(ILOAD, to[1]), var(ILOAD, to[2]), hook("DragonEggTeleportHooks", "sendTeleportParticles", "(" + WORLD + "IIIIII)V"));
				// The first func_72869_a call goes to a hook taking its World receiver first;
				// PARTICLE.substring(1) drops the opening parenthesis so WORLD can lead.
				changed |= redirect(m, "func_72869_a", PARTICLE, 0, hook("DragonEggTeleportHooks", "ignoreVanillaClientParticle", "(" + WORLD + PARTICLE.substring(1)));
			}
			return changed;
		case "net.minecraft.command.CommandTime":
			if (BugFixCorePlugin.fixDelayedTimeUpdates) {
				// syncAllWorlds runs before each return of both methods.
				changed |= beforeReturns(method(c, "func_71552_a", "(Lnet/minecraft/command/ICommandSender;I)V"), hook("ImmediateTimeSyncHooks", "syncAllWorlds", "()V"));
				changed |= beforeReturns(method(c, "func_71553_b", "(Lnet/minecraft/command/ICommandSender;I)V"), hook("ImmediateTimeSyncHooks", "syncAllWorlds", "()V"));
			}
			return changed;
		case "net.minecraft.world.WorldServer":
			if (BugFixCorePlugin.fixDelayedTimeUpdates) {
				m = method(c, "func_72835_b", "()V");
				// sendBedTime gets this just before the first func_73053_d call.
				changed |= before(m, call(m, "func_73053_d", "()V", 0), var(ALOAD, 0), hook("BedTimeSyncHooks", "sendBedTime", "(Lnet/minecraft/world/WorldServer;)V"));
			}
			if (BugFixCorePlugin.fixThunderstormSkyDarkening) {
				changed |= beforeReturns(method(c, "func_72979_l", "()V"), var(ALOAD, 0),
						hook("ThunderstormSkyFixServerHooks", "sendWeatherStrengths", "(Lnet/minecraft/world/WorldServer;)V"));
			}
			return changed;
		case "net.minecraft.client.multiplayer.WorldClient":
			String worldClient = "(Lnet/minecraft/client/multiplayer/WorldClient;)V";
			if (BugFixCorePlugin.fixBiomeBlend) {
				// Slots 1 and 2 are the two int parameters of func_73025_a, passed before its body
				// runs.
				changed |= head(method(c, "func_73025_a", "(IIZ)V"), var(ILOAD, 1), var(ILOAD, 2), hook("BiomeBlendHooks", "invalidateForChunk", "(II)V"));
			}
			if (BugFixCorePlugin.fixThunderstormSkyDarkening) {
				changed |= beforeReturns(method(c, "func_72979_l", "()V"), var(ALOAD, 0), hook("ThunderstormSkyFixHooks", "applyWeatherStrengths", worldClient));
			}
			if (BugFixCorePlugin.fixClientSkyBrightness) {
				changed |= beforeReturns(method(c, "func_72835_b", "()V"), var(ALOAD, 0), hook("BugFixLightingHooks", "updateClientSkyBrightness", worldClient));
			}
			return changed;
		case "net.minecraft.world.chunk.Chunk":
			if (BugFixCorePlugin.fixIncompleteChunkRelighting) {
				changed |= head(method(c, "func_76594_o", "()V"), var(ALOAD, 0), hook("BugFixLightingHooks", "beforeRelightChecks", "(Lnet/minecraft/world/chunk/Chunk;)V"));
			}
			return changed;
		case "net.minecraft.world.chunk.storage.AnvilChunkLoader":
			if (BugFixCorePlugin.fixIncompleteChunkRelighting) {
				String light = "(Lnet/minecraft/world/chunk/Chunk;Lnet/minecraft/nbt/NBTTagCompound;)V";
				// Before each return of func_75823_a, DUP copies the reference being returned, the
				// hook consumes that copy with the NBTTagCompound in slot 2, and the original is
				// still returned.
				changed |= beforeReturns(method(c, "func_75823_a", "(" + WORLD + "Lnet/minecraft/nbt/NBTTagCompound;)Lnet/minecraft/world/chunk/Chunk;"),
						new InsnNode(DUP), var(ALOAD, 2), hook("BugFixLightingHooks", "loadLightPopulated", light));
				// Before each return of func_75820_a, the hook gets the Chunk parameter in slot 1
				// and the NBTTagCompound in slot 3.
				changed |= beforeReturns(method(c, "func_75820_a", "(Lnet/minecraft/world/chunk/Chunk;" + WORLD + "Lnet/minecraft/nbt/NBTTagCompound;)V"),
						var(ALOAD, 1), var(ALOAD, 3), hook("BugFixLightingHooks", "saveLightPopulated", light));
			}
			return changed;
		case "net.minecraft.server.MinecraftServer":
			if (BugFixCorePlugin.fixLoadingProgressBar) {
				m = method(c, "func_71222_d", "()V");
				// serverBegin runs at the head, serverChunkLoaded after the first func_73158_c
				// call with its Chunk result still on the stack, and serverFinish before the first
				// func_71243_i call.
				changed |= head(m, hook("LoadingProgressState", "serverBegin", "()V"));
				changed |= after(m, call(m, "func_73158_c", "(II)Lnet/minecraft/world/chunk/Chunk;", 0), hook("LoadingProgressState", "serverChunkLoaded", "()V"));
				changed |= before(m, call(m, "func_71243_i", "()V", 0), hook("LoadingProgressState", "serverFinish", "()V"));
			}
			return changed;
		case "net.minecraft.server.management.ServerConfigurationManager":
			if (BugFixCorePlugin.fixLoadingProgressBar) {
				m = method(c, "transferPlayerToDimension", "(Lnet/minecraft/entity/player/EntityPlayerMP;ILnet/minecraft/world/Teleporter;)V");
				// After the first transferEntityToWorld call, preloadDestination gets the player
				// parameter and the WorldServer its func_71121_q returns, then finishDimension
				// runs.
				changed |= after(m, call(m, "transferEntityToWorld", "(" + ENTITY + "ILnet/minecraft/world/WorldServer;Lnet/minecraft/world/WorldServer;Lnet/minecraft/world/Teleporter;)V", 0),
						var(ALOAD, 1), var(ALOAD, 1), new MethodInsnNode(INVOKEVIRTUAL, "net/minecraft/entity/player/EntityPlayerMP", "func_71121_q", "()Lnet/minecraft/world/WorldServer;"),
						hook("DimensionLoadingHooks", "preloadDestination", "(" + ENTITY + "Lnet/minecraft/world/WorldServer;)V"),
						hook("LoadingProgressState", "finishDimension", "()V"));
			}
			return changed;
		case "net.minecraft.client.gui.GuiDownloadTerrain":
			if (BugFixCorePlugin.fixLoadingProgressBar) {
				m = method(c, "func_73863_a", DRAW);
				changed |= head(m, hook("LoadingProgressState", "dimensionScreenReady", "()V"));
				// getTerrainScreenTitle receives the String that the first func_135053_a call
				// returned and leaves its own String in its place for the code that uses it.
				changed |= after(m, call(m, "func_135053_a", "(Ljava/lang/String;)Ljava/lang/String;", 0),
						hook("LoadingProgressState", "getTerrainScreenTitle", "(Ljava/lang/String;)Ljava/lang/String;"));
				// The hook goes before the first call of func_73863_a made inside func_73863_a
				// itself, and gets this.
				changed |= before(m, call(m, "func_73863_a", DRAW, 0), var(ALOAD, 0), hook("LoadingProgressClientHooks", "drawDimensionProgress", SCREEN));
			}
			return changed;
		case "net.minecraft.client.gui.GuiIngameMenu":
			if (BugFixCorePlugin.fixPauseMenuSavingText) {
				m = method(c, "func_73863_a", DRAW);
				// Before that inner call, the hook gets this.field_74049_b, GuiScreen's
				// field_73881_g read on this, and the float in slot 3, matching DRAW's (int, int,
				// float).
				changed |= before(m, call(m, "func_73863_a", DRAW, 0), var(ALOAD, 0), new FieldInsnNode(GETFIELD, c.name, "field_74049_b", "I"),
						var(ALOAD, 0), new FieldInsnNode(GETFIELD, "net/minecraft/client/gui/GuiScreen", "field_73881_g", "I"), var(FLOAD, 3),
						hook("PauseMenuSavingTextHooks", "drawSavingText", DRAW));
			}
			return changed;
		case "net.minecraft.client.multiplayer.NetClientHandler":
			return patchNetClientHandler(c);
		case "net.minecraft.client.entity.EntityPlayerSP":
			if (BugFixCorePlugin.fixLostHeartFlashing) {
				// setHealth(getHealth()) in the damage branch was prevHealth = health: the HUD flashes the hearts lost since
				m = method(c, "func_71150_b", "(F)V");
				for (MethodInsnNode setHealth : calls(m, "func_70606_j", "(F)V")) {
					// Only setHealth calls whose argument comes straight from a func_110143_aJ
					// call are replaced.
					if (setHealth.getPrevious() instanceof MethodInsnNode && ((MethodInsnNode) setHealth.getPrevious()).name.equals("func_110143_aJ")) {
						// PUTFIELD consumes the same receiver and float that the (F)V call did, so
						// the value is stored in field_70735_aL instead of being passed to
						// func_70606_j.
						changed |= redirect(m, setHealth,
								new FieldInsnNode(PUTFIELD, "net/minecraft/entity/EntityLivingBase", "field_70735_aL", "F"));
					}
				}
			}
			return changed;
		case "net.minecraft.world.gen.structure.ComponentScatteredFeatureDesertPyramid":
			if (BugFixCorePlugin.fixDesertPyramidStainedClay) {
				for (AbstractInsnNode insn : method(c, "func_74875_a", STRUCTURE).instructions.toArray()) {
					// Each GETSTATIC of field_72101_ab is renamed in place; owner and descriptor
					// stay, so field_111039_cA must exist on the same owner with the same type.
					if (insn.getOpcode() == GETSTATIC && ((FieldInsnNode) insn).name.equals("field_72101_ab")) {
						((FieldInsnNode) insn).name = "field_111039_cA";
						changed = true;
					}
				}
			}
			return changed;
		case "net.minecraft.world.gen.structure.ComponentVillage":
			if (BugFixCorePlugin.fixDesertVillageWell) {
				for (FieldNode field : c.fields) {
					if (field.name.equals("field_143014_b")) {
						// & binds tighter than |, so this is (access & ~ACC_PRIVATE) |
						// ACC_PROTECTED: a private field (0x0002) becomes protected (0x0004),
						// which also opens it to classes of its package, such as
						// ComponentVillageStartPiece, whose patch writes it.
						field.access = field.access & ~ACC_PRIVATE | ACC_PROTECTED;
						changed = true;
					}
				}
			}
			return changed;
		case "net.minecraft.world.gen.structure.ComponentVillageStartPiece":
			if (BugFixCorePlugin.fixDesertVillageWell) {
				m = method(c, "<init>", "(Lnet/minecraft/world/biome/WorldChunkManager;ILjava/util/Random;IILjava/util/List;I)V");
				// toArray gives a snapshot, so the inserted PUTFIELD, which names field_143014_b
				// anyway, is not visited.
				for (AbstractInsnNode insn : m.instructions.toArray()) {
					if (insn.getOpcode() == PUTFIELD && ((FieldInsnNode) insn).name.equals("field_74927_b")) {
						// After each write of field_74927_b, its value is read back from this and
						// stored into ComponentVillage's field_143014_b, so both hold the same
						// boolean.
						changed |= after(m, insn, var(ALOAD, 0), var(ALOAD, 0), new FieldInsnNode(GETFIELD, c.name, "field_74927_b", "Z"),
								new FieldInsnNode(PUTFIELD, "net/minecraft/world/gen/structure/ComponentVillage", "field_143014_b", "Z"));
					}
				}
			}
			return changed;
		case "net.minecraft.world.gen.structure.ComponentVillagePathGen":
			if (BugFixCorePlugin.fixVillageRoadSupport) {
				m = method(c, "func_74875_a", STRUCTURE);
				MethodInsnNode gravel = call(m, "func_72832_d", "(IIIIII)Z", 0);
				// Slots of the first three arguments of the gravel call, read before anything is
				// inserted.
				int[] at = argumentLocals(c, m, gravel, 3);
				// One instruction past the gravel call, world.func_72832_d is called again at (x,
				// y - 1, z) with this.func_74890_d(Block.field_71978_w.field_71990_ca, 0), then 0
				// and 2, and its boolean is popped; if the slots hold 10, 64 and -3, the added
				// call targets (10, 63, -3).
				changed |= after(m, gravel.getNext(), var(ALOAD, 1), var(ILOAD, at[0]), var(ILOAD, at[1]), new InsnNode(ICONST_1), new InsnNode(ISUB),
						var(ILOAD, at[2]), var(ALOAD, 0), new FieldInsnNode(GETSTATIC, "net/minecraft/block/Block", "field_71978_w", "Lnet/minecraft/block/Block;"),
						new FieldInsnNode(GETFIELD, "net/minecraft/block/Block", "field_71990_ca", "I"), new InsnNode(ICONST_0),
						new MethodInsnNode(INVOKEVIRTUAL, c.name, "func_74890_d", "(II)I"), new InsnNode(ICONST_0), new InsnNode(ICONST_2),
						new MethodInsnNode(INVOKEVIRTUAL, "net/minecraft/world/World", "func_72832_d", "(IIIIII)Z"), new InsnNode(POP));
			}
			return changed;
		case "net.minecraft.village.VillageSiege":
			if (BugFixCorePlugin.fixZombieSieges) {
				m = method(c, "func_75527_a", "(III)Lnet/minecraft/util/Vec3;");
				// found is the instruction right after the first func_72345_a call; replacing it
				// by ARETURN returns that call's Vec3 from func_75527_a at once.
				AbstractInsnNode found = call(m, "func_72345_a", "(DDD)Lnet/minecraft/util/Vec3;", 0).getNext();
				changed |= redirect(m, found, new InsnNode(ARETURN));
			}
			return changed;
		case "net.minecraft.world.gen.feature.WorldGenBigTree":
			if (BugFixCorePlugin.fixBigTreeHeight) {
				m = method(c, "func_76484_a", "(" + WORLD + "Ljava/util/Random;III)Z");
				for (AbstractInsnNode insn : m.instructions.toArray()) {
					// Matches each GETFIELD of field_76504_e whose next instruction is IFNE.
					if (insn.getOpcode() == GETFIELD && ((FieldInsnNode) insn).name.equals("field_76504_e") && insn.getNext().getOpcode() == IFNE) {
						// The instruction before the GETFIELD, which supplies its object, the IFNE
						// and the GETFIELD are removed, so control falls through where the jump
						// could have branched. The neighbours go first because InsnList.remove
						// clears the removed node's links, after which getPrevious and getNext
						// would return null.
						m.instructions.remove(insn.getPrevious());
						m.instructions.remove(insn.getNext());
						m.instructions.remove(insn);
						changed = true;
					}
				}
			}
			return changed;
		case "net.minecraft.block.BlockStairs":
			if (BugFixCorePlugin.fixStairRayTraceBounds) {
				m = method(c, "func_71878_a", "(" + WORLD + "IIILnet/minecraft/util/Vec3;Lnet/minecraft/util/Vec3;)Lnet/minecraft/util/MovingObjectPosition;");
				// Before each return of func_71878_a, this.field_72156_cr is set to false and
				// this.func_71905_a(0, 0, 0, 1, 1, 1) is called; the returned reference waits on
				// the stack beneath.
				changed |= beforeReturns(m, var(ALOAD, 0), new InsnNode(ICONST_0), new FieldInsnNode(PUTFIELD, c.name, "field_72156_cr", "Z"), var(ALOAD, 0),
						new InsnNode(FCONST_0), new InsnNode(FCONST_0), new InsnNode(FCONST_0), new InsnNode(FCONST_1), new InsnNode(FCONST_1), new InsnNode(FCONST_1),
						new MethodInsnNode(INVOKEVIRTUAL, c.name, "func_71905_a", "(FFFFFF)V"));
			}
			return changed;
		case "net.minecraft.world.gen.MapGenCaves":
			return BugFixCorePlugin.fixCaveReachMath && patchCaveReach(method(c, "func_75042_a", "(JII[BDDDFFFIID)V"));
		default:
			return false;
		}
	}

	/**
	 * Builds one head block for func_72501_a from the enabled payload hooks, then patches other
	 * packet handlers; returns false only when every flag it reads is off.
	 */
	private static boolean patchNetClientHandler(ClassNode c) {
		boolean changed = false;
		InsnList payload = new InsnList();
		if (BugFixCorePlugin.fixThunderstormSkyDarkening) {
			LabelNode next = new LabelNode();
			// The weather test comes first: when handleWeatherPacket returns true, RETURN ends the
			// handler, so neither the later payload hooks nor the original body see that packet.
			payload.add(list(var(ALOAD, 1), hook("ThunderstormSkyFixHooks", "handleWeatherPacket", PAYLOAD + "Z"), new JumpInsnNode(IFEQ, next),
					new InsnNode(RETURN), next));
		}
		// payloadHooks and payloadFlags are parallel arrays: entry i of one gates entry i of the
		// other, so both must keep the same length and order.
		String[] payloadHooks = {"BedTimeSyncHooks", "DamageDirectionSyncHooks", "DragonEggTeleportHooks", "EndermanTeleportParticleHooks",
			"NetherPortalFixHooks"};
		boolean[] payloadFlags = {BugFixCorePlugin.fixDelayedTimeUpdates, BugFixCorePlugin.fixDamageDirectionWobble,
			BugFixCorePlugin.fixDragonEggTeleportParticles, BugFixCorePlugin.fixEndermanTeleportTrail, BugFixCorePlugin.fixNetherPortalExitAnimation};
		for (int i = 0; i < payloadHooks.length; i++) {
			if (payloadFlags[i]) {
				// Each handleCustomPayload gets the packet and returns nothing, so every enabled
				// hook sees each packet that passes the weather test, in array order, before the
				// original body.
				payload.add(list(var(ALOAD, 1), hook(payloadHooks[i], "handleCustomPayload", PAYLOAD + "V")));
			}
		}
		// size counts instructions, so with every flag off nothing is inserted and the method is
		// left as it was.
		if (payload.size() > 0) {
			method(c, "func_72501_a", PAYLOAD + "V").instructions.insert(payload);
			changed = true;
		}
		// setPosition2 describes the func_70056_a calls redirected below; moveHook is the same
		// list with the Entity receiver put first.
		String setPosition2 = "(DDDFFI)V";
		String moveHook = "(" + ENTITY + "DDDFFI)V";
		if (BugFixCorePlugin.fixDelayedTimeUpdates) {
			MethodNode m = method(c, "func_72524_a", "(Lnet/minecraft/network/packet/Packet18Animation;)V");
			// applyAfterWake runs right after the first func_70999_a call.
			changed |= after(m, call(m, "func_70999_a", "(ZZZ)V", 0), hook("BedTimeSyncHooks", "applyAfterWake", "()V"));
		}
		if (BugFixCorePlugin.fixTeleportationInterpolation) {
			changed |= redirect(method(c, "func_72512_a", "(Lnet/minecraft/network/packet/Packet34EntityTeleport;)V"), "func_70056_a", setPosition2, 0,
					hook("EntityTeleportHooks", "snapTeleport", moveHook));
		}
		if (BugFixCorePlugin.fixItemPositionDesync) {
			changed |= redirect(method(c, "func_72482_a", "(Lnet/minecraft/network/packet/Packet30Entity;)V"), "func_70056_a", setPosition2, 0,
					hook("ItemPositionDesyncHooks", "applyRelativePosition", moveHook));
		}
		if (BugFixCorePlugin.fixLoadingProgressBar) {
			MethodNode m = method(c, "func_72498_a", "(Lnet/minecraft/network/packet/Packet10Flying;)V");
			changed |= before(m, call(m, "func_71373_a", SCREEN, 0), hook("LoadingProgressClientHooks", "finish", "()V"));
			m = method(c, "func_72483_a", "(Lnet/minecraft/network/packet/Packet9Respawn;)V");
			// In func_72483_a, beginDimension runs before the first func_71373_a call, and
			// handleRespawn gets this and the packet at the head.
			changed |= before(m, call(m, "func_71373_a", SCREEN, 0), hook("LoadingProgressState", "beginDimension", "()V"));
			changed |= head(m, var(ALOAD, 0), var(ALOAD, 1), hook("DimensionLoadingTextHooks", "handleRespawn",
					"(Lnet/minecraft/client/multiplayer/NetClientHandler;Lnet/minecraft/network/packet/Packet9Respawn;)V"));
		}
		if (BugFixCorePlugin.fixNetherPortalExitAnimation) {
			// afterRespawn goes before each return of the same respawn handler.
			changed |= beforeReturns(method(c, "func_72483_a", "(Lnet/minecraft/network/packet/Packet9Respawn;)V"), hook("NetherPortalFixHooks", "afterRespawn", "()V"));
		}
		return changed;
	}

	/**
	 * The early exit dx*dx + dz*dz - rem*rem > m*m gives up on tunnels that can still reach the
	 * chunk; the tunnel can not reach it only when dx*dx + dz*dz > (rem + m) * (rem + m).
	 */
	private static boolean patchCaveReach(MethodNode m) {
		// Slides an eight-instruction window over a snapshot of the method; at[1] and at[5] are
		// not checked, only removed.
		for (AbstractInsnNode insn : m.instructions.toArray()) {
			AbstractInsnNode[] at = new AbstractInsnNode[8];
			at[0] = insn;
			// Filling stops at the end of the list, leaving later slots null, so a full window
			// needs at[7] set.
			for (int i = 1; i < 8 && at[i - 1] != null; i++) {
				at[i] = at[i - 1].getNext();
			}
			// Pattern: DLOAD r, ?, DMUL, DSUB, DLOAD n, ?, DMUL, DCMPL, applied to the sum already
			// on the stack.
			if (at[7] != null && at[0].getOpcode() == DLOAD && at[2].getOpcode() == DMUL && at[3].getOpcode() == DSUB && at[4].getOpcode() == DLOAD
					&& at[6].getOpcode() == DMUL && at[7].getOpcode() == DCMPL) {
				int remaining = ((VarInsnNode) at[0]).var;
				int reach = ((VarInsnNode) at[4]).var;
				for (int i = 0; i < 7; i++) {
					m.instructions.remove(at[i]);
				}
				// The first seven are removed and DLOAD remaining, DLOAD reach, DADD, DUP2, DMUL
				// compute (remaining + reach) squared; DUP2 copies the one double. With a sum of
				// 20, remaining 3 and reach 2, and at[1] and at[5] reloading the same slots, the
				// old test compared 11 with 4 and left, the new compares 20 with 25 and goes on.
				before(m, at[7], var(DLOAD, remaining), var(DLOAD, reach), new InsnNode(DADD), new InsnNode(DUP2), new InsnNode(DMUL));
				// Only the first match is patched.
				return true;
			}
		}
		// No match throws, so MapGenCaves fails to transform instead of loading unchanged.
		throw new IllegalStateException("Bug Fix found no cave reach test in " + m.name);
	}

	/** Returns the biome blend hook's colour from the head of colorMultiplier, in place of its body. */
	private static boolean replaceColor(ClassNode c, String hookName) {
		// The hook takes slots 1 to 4 of func_71920_b, matching COLOR, and its int is returned at
		// once.
		return head(method(c, "func_71920_b", COLOR), var(ALOAD, 1), var(ILOAD, 2), var(ILOAD, 3), var(ILOAD, 4),
				hook("BiomeBlendHooks", hookName, COLOR), new InsnNode(IRETURN));
	}

	/** Sends every frame upload of the method through the mipmap hook. */
	private static boolean redirectUploads(MethodNode m) {
		// hook is called per iteration, so each upload gets its own node; this redirect does not
		// clone.
		for (MethodInsnNode upload : calls(m, "func_110998_a", "([IIIIIZZ)V")) {
			redirect(m, upload, hook("MipmapHooks", "uploadFrameMipmaps", "([IIIIIZZ)V"));
		}
		return true;
	}

	/** The destroy stage replaces each texture the renderer binds, and frames the model's rendering. */
	private static boolean damageOverlay(MethodNode m, String render, String model) {
		// replaceDamageTexture goes before each bind: it consumes the ResourceLocation on top of
		// the stack and leaves its own, so the bind uses the hook's result.
		for (MethodInsnNode bind : calls(m, "func_110628_a", "(Lnet/minecraft/util/ResourceLocation;)V")) {
			before(m, bind, hook("TileEntityDamageHooks", "replaceDamageTexture", "(Lnet/minecraft/util/ResourceLocation;)Lnet/minecraft/util/ResourceLocation;"));
		}
		// draw is the first render ()V call; for a chest, DUP copies the model receiver so
		// beforeChestModel can take it while draw keeps its own.
		MethodInsnNode draw = call(m, render, "()V", 0);
		if (model.equals("Chest")) {
			before(m, draw, new InsnNode(DUP), hook("TileEntityDamageHooks", "beforeChestModel", "(Lnet/minecraft/client/model/ModelChest;)V"));
		} else {
			before(m, draw, hook("TileEntityDamageHooks", "beforeSignModel", "()V"));
		}
		// The closing hook name is built from model, giving afterChestModel or afterSignModel.
		return after(m, draw, hook("TileEntityDamageHooks", "after" + model + "Model", "()V"));
	}

	/** Before a spawnEntityInWorld(world, entity) call: hands the same world and entity to a particle hook. */
	private static boolean spawnParticles(MethodNode m, MethodInsnNode spawn, String hookName) {
		// Just before the call the stack ends with world and entity, two single-slot references;
		// DUP2 copies the pair, the hook consumes the copies and the call still gets its receiver
		// and argument.
		return before(m, spawn, new InsnNode(DUP2), hook("ServerParticleFixHooks", hookName, "(" + WORLD + LIVING + ")V"));
	}

	/** Loads the world (at the given slot) and the block position after it, then calls a particle hook. */
	private static AbstractInsnNode[] blockParticles(String hookName, int worldSlot) {
		// The block position must sit in the three int slots right after the world's slot.
		return new AbstractInsnNode[] {var(ALOAD, worldSlot), var(ILOAD, worldSlot + 1), var(ILOAD, worldSlot + 2), var(ILOAD, worldSlot + 3),
			hook("ServerParticleFixHooks", hookName, "(" + WORLD + "III)V")};
	}

	/**
	 * Adds a public int option to GameSettings: its default, set before the options load; its
	 * "name:value" line, read by loadOptions and handed to the hook's setter; and its line in saveOptions.
	 */
	private static boolean addIntOption(ClassNode c, String field, int defaultValue, String hooks, String setter) {
		// Added with no constant value; each constructor below gives it its default.
		c.fields.add(new FieldNode(ACC_PUBLIC, field, "I", null, null));
		for (MethodNode constructor : c.methods) {
			if (constructor.name.equals("<init>")) {
				// In each constructor the default is stored right after its first <init>()V call,
				// ahead of the rest of that constructor; a constructor without such a call makes
				// call throw.
				constructor.instructions.insert(call(constructor, "<init>", "()V", 0),
						list(var(ALOAD, 0), new LdcInsnNode(defaultValue), new FieldInsnNode(PUTFIELD, c.name, field, "I")));
			}
		}
		MethodNode load = method(c, "func_74300_a", "()V");
		// The instruction after the first split call must be a local store, cast below; its slot
		// holds the parts of the option line being read.
		AbstractInsnNode store = call(load, "split", "(Ljava/lang/String;)[Ljava/lang/String;", 0).getNext();
		int option = ((VarInsnNode) store).var;
		LabelNode skip = new LabelNode();
		// When parts[0] equals the field name, parts[1] goes through Integer.parseInt into the
		// field and then to the setter: parts "mipmapLevels" and "4" set the field to 4 and call
		// MipmapHooks.setRequestedMipLevel(4). A non-number in parts[1] makes parseInt throw
		// NumberFormatException.
		load.instructions.insert(store, list(var(ALOAD, option), new InsnNode(ICONST_0), new InsnNode(AALOAD), new LdcInsnNode(field),
				new MethodInsnNode(INVOKEVIRTUAL, "java/lang/String", "equals", "(Ljava/lang/Object;)Z"), new JumpInsnNode(IFEQ, skip),
				var(ALOAD, 0), var(ALOAD, option), new InsnNode(ICONST_1), new InsnNode(AALOAD),
				new MethodInsnNode(INVOKESTATIC, "java/lang/Integer", "parseInt", "(Ljava/lang/String;)I"),
				new FieldInsnNode(PUTFIELD, c.name, field, "I"), var(ALOAD, 0), new FieldInsnNode(GETFIELD, c.name, field, "I"),
				hook(hooks, setter, "(I)V"), skip));
		MethodNode save = method(c, "func_74303_b", "()V");
		// Before the first close()V call, DUP copies the receiver on the stack, which must be a
		// PrintWriter since println is called on it, and writes name, colon and value, such as
		// msaaSamples:0; close still gets its receiver.
		save.instructions.insertBefore(call(save, "close", "()V", 0), list(new InsnNode(DUP), new LdcInsnNode(field + ":"),
				var(ALOAD, 0), new FieldInsnNode(GETFIELD, c.name, field, "I"),
				new MethodInsnNode(INVOKESTATIC, "java/lang/String", "valueOf", "(I)Ljava/lang/String;"),
				new MethodInsnNode(INVOKEVIRTUAL, "java/lang/String", "concat", "(Ljava/lang/String;)Ljava/lang/String;"),
				new MethodInsnNode(INVOKEVIRTUAL, "java/io/PrintWriter", "println", "(Ljava/lang/String;)V")));
		return true;
	}

	/**
	 * Exact name and descriptor; no match throws IllegalStateException, which propagates out of
	 * transform.
	 */
	private static MethodNode method(ClassNode c, String name, String desc) {
		for (MethodNode method : c.methods) {
			if (method.name.equals(name) && method.desc.equals(desc)) {
				return method;
			}
		}
		throw new IllegalStateException("Bug Fix found no method " + name + desc + " in " + c.name);
	}

	/** The calls of a method with this name and descriptor, whatever their owner. */
	private static List<MethodInsnNode> calls(MethodNode method, String name, String desc) {
		// Matched by name and descriptor only, whatever the opcode, in instruction order, so index
		// 0 is the first such call in the method.
		List<MethodInsnNode> calls = new ArrayList<MethodInsnNode>();
		for (AbstractInsnNode insn = method.instructions.getFirst(); insn != null; insn = insn.getNext()) {
			if (insn instanceof MethodInsnNode && ((MethodInsnNode) insn).name.equals(name) && ((MethodInsnNode) insn).desc.equals(desc)) {
				calls.add((MethodInsnNode) insn);
			}
		}
		return calls;
	}

	private static MethodInsnNode call(MethodNode method, String name, String desc, int index) {
		List<MethodInsnNode> calls = calls(method, name, desc);
		// index is zero-based: index 1 needs at least two matching calls.
		if (calls.size() <= index) {
			throw new IllegalStateException("Bug Fix found no call " + index + " of " + name + desc + " in " + method.name);
		}
		return calls.get(index);
	}

	private static MethodInsnNode hook(String hooks, String name, String desc) {
		// Always INVOKESTATIC, so any instance a hook needs has to be pushed as an explicit
		// argument.
		return new MethodInsnNode(INVOKESTATIC, HOOKS + hooks, name, desc);
	}

	private static VarInsnNode var(int opcode, int index) {
		return new VarInsnNode(opcode, index);
	}

	/** A fresh copy of the instructions (with fresh labels), so that one pattern can be inserted at several places. */
	private static InsnList list(AbstractInsnNode... insns) {
		// Only labels inside insns are remapped, so a jump must target a label passed in the same
		// call. Fresh nodes per call let one pattern go into several places, as an instruction
		// node can belong to one list only.
		Map<LabelNode, LabelNode> labels = new HashMap<LabelNode, LabelNode>();
		for (AbstractInsnNode insn : insns) {
			if (insn instanceof LabelNode) {
				labels.put((LabelNode) insn, new LabelNode());
			}
		}
		InsnList list = new InsnList();
		for (AbstractInsnNode insn : insns) {
			list.add(insn.clone(labels));
		}
		return list;
	}

	/**
	 * Lets headIf take its test as an array ahead of its varargs exit.
	 */
	private static AbstractInsnNode[] insns(AbstractInsnNode... insns) {
		return insns;
	}

	/** Replaces the index-th call of name+desc in the method by a call of the hook, which takes the same stack. */
	private static boolean redirect(MethodNode method, String name, String desc, int index, MethodInsnNode hook) {
		// For an instance call the receiver becomes the hook's first argument. The hook is cloned,
		// so one node can be passed to several redirects.
		method.instructions.set(call(method, name, desc, index), list(hook).getFirst());
		return true;
	}

	private static boolean redirect(MethodNode method, AbstractInsnNode at, AbstractInsnNode replacement) {
		// Puts replacement itself in place, uncloned, so it must be a node not yet in any list.
		method.instructions.set(at, replacement);
		return true;
	}

	private static boolean head(MethodNode method, AbstractInsnNode... code) {
		// Code goes before the current first instruction, so of two head calls on one method the
		// later one runs first.
		method.instructions.insert(list(code));
		return true;
	}

	private static boolean before(MethodNode method, AbstractInsnNode at, AbstractInsnNode... code) {
		method.instructions.insertBefore(at, list(code));
		return true;
	}

	private static boolean after(MethodNode method, AbstractInsnNode at, AbstractInsnNode... code) {
		// Code goes directly after at, so of several after calls on one node the last one made
		// runs first.
		method.instructions.insert(at, list(code));
		return true;
	}

	private static boolean beforeReturns(MethodNode method, AbstractInsnNode... code) {
		for (AbstractInsnNode insn : method.instructions.toArray()) {
			// IRETURN to RETURN is the contiguous range of the six return opcodes, ATHROW being
			// outside it; the snapshot keeps inserted code from being rescanned, and before clones
			// code for each return.
			if (insn.getOpcode() >= IRETURN && insn.getOpcode() <= RETURN) {
				before(method, insn, code);
			}
		}
		return true;
	}

	/** At the head of the method: runs the test, and when it leaves true, runs the exit (which returns). */
	private static boolean headIf(MethodNode method, AbstractInsnNode[] test, AbstractInsnNode... exit) {
		// proceed is added to head directly, not through list, so the IFEQ built here targets it.
		// The exit must end the method, or control would fall into proceed with the exit's stack.
		LabelNode proceed = new LabelNode();
		InsnList head = list(test);
		head.add(new JumpInsnNode(IFEQ, proceed));
		head.add(list(exit));
		head.add(proceed);
		method.instructions.insert(head);
		return true;
	}

	/** The local variable slots whose loads are the first arguments of the call. */
	private static int[] argumentLocals(ClassNode c, MethodNode method, MethodInsnNode call, int count) throws AnalyzerException {
		// The Analyzer sizes its frames from the method's stored maxStack and maxLocals, so each
		// caller runs this before inserting into the method; the frame at the call's index is the
		// state before the call runs.
		Frame frame = new Analyzer(new SourceInterpreter()).analyze(c.name, method)[method.instructions.indexOf(call)];
		// Each stack entry is one value, a double included: for EntityEnderman's sound call with
		// six arguments, a stack of seven entries holding the receiver and those arguments gives
		// first = 1.
		int first = frame.getStackSize() - Type.getArgumentTypes(call.desc).length;
		int[] locals = new int[count];
		for (int i = 0; i < count; i++) {
			// One producing instruction is taken and cast to VarInsnNode, so each argument asked
			// for must come straight from a local load.
			locals[i] = ((VarInsnNode) ((SourceValue) frame.getStack(first + i)).insns.iterator().next()).var;
		}
		return locals;
	}

	/** Computes frames, finding common superclasses from the class bytes rather than by loading game classes. */
	private static final class FrameWriter extends ClassWriter {
		FrameWriter() {
			super(COMPUTE_FRAMES);
		}

		@Override
		protected String getCommonSuperClass(String first, String second) {
			// Collects first's whole superclass chain, then walks second's chain and returns the
			// first type already collected; chains A, B, Object and C, B, Object give B.
			List<String> ancestors = new ArrayList<String>();
			for (String type = first; type != null; type = superName(type)) {
				ancestors.add(type);
			}
			for (String type = second; type != null; type = superName(type)) {
				if (ancestors.contains(type)) {
					return type;
				}
			}
			// Reached when the chains share nothing, such as when a missing class file stops a
			// chain early.
			return "java/lang/Object";
		}

		private static String superName(String type) {
			try {
				// Platform classes come from the bootstrap loader (null) without initialisation;
				// getSuperclass returns null for Object and interfaces, which ends the chain.
				if (type.startsWith("java/")) {
					Class<?> superclass = Class.forName(type.replace('/', '.'), false, null).getSuperclass();
					return superclass == null ? null : superclass.getName().replace('.', '/');
				}
				// Other classes are read as raw .class resources through this class's loader; a
				// missing resource ends the chain with null.
				InputStream input = BugFixTransformer.class.getClassLoader().getResourceAsStream(type + ".class");
				if (input == null) {
					return null;
				}
				try {
					return new ClassReader(input).getSuperName();
				} finally {
					input.close();
				}
			} catch (Exception e) {
				// Failures are wrapped unchecked because getCommonSuperClass declares no checked
				// exceptions.
				throw new RuntimeException("Bug Fix could not read the class " + type, e);
			}
		}
	}
}
