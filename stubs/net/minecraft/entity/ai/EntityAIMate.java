// Stand-in for Minecraft 1.6.4's EntityAIMate (SRG names): after 60 ticks of mating the animal gets a baby.
package net.minecraft.entity.ai;

import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityAIMate {
	private final EntityAnimal field_75390_d;
	private final World field_75394_a;
	private int field_75392_b;

	public EntityAIMate(EntityAnimal animal) {
		this.field_75390_d = animal;
		this.field_75394_a = animal.field_70170_p;
	}

	public void func_75246_d() {
		if (++this.field_75392_b == 60) {
			this.func_75388_i();
		}
	}

	private void func_75388_i() {
		EntityAnimal baby = new EntityAnimal(this.field_75394_a);
		baby.func_70107_b(this.field_75390_d.field_70165_t, this.field_75390_d.field_70163_u, this.field_75390_d.field_70161_v);
		this.field_75394_a.func_72838_d(baby);
	}
}
