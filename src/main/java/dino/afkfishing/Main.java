/*
 * Plugin entry point: on enable it registers the fishing listener and the /fishlogic command
 * executor, then loads probabilities.yml into a YamlConfiguration. Logic and PlayerFish read that
 * one shared object through getLogicConfig on each catch. reloadLogicConfig re-reads the same file
 * into the same object, so readers see new values without re-registering anything.
 */
package dino.afkfishing;

import dino.afkfishing.commands.FishLogic;
import dino.afkfishing.events.PlayerFish;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Built during field initialisation with this plugin; Logic only keeps the reference, so the
     * config is not read until a catch happens.
     */
    public Logic logic = new Logic(this);
    private FileConfiguration config;
    private File configFile;

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new PlayerFish(this), this);
        getCommand("fishlogic").setExecutor(new FishLogic(this));

        // Runs after the listener and command are registered; until it finishes, getLogicConfig
        // returns null.
        createLogicConfig();
    }

    public FileConfiguration getLogicConfig() {
        return config;
    }

    public void reloadLogicConfig(){
        try {
            config.load(configFile);
        } catch (IOException | InvalidConfigurationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the bundled probabilities.yml only when no file exists, so user edits persist. Once
     * loaded, it adds a sample disabled_worlds list if none is set and saves the file back.
     */
    private void createLogicConfig() {
        configFile = new File(getDataFolder(), "probabilities.yml");
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            saveResource("probabilities.yml", false);
        }

        config = new YamlConfiguration();
        try {
            config.load(configFile);
        } catch (IOException | InvalidConfigurationException ex) {
            ex.printStackTrace();
            // On a read or parse failure the defaults and the save are skipped, so a broken file
            // is never overwritten.
            return;
        }

        if (!config.isList("disabled_worlds")) {
            List<String> disabledWorlds = new ArrayList<>();
            disabledWorlds.add("thatoneworld");
            disabledWorlds.add("thatsecondworld");
            config.set("disabled_worlds", disabledWorlds);
        }

        try {
            // Writing back stores any disabled_worlds list added above, so the key appears in the
            // user's file.
            config.save(configFile);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
