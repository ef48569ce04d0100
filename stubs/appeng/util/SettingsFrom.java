// Stand-in for appeng's settings sources.
package appeng.util;

public enum SettingsFrom { DISMANTLE_ITEM, MEMORY_CARD }
