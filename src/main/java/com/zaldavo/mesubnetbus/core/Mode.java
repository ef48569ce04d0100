/*
 * Four modes, each an insert flag and an extract flag, where storage() is false only for POWER.
 * next steps by ordinal with wraparound, so POWER.next(-1) is INSERT; decode maps out-of-range
 * values to SHARED, and translation builds a lowercase key.
 */
package com.zaldavo.mesubnetbus.core;

import java.util.Locale;

public enum Mode {
    POWER(false, false),
    SHARED(true, true),
    EXTRACT(false, true),
    INSERT(true, false);

    public final boolean insert;
    public final boolean extract;

    Mode(boolean insert, boolean extract) {
        this.insert = insert;
        this.extract = extract;
    }

    public boolean storage() {
        return insert || extract;
    }

    public Mode next(int step) {
        return values()[Math.floorMod(ordinal() + step, values().length)];
    }

    public static Mode decode(int value) {
        return value >= 0 && value < values().length ? values()[value] : SHARED;
    }

    public String translation() {
        return "mode.me_subnet_bus." + name().toLowerCase(Locale.ROOT);
    }
}
