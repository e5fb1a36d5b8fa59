// Stand-in for Minecraft 1.6.4's RenderGlobal (SRG names, with Forge's drawBlockDamageTexture):
// the blocks being broken and their crack overlay; a render pass keeps the alpha test it ran with.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.EntityLivingBase;

import org.lwjgl.opengl.GL11;

public class RenderGlobal {
	public final Map field_72738_E = new HashMap();
	public WorldClient field_72769_h;
	public RenderBlocks field_72775_b;
	public int rendererLoads;
	public final List<Float> passAlphaRefs = new ArrayList<Float>();

	public void func_72712_a() {
		this.rendererLoads++;
	}

	public int func_72719_a(EntityLivingBase viewer, int pass, double partialTicks) {
		this.passAlphaRefs.add(GL11.glGetFloat(GL11.GL_ALPHA_TEST_REF));
		return 0;
	}

	public void drawBlockDamageTexture(Tessellator tessellator, EntityLivingBase viewer, float partialTicks) {
		for (Object value : this.field_72738_E.values()) {
			DestroyBlockProgress progress = (DestroyBlockProgress) value;
			Block block = Block.field_71973_m[this.field_72769_h.func_72798_a(progress.func_73110_b(), progress.func_73109_c(), progress.func_73108_d())];
			if (block != null) {
				this.field_72775_b.func_78604_a(block, progress.func_73110_b(), progress.func_73109_c(), progress.func_73108_d(), null);
			}
		}
	}
}
