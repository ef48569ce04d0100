// Stand-in for NeoForge's listener priorities.
package net.neoforged.bus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
