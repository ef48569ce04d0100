/*
 * Converts a bus's mode, direction, priority, exclude flag and filter keys to and from an NBT
 * compound, with key encoding supplied by the caller. Saving always stamps schema 1. Loading only
 * sets fields and does not rebuild nodes.
 */
package com.zaldavo.mesubnetbus;

import appeng.api.stacks.AEKey;

import com.zaldavo.mesubnetbus.core.Mode;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public final class BusSettings {
    private BusSettings() {}

    public static CompoundTag save(BaseSubnetPart part, Function<AEKey, CompoundTag> encode) {
        var tag = new CompoundTag();
        tag.putInt("Schema", 1);
        tag.putInt("Mode", part.mode.ordinal());
        tag.putBoolean("Reversed", part.reversed);
        tag.putInt("Priority", part.priority);
        tag.putBoolean("Exclude", part.excludeFilter);
        var filters = new ListTag();
        for (var key : part.filters) filters.add(encode.apply(key));
        tag.put("Filters", filters);
        return tag;
    }

    public static void load(BaseSubnetPart part, CompoundTag tag, Function<CompoundTag, AEKey> decode) {
        // A missing Mode entry means SHARED. Missing booleans and the priority read as false and
        // 0.
        part.mode = tag.contains("Mode") ? Mode.decode(tag.getInt("Mode")) : Mode.SHARED;
        part.reversed = tag.getBoolean("Reversed");
        part.priority = tag.getInt("Priority");
        part.excludeFilter = tag.getBoolean("Exclude");
        part.filters.clear();
        var list = tag.getList("Filters", Tag.TAG_COMPOUND);
        // Reads at most nine entries. A key that decodes to null is dropped and forces POWER, so a
        // list of three whose second key fails keeps two keys in POWER mode.
        for (int i = 0; i < Math.min(9, list.size()); i++) {
            var key = decode.apply(list.getCompound(i));
            if (key != null) part.filters.add(key);
            else part.mode = Mode.POWER;
        }
        // Unknown schema or too many filters: fall back to power-only mode
        if (tag.getInt("Schema") > 1 || list.size() > 9) part.mode = Mode.POWER;
    }
}
