// Stand-in for the Spigot 1.8.8 server: a chat text, read from its JSON form
package net.minecraft.server.v1_8_R3;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			// Keeps only the top-level text, unlike the server, which also parses styles and extra
			// parts.
			String text = new Gson().fromJson(json, JsonObject.class).get("text").getAsString();
			return () -> text;
		}
	}
}
