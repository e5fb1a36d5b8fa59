// Stand-in for LaunchWrapper's Launch with FML's coremod loading: on a game directory
// (--gameDir), finds each class path entry whose manifest names an FMLCorePlugin, creates the
// plugin through the LaunchClassLoader, hands it the game directory (injectData), registers
// its transformers, initialises the entry's @Mod classes, and starts the stand-in game
// (Minecraft.startGame). There is no game loop: the start then ends.
package net.minecraft.launchwrapper;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class Launch {
	public static LaunchClassLoader classLoader;

	public static void main(String[] args) throws Exception {
		File gameDirectory = new File(".");
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].equals("--gameDir")) {
				gameDirectory = new File(args[i + 1]);
			}
		}
		gameDirectory.mkdirs();
		boot(gameDirectory);
		System.out.println("[Launch] The game started in " + gameDirectory.getCanonicalPath());
	}

	public static LaunchClassLoader boot(File gameDirectory) throws Exception {
		List<URL> urls = new ArrayList<URL>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			urls.add(new File(entry).toURI().toURL());
		}
		LaunchClassLoader loader = new LaunchClassLoader(urls.toArray(new URL[0]));
		classLoader = loader;
		for (URL url : urls) {
			File location = new File(url.toURI());
			Manifest manifest = manifest(location);
			// Coremods are found only among the class path entries, not in the game directory's
			// mods folder as FML does.
			String plugin = manifest == null ? null : manifest.getMainAttributes().getValue("FMLCorePlugin");
			if (plugin != null) {
				loadCoreMod(loader, plugin, location, gameDirectory,
						"true".equals(manifest.getMainAttributes().getValue("FMLCorePluginContainsFMLMod")));
			}
		}
		Class<?> minecraft = loader.loadClass("net.minecraft.client.Minecraft");
		minecraft.getMethod("func_71384_a").invoke(minecraft.getConstructor(File.class).newInstance(gameDirectory));
		return loader;
	}

	private static void loadCoreMod(LaunchClassLoader loader, String pluginClass, File location, File gameDirectory,
			boolean containsMod) throws Exception {
		Object plugin = loader.loadClass(pluginClass).newInstance();
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("mcLocation", gameDirectory);
		data.put("coremodLocation", location);
		data.put("runtimeDeobfuscationEnabled", Boolean.TRUE);
		plugin.getClass().getMethod("injectData", Map.class).invoke(plugin, data);
		for (String transformer : (String[]) plugin.getClass().getMethod("getASMTransformerClass").invoke(plugin)) {
			loader.registerTransformer(transformer);
		}
		if (!containsMod) {
			return;
		}
		// Only the initialization event is fired here; FML also constructs mods through its own
		// loader and fires pre- and post-initialization events.
		Class eventHandler = loader.loadClass("cpw.mods.fml.common.Mod$EventHandler");
		Object event = loader.loadClass("cpw.mods.fml.common.event.FMLInitializationEvent").newInstance();
		for (String className : classNames(location)) {
			if (isMod(loader.getClassBytes(className))) {
				Object mod = loader.loadClass(className).newInstance();
				for (Method method : mod.getClass().getMethods()) {
					if (method.isAnnotationPresent(eventHandler) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(mod, event);
					}
				}
			}
		}
	}

	private static Manifest manifest(File location) throws Exception {
		if (location.isDirectory()) {
			File file = new File(location, "META-INF/MANIFEST.MF");
			if (!file.isFile()) {
				return null;
			}
			FileInputStream input = new FileInputStream(file);
			try {
				return new Manifest(input);
			} finally {
				input.close();
			}
		}
		if (!location.isFile()) {
			return null;
		}
		JarFile jar = new JarFile(location);
		try {
			return jar.getManifest();
		} finally {
			jar.close();
		}
	}

	private static List<String> classNames(File location) throws Exception {
		List<String> names = new ArrayList<String>();
		if (location.isDirectory()) {
			collect(location, "", names);
		} else {
			JarFile jar = new JarFile(location);
			for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
				String name = entries.nextElement().getName();
				if (name.endsWith(".class")) {
					names.add(name.substring(0, name.length() - 6).replace('/', '.'));
				}
			}
			jar.close();
		}
		return names;
	}

	private static void collect(File directory, String prefix, List<String> names) {
		for (File file : directory.listFiles()) {
			if (file.isDirectory()) {
				collect(file, prefix + file.getName() + ".", names);
			} else if (file.getName().endsWith(".class")) {
				names.add(prefix + file.getName().substring(0, file.getName().length() - 6));
			}
		}
	}

	private static boolean isMod(byte[] bytes) {
		final boolean[] found = new boolean[1];
		new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM4) {
			public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
				found[0] |= desc.equals("Lcpw/mods/fml/common/Mod;");
				return null;
			}
		}, ClassReader.SKIP_CODE);
		return found[0];
	}
}
