// Stand-in for FML 1.6.4's FMLInitializationEvent, handed to the @Mod class's init handler.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
