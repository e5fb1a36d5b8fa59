// Stand-in for LaunchWrapper's LaunchClassLoader: defines every class itself from the class
// path bytes, passed through each registered transformer in turn; the parent loads the JDK,
// LWJGL, ASM, LaunchWrapper and the test framework.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class LaunchClassLoader extends URLClassLoader {
	/**
	 * A fixed list here; LaunchWrapper keeps exclusion lists that addClassLoaderExclusion can
	 * extend.
	 */
	private static final String[] PARENT_PACKAGES = {"java.", "javax.", "sun.", "jdk.", "org.lwjgl.", "org.objectweb.asm.",
		"net.minecraft.launchwrapper.", "org.junit.", "junit.", "org.hamcrest."};

	private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();

	public LaunchClassLoader(URL[] sources) {
		super(sources, LaunchClassLoader.class.getClassLoader());
	}

	public void registerTransformer(String transformerClassName) {
		try {
			this.transformers.add((IClassTransformer) this.loadClass(transformerClassName).newInstance());
		} catch (Exception e) {
			throw new RuntimeException("Could not register the transformer " + transformerClassName, e);
		}
	}

	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		for (String prefix : PARENT_PACKAGES) {
			if (name.startsWith(prefix)) {
				return super.loadClass(name, resolve);
			}
		}
		synchronized (this.getClassLoadingLock(name)) {
			Class<?> loaded = this.findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			byte[] bytes = this.getClassBytes(name);
			if (bytes == null) {
				return super.loadClass(name, resolve);
			}
			for (IClassTransformer transformer : this.transformers) {
				// The same name goes in twice here; LaunchWrapper passes a separately mapped
				// transformed name.
				bytes = transformer.transform(name, name, bytes);
			}
			return this.defineClass(name, bytes, 0, bytes.length);
		}
	}

	public byte[] getClassBytes(String name) {
		URL url = this.findResource(name.replace('.', '/') + ".class");
		if (url == null) {
			return null;
		}
		try {
			InputStream input = url.openStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int read; (read = input.read(buffer)) != -1;) {
				bytes.write(buffer, 0, read);
			}
			input.close();
			return bytes.toByteArray();
		} catch (Exception e) {
			throw new RuntimeException("Could not read the class " + name, e);
		}
	}
}
