// Stand-in for the Spigot 1.8.8 server: a firework's burst, its shape and colours
package org.bukkit;

/**
 * Builds even with no colour set, unlike Bukkit, which then throws IllegalStateException.
 */
public class FireworkEffect {
	private final Type type;
	private final Color color, fade;

	FireworkEffect(Type type, Color color, Color fade) {
		this.type = type;
		this.color = color;
		this.fade = fade;
	}
	public static Builder builder() {
		return new Builder();
	}

	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	public static class Builder {
		private Type type = Type.BALL;
		private Color color, fade;

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			this.color = color;
			return this;
		}

		public Builder withFade(Color fade) {
			this.fade = fade;
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(type, color, fade);
		}
	}
}
