// Stand-in for NeoForge's event base.
package net.neoforged.bus.api;

public abstract class Event {
    private boolean canceled;

    public void setCanceled(boolean canceled) { this.canceled = canceled; }
    public boolean isCanceled() { return canceled; }
}
