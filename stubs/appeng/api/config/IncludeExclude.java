// Stand-in for appeng's include/exclude setting.
package appeng.api.config;

public enum IncludeExclude { WHITELIST, BLACKLIST }
