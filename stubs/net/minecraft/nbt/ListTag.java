// Stand-in for Minecraft's list tag.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Elements of mixed types are accepted here; Minecraft's ListTag rejects a tag whose type differs
 * from the others.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public int getId() { return 9; }

    public ListTag copy() {
        var copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }

    public CompoundTag getCompound(int index) { return get(index) instanceof CompoundTag tag ? tag : new CompoundTag(); }
}
