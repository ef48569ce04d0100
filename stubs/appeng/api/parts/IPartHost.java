// Stand-in for appeng's part host.
package appeng.api.parts;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public interface IPartHost {
    IPart getPart(Direction side);
    void removePart(IPart part);
    void cleanup();
    void markForSave();
    void markForUpdate();
    SelectedPart selectPartWorld(Vec3 point);
}
