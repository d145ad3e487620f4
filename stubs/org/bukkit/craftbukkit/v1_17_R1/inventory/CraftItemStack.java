// Stand-in for the server, not the real one.
package org.bukkit.craftbukkit.v1_17_R1.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
    public static net.minecraft.world.item.ItemStack asNMSCopy(ItemStack original) {
        // A null item throws here and air gives an air stack, while CraftBukkit's asNMSCopy gives
        // the empty stack for both.
        ItemStack copy = new ItemStack(original.getType());
        copy.setItemMeta(original.getItemMeta());
        return new net.minecraft.world.item.ItemStack(copy);
    }

    public static ItemStack asCraftMirror(net.minecraft.world.item.ItemStack original) {
        return original.bukkit;
    }
}
