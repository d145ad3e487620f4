// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

/**
 * Lists only a few materials, unlike Bukkit, which has every one.
 */
public enum Material {
    AIR, BONE, BOOK, BOWL, COD, INK_SAC, LEATHER, LILY_PAD, NAME_TAG, NAUTILUS_SHELL, POTION, PUFFERFISH,
    ROTTEN_FLESH, SADDLE, SALMON, STICK, STRING, TRIPWIRE_HOOK, TROPICAL_FISH,
    BOW(384), FISHING_ROD(64), LEATHER_BOOTS(65);

    private final short maxDurability;

    Material() {
        this(0);
    }

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
