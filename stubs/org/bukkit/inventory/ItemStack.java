// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;

public class ItemStack {
    private final Material type;
    private Meta meta = new Meta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemStack(Material type, int amount) {
        // The amount is dropped here; Bukkit's ItemStack keeps it.
        this(type);
    }

    public Material getType() {
        return type;
    }

    /** Hands out a copy: a change to it counts only once it is set back. */
    public ItemMeta getItemMeta() {
        // Even air gets a meta here, where Bukkit gives null.
        return meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((Meta) itemMeta).copy();
        return true;
    }

    @Override
    public String toString() {
        return type + " " + meta;
    }

    private static final class Meta implements Damageable, PotionMeta {
        private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
        private int damage;
        private PotionData potion;

        public Map<Enchantment, Integer> getEnchants() {
            return new LinkedHashMap<>(enchants);
        }

        public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
            // The restriction flag is ignored, so no level is refused, whereas Bukkit refuses an
            // out-of-range level when the flag is false.
            return enchants.put(enchantment, level) == null;
        }

        public int getDamage() {
            return damage;
        }

        public void setDamage(int damage) {
            this.damage = damage;
        }

        public PotionData getBasePotionData() {
            return potion;
        }

        public void setBasePotionData(PotionData data) {
            potion = data;
        }

        Meta copy() {
            Meta copy = new Meta();
            copy.enchants.putAll(enchants);
            copy.damage = damage;
            copy.potion = potion;
            return copy;
        }

        @Override
        public String toString() {
            return "enchants=" + enchants + " damage=" + damage + " potion=" + (potion == null ? null : potion.getType());
        }
    }
}
