// Stand-in for the server, not the real one.
package org.bukkit.craftbukkit.v1_17_R1;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** An item entity, such as the one a player catches. */
public class CraftItem implements Item {
    private ItemStack stack;

    public CraftItem(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void setItemStack(ItemStack stack) {
        this.stack = stack;
    }
}
