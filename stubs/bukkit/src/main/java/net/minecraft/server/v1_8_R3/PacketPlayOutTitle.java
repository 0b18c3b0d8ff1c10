// Stand-in for the Spigot 1.8.8 server: a packet that sets a player's title, subtitle or their times
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle {
	final EnumTitleAction action;
	final String text;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
		this.action = action;
		text = component.getText();
	}

	/**
	 * The times are dropped here; the server's packet sends them.
	 */
	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		action = EnumTitleAction.TIMES;
		text = null;
	}

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}
}
