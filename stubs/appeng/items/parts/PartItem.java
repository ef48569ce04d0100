// Stand-in for appeng's part item.
package appeng.items.parts;

import appeng.api.parts.IPart;
import appeng.api.parts.IPartItem;

import java.util.function.Function;

import net.minecraft.world.item.Item;

public class PartItem<T extends IPart> extends Item implements IPartItem<T> {
    private final Function<IPartItem<T>, T> factory;

    /**
     * The part class is ignored here, while AE2 keeps it for getPartClass.
     */
    public PartItem(Properties properties, Class<T> partClass, Function<IPartItem<T>, T> factory) {
        super(properties);
        this.factory = factory;
    }

    public T createPart() { return factory.apply(this); }
}
