// Stand-in for the Spigot 1.8.8 server: a skeleton, of a kind
package org.bukkit.entity;

public class Skeleton extends Creature {
	private SkeletonType skeletonType;

	public void setSkeletonType(SkeletonType skeletonType) {
		this.skeletonType = skeletonType;
	}

	public enum SkeletonType {
		WITHER
	}
}
