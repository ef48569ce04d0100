// Stand-in for appeng's part model.
package appeng.api.parts;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public interface IPartModel {
    List<ResourceLocation> getModels();
}
