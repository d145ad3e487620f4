// Stand-in for the server, not the real one.
package net.minecraft.world.item.enchantment;

import java.util.Random;

import net.minecraft.world.item.ItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public final class EnchantmentManager {
    /** Adds one random enchantment at a tenth of the level, at least 1. */
    public static ItemStack a(Random random, ItemStack item, int level, boolean treasure) {
        Enchantment[] all = Enchantment.values();
        ItemMeta meta = item.bukkit.getItemMeta();
        meta.addEnchant(all[random.nextInt(all.length)], Math.max(1, level / 10), true);
        item.bukkit.setItemMeta(meta);
        return item;
    }
}
