// Stand-in for the server, not the real one.
package net.minecraft.world.item;

public class ItemStack {
    /** The Bukkit item that this stack holds. */
    public final org.bukkit.inventory.ItemStack bukkit;

    public ItemStack(org.bukkit.inventory.ItemStack bukkit) {
        this.bukkit = bukkit;
    }
}
