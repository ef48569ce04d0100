// Stand-in for appeng's simulate/modulate switch.
package appeng.api.config;

public enum Actionable { MODULATE, SIMULATE }
