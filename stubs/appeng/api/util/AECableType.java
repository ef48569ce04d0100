// Stand-in for appeng's cable types.
package appeng.api.util;

public enum AECableType { GLASS, SMART }
