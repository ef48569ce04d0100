// Stand-in for NeoForge's player block click events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.Event;

public abstract class PlayerInteractEvent extends Event {
    private final Player player;
    private final BlockPos pos;

    protected PlayerInteractEvent(Player player, BlockPos pos) {
        this.player = player;
        this.pos = pos;
    }

    public Player getEntity() { return player; }
    public Level getLevel() { return player.level(); }
    public BlockPos getPos() { return pos; }

    public static class RightClickBlock extends PlayerInteractEvent {
        private final InteractionHand hand;
        private final BlockHitResult hit;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) {
            super(player, pos);
            this.hand = hand;
            this.hit = hit;
        }

        public InteractionHand getHand() { return hand; }
        public ItemStack getItemStack() { return getEntity().getItemInHand(hand); }
        public BlockHitResult getHitVec() { return hit; }
        /**
         * Ignores the result, whereas NeoForge keeps it as the interaction result when the event
         * is canceled.
         */
        public void setCancellationResult(InteractionResult result) {}
    }

    public static class LeftClickBlock extends PlayerInteractEvent {
        private final Action action;

        /**
         * The face is dropped and there is no getFace, unlike NeoForge's event.
         */
        public LeftClickBlock(Player player, BlockPos pos, Direction face, Action action) {
            super(player, pos);
            this.action = action;
        }

        public Action getAction() { return action; }

        public enum Action { START, STOP, ABORT, CLIENT_HOLD }
    }
}
