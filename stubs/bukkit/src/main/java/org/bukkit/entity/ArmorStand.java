// Stand-in for the Spigot 1.8.8 server: an armor stand, with what it holds and its arm pose
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends LivingEntity {
	private EulerAngle rightArmPose = new EulerAngle(0, 0, 0);
	private boolean visible = true, gravity = true, basePlate = true;

	public void setItemInHand(ItemStack item) {
		getEquipment().setItemInHand(item);
	}

	public EulerAngle getRightArmPose() {
		return rightArmPose;
	}

	public void setRightArmPose(EulerAngle pose) {
		rightArmPose = pose;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public void setBasePlate(boolean basePlate) {
		this.basePlate = basePlate;
	}
}
