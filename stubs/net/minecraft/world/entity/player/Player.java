// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final Inventory inventory = new Inventory();
    private Vec3 position = Vec3.atCenterOf(new BlockPos(0, 0, 0));
    private Vec3 look = new Vec3(0, 0, 1);
    private boolean shift;
    public boolean spectator;
    public boolean mayBuild = true;
    public Component lastMessage;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) { this.level = level; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public Inventory getInventory() { return inventory; }
    public void setPos(Vec3 position) { this.position = position; }

    public void lookAt(Vec3 target) {
        var to = target.add(eye().scale(-1));
        look = to.scale(1 / Math.sqrt(to.distanceToSqr(Vec3.ZERO)));
    }

    private Vec3 eye() { return position.add(new Vec3(0, 1.62, 0)); }

    public boolean isShiftKeyDown() { return shift; }
    public void setShiftKeyDown(boolean shift) { this.shift = shift; }
    public boolean isSpectator() { return spectator; }
    public boolean mayBuild() { return mayBuild; }
    public ItemStack getMainHandItem() { return inventory.getSelected(); }
    /**
     * The off hand always reads as empty here, and setItemInHand ignores it; Minecraft keeps a
     * real off-hand slot.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : ItemStack.EMPTY; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, stack);
    }

    /**
     * Only records the stack in the level's drops list; Minecraft spawns an item entity.
     */
    public void drop(ItemStack stack, boolean randomly) { level.drops.add(stack); }
    public void displayClientMessage(Component message, boolean actionBar) { lastMessage = message; }
    public double distanceToSqr(Vec3 point) { return position.distanceToSqr(point); }

    public HitResult pick(double distance, float partial, boolean fluids) {
        // Steps along the look ray in 0.01-block steps and stops only at block entities; Minecraft
        // ray-traces block shapes.
        for (double step = 0; step <= distance; step += 0.01) {
            var point = eye().add(look.scale(step));
            var pos = new BlockPos((int) Math.floor(point.x()), (int) Math.floor(point.y()), (int) Math.floor(point.z()));
            if (level.getBlockEntity(pos) != null) return new BlockHitResult(point, pos);
        }
        return new HitResult(eye().add(look.scale(distance)));
    }
}
