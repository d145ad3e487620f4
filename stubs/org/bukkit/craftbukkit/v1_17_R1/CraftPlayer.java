// Stand-in for the server, not the real one.
package org.bukkit.craftbukkit.v1_17_R1;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

/** A player in a named world, printing what it is sent. */
public class CraftPlayer implements Player {
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    /** The permissions given to this player; it has no other. */
    public final Set<String> permissions = new HashSet<>();

    public CraftPlayer(String worldName) {
        world = () -> worldName;
    }

    public World getWorld() {
        return world;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }
}
