// Stand-in for FML 1.6.4's ReflectionHelper.findField: the first declared field found under one of the names.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {
	public static Field findField(Class<?> clazz, String... fieldNames) {
		for (String name : fieldNames) {
			try {
				Field field = clazz.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// try the next name
			}
		}
		throw new RuntimeException("Unable to find field " + java.util.Arrays.toString(fieldNames) + " in " + clazz.getName());
	}
}
