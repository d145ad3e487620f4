/*
 * Enum constants that carry strings: chat messages built on the coloured PREFIX tag, and package
 * names used for reflective class lookups; toString returns the stored string, so constants
 * concatenate as text.
 */
package dino.afkfishing;

import org.bukkit.ChatColor;

public enum Language {
    PREFIX(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "AFKFishing" + ChatColor.DARK_GRAY + "] "),
    /**
     * PREFIX is declared earlier, so it is already built here; the empty string forces string
     * concatenation before the colour is appended.
     */
    NOPERM(PREFIX + "" + ChatColor.RED + "Insufficient permissions."),
    HELP(PREFIX + "" + ChatColor.GOLD + "/fishlogic <reload> - reloads config"),
    CONF_RELOADED(PREFIX + "" + ChatColor.GOLD + "Probabilities reloaded."),
    NMS("net.minecraft.server"),
    ENCHANTMENTMANAGER_PACKAGE_AFTER_1_17("net.minecraft.world.item.enchantment"),
    CRAFTBUKKIT("org.bukkit.craftbukkit");


    private String message;

    Language(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
