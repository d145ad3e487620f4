// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {
    World getWorld();

    PlayerInventory getInventory();
}
