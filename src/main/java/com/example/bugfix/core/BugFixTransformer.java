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
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Patches vanilla classes so that they call the hooks of this package. It runs after FML's
 * deobfuscation, so it sees MCP class names and SRG member names. Each patch is applied only
 * while its BugFixCorePlugin flag is on; FML sets the flags before any Minecraft class loads.
 */
public class BugFixTransformer implements IClassTransformer, Opcodes {
    private static final String HOOKS = "com/example/bugfix/core/";

    @Override
    public byte[] transform(String name, String transformedName, byte[] bytes) {
        if (bytes == null || !transformedName.startsWith("net.minecraft.")) {
            return bytes;
        }
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_FRAMES);
        if (!patch(transformedName, node)) {
            return bytes;
        }
        ClassWriter writer = new FrameWriter();
        node.accept(writer);
        return writer.toByteArray();
    }

    private static boolean patch(String className, ClassNode c) {
        boolean changed = false;
        if (className.equals("net.minecraft.client.settings.GameSettings")) {
            if (BugFixCorePlugin.fixMSAA) {
                changed |= addIntOption(c, "msaaSamples", 0, "MSAAHooks", "setRequestedSamples");
            }
            if (BugFixCorePlugin.fixBiomeBlend) {
                changed |= addIntOption(c, "biomeBlendRadius", 1, "BiomeBlendHooks", "setRequestedBiomeBlendRadius");
            }
            if (BugFixCorePlugin.fixMipmapping) {
                changed |= addIntOption(c, "mipmapLevels", MipmapHooks.MIPMAP_LEVELS, "MipmapHooks", "setRequestedMipLevel");
            }
        } else if (className.equals("net.minecraft.client.gui.GuiScreen")) {
            if (BugFixCorePlugin.fixMipmapping || BugFixCorePlugin.fixBiomeBlend || BugFixCorePlugin.fixMSAA) {
                changed |= returnIf(method(c, "func_73869_a", "(CI)V"), new InsnNode(RETURN), var(ALOAD, 0), var(ILOAD, 2),
                        hook("BugFixGuiHooks", "handleVideoSettingsKey", "(Lnet/minecraft/client/gui/GuiScreen;I)Z"));
            }
        } else if (className.equals("net.minecraft.client.Minecraft")) {
            if (BugFixCorePlugin.fixMSAA) {
                changed |= redirect(method(c, "func_71384_a", "()V"), "createDisplay", "()V", 0, "MSAAHooks", "createDisplay", "()V");
            }
        }
        return changed;
    }

    /**
     * Adds a public int option to GameSettings: its default, set before the options load; its
     * "name:value" line, read by loadOptions and handed to the hook's setter; and its line in saveOptions.
     */
    private static boolean addIntOption(ClassNode c, String field, int defaultValue, String hooks, String setter) {
        c.fields.add(new FieldNode(ACC_PUBLIC, field, "I", null, null));
        for (MethodNode constructor : c.methods) {
            if (constructor.name.equals("<init>")) {
                constructor.instructions.insert(call(constructor, "<init>", "()V", 0),
                        list(var(ALOAD, 0), new LdcInsnNode(defaultValue), new FieldInsnNode(PUTFIELD, c.name, field, "I")));
            }
        }
        MethodNode load = method(c, "func_74300_a", "()V");
        AbstractInsnNode store = call(load, "split", "(Ljava/lang/String;)[Ljava/lang/String;", 0).getNext();
        int option = ((VarInsnNode) store).var;
        LabelNode skip = new LabelNode();
        load.instructions.insert(store, list(var(ALOAD, option), new InsnNode(ICONST_0), new InsnNode(AALOAD), new LdcInsnNode(field),
                new MethodInsnNode(INVOKEVIRTUAL, "java/lang/String", "equals", "(Ljava/lang/Object;)Z"), new JumpInsnNode(IFEQ, skip),
                var(ALOAD, 0), var(ALOAD, option), new InsnNode(ICONST_1), new InsnNode(AALOAD),
                new MethodInsnNode(INVOKESTATIC, "java/lang/Integer", "parseInt", "(Ljava/lang/String;)I"),
                new FieldInsnNode(PUTFIELD, c.name, field, "I"), var(ALOAD, 0), new FieldInsnNode(GETFIELD, c.name, field, "I"),
                hook(hooks, setter, "(I)V"), skip));
        MethodNode save = method(c, "func_74303_b", "()V");
        save.instructions.insertBefore(call(save, "close", "()V", 0), list(new InsnNode(DUP), new LdcInsnNode(field + ":"),
                var(ALOAD, 0), new FieldInsnNode(GETFIELD, c.name, field, "I"),
                new MethodInsnNode(INVOKESTATIC, "java/lang/String", "valueOf", "(I)Ljava/lang/String;"),
                new MethodInsnNode(INVOKEVIRTUAL, "java/lang/String", "concat", "(Ljava/lang/String;)Ljava/lang/String;"),
                new MethodInsnNode(INVOKEVIRTUAL, "java/io/PrintWriter", "println", "(Ljava/lang/String;)V")));
        return true;
    }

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
        if (calls.size() <= index) {
            throw new IllegalStateException("Bug Fix found no call " + index + " of " + name + desc + " in " + method.name);
        }
        return calls.get(index);
    }

    private static MethodInsnNode hook(String hooks, String name, String desc) {
        return new MethodInsnNode(INVOKESTATIC, HOOKS + hooks, name, desc);
    }

    private static VarInsnNode var(int opcode, int index) {
        return new VarInsnNode(opcode, index);
    }

    /** A fresh copy of the instructions (with fresh labels), so that one pattern can be inserted at several places. */
    private static InsnList list(AbstractInsnNode... insns) {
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

    /** Replaces the index-th call of name+desc in the method by a call of the hook, which takes the same stack. */
    private static boolean redirect(MethodNode method, String name, String desc, int index, String hooks, String hookName, String hookDesc) {
        method.instructions.set(call(method, name, desc, index), hook(hooks, hookName, hookDesc));
        return true;
    }

    /** At the head of the method: runs the test, and when it leaves true, runs the exit (which returns). */
    private static boolean returnIf(MethodNode method, AbstractInsnNode exit, AbstractInsnNode... test) {
        LabelNode proceed = new LabelNode();
        InsnList head = list(test);
        head.add(new JumpInsnNode(IFEQ, proceed));
        head.add(exit);
        head.add(proceed);
        method.instructions.insert(head);
        return true;
    }

    /** Computes frames, finding common superclasses from the class bytes rather than by loading game classes. */
    private static final class FrameWriter extends ClassWriter {
        FrameWriter() {
            super(COMPUTE_FRAMES);
        }

        @Override
        protected String getCommonSuperClass(String first, String second) {
            List<String> ancestors = new ArrayList<String>();
            for (String type = first; type != null; type = superName(type)) {
                ancestors.add(type);
            }
            for (String type = second; type != null; type = superName(type)) {
                if (ancestors.contains(type)) {
                    return type;
                }
            }
            return "java/lang/Object";
        }

        private static String superName(String type) {
            try {
                if (type.startsWith("java/")) {
                    Class<?> superclass = Class.forName(type.replace('/', '.'), false, null).getSuperclass();
                    return superclass == null ? null : superclass.getName().replace('.', '/');
                }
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
                throw new RuntimeException("Bug Fix could not read the class " + type, e);
            }
        }
    }
}
