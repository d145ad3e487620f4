// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), DARK_GRAY('8'), GOLD('6'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
