// Stand-in for Minecraft's mutable text component.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String sibling) { return append(Component.literal(sibling)); }

    public String getString() {
        // Formats through String.format, so a malformed pattern throws here; Minecraft falls back
        // to the raw string.
        var out = new StringBuilder(text != null ? text : String.format(TRANSLATIONS.getOrDefault(key, key),
                Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray()));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }
}
