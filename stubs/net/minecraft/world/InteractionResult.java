// Stand-in for Minecraft's interaction result.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME;

    public static InteractionResult sidedSuccess(boolean client) { return client ? SUCCESS : CONSUME; }
}
