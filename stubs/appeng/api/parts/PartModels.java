// Stand-in for appeng's part model registry.
package appeng.api.parts;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class PartModels {
    public static final Set<ResourceLocation> MODELS = new LinkedHashSet<>();

    /**
     * Accepts models at any time here; AE2 throws once resource loading has started.
     */
    public static void registerModels(ResourceLocation... models) { MODELS.addAll(List.of(models)); }
}
