// Stand-in for appeng's part box collector.
package appeng.api.parts;

public interface IPartCollisionHelper {
    void addBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
}
