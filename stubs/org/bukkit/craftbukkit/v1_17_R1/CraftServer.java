// Stand-in for the server, not the real one.
package org.bukkit.craftbukkit.v1_17_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, PluginManager {
    private final File folder;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    /** The console, which has every permission. */
    public final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    public CraftServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /** Loads and enables the plug-in that plugin.yml names. */
    public JavaPlugin loadPlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
        return plugin;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /** Runs each @EventHandler method of a registered listener that takes the event. */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    /** Hands a typed command line, without its slash, to its command. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * A try by hand: enables the plug-in under target/server, then reads lines. "fish WORLD [LUCK]" catches a fish
     * with a rod of Luck of the Sea LUCK and prints what the plug-in put in its place; "/..." is typed by the player,
     * any other line at the console.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("target/server"));
        server.loadPlugin();
        CraftPlayer player = new CraftPlayer("world");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("fish") && words.length > 1) {
                player = new CraftPlayer(words[1]);
                ItemStack rod = new ItemStack(Material.FISHING_ROD);
                ItemMeta meta = rod.getItemMeta();
                if (words.length > 2) meta.addEnchant(Enchantment.LUCK, Integer.parseInt(words[2]), true);
                rod.setItemMeta(meta);
                player.getInventory().setItemInMainHand(rod);
                CraftItem caught = new CraftItem(new ItemStack(Material.COD));
                server.callEvent(new PlayerFishEvent(player, caught, PlayerFishEvent.State.CAUGHT_FISH));
                System.out.println(caught.getItemStack());
            } else if (line.startsWith("/")) {
                server.dispatchCommand(player, line.substring(1));
            } else {
                server.dispatchCommand(server.console, line);
            }
        }
    }
}
