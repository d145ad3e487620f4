/*
 * Replaces vanilla fishing loot: on each fish event it stops for disabled worlds, for states other
 * than a caught fish, and when neither hand holds a fishing rod. Otherwise it asks Logic for a
 * random reward based on that rod and puts it into the caught item entity.
 */
package dino.afkfishing.events;

import dino.afkfishing.Main;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerFish implements Listener {
    private Main main;

    public PlayerFish(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onPlayerFish (final PlayerFishEvent ev) {
        // Reads the shared config on every event, so a reload changes the disabled worlds at once.
        if(main.getLogicConfig().getStringList("disabled_worlds").contains(ev.getPlayer().getWorld().getName())) return;
        if(!ev.getState().equals(PlayerFishEvent.State.CAUGHT_FISH)) return;
        if(ev.getPlayer().getInventory().getItemInMainHand().getType().equals(null) & ev.getPlayer().getInventory().getItemInOffHand().getType().equals(null)) return;
        // The non-short-circuit & evaluates both hands; it returns only when neither hand holds a
        // rod.
        if(!ev.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.FISHING_ROD) & !ev.getPlayer().getInventory().getItemInOffHand().getType().equals(Material.FISHING_ROD)) return;

        // If both hands hold rods, the main-hand rod and its Luck level decide the loot.
        ItemStack fishingRod = ev.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.FISHING_ROD) ? ev.getPlayer().getInventory().getItemInMainHand() : ev.getPlayer().getInventory().getItemInOffHand();
        ItemStack randItem = main.logic.getRandomLoot(fishingRod);

        ((Item)ev.getCaught()).setItemStack(randItem);
    }
}
