// Stand-in for appeng's part item.
package appeng.api.parts;

import net.minecraft.world.level.ItemLike;

public interface IPartItem<P extends IPart> extends ItemLike {
    P createPart();
}
