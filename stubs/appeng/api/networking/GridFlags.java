// Stand-in for appeng's grid node flags.
package appeng.api.networking;

public enum GridFlags { REQUIRE_CHANNEL, CANNOT_CARRY }
