// Stand-in for appeng's selected part.
package appeng.api.parts;

public class SelectedPart {
    public final IPart part;

    public SelectedPart(IPart part) { this.part = part; }
}
