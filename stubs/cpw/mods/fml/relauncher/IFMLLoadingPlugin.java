// Stand-in for FML 1.6.4's IFMLLoadingPlugin: the coremod entry point that the start loads.
package cpw.mods.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public interface IFMLLoadingPlugin {
	String[] getASMTransformerClass();

	String getModContainerClass();

	String getSetupClass();

	void injectData(Map<String, Object> data);

	@Retention(RetentionPolicy.RUNTIME)
	public @interface MCVersion {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface SortingIndex {
		int value();
	}
}
