// Stand-in for Minecraft's text component, with the loaded translations.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public interface Component {
    Map<String, String> TRANSLATIONS = new HashMap<>();
    String getString();
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent literal(String text) { return new MutableComponent(text, null); }
}
