// Stand-in for appeng's action source.
package appeng.api.networking.security;

public interface IActionSource {}
