// Stand-in for appeng's interface host.
package appeng.helpers;

public interface InterfaceLogicHost {}
