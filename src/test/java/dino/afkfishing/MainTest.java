/*
 * Runs the plug-in in a CraftServer rooted at a JUnit temporary folder and judges it by its
 * effects. start may write probabilities.yml, then makes a new server, which Bukkit.getServer also
 * returns, and loads the plug-in. fish gives a player in a named world the chosen hands, fires a
 * PlayerFishEvent on an air item entity and returns what the plug-in left there. The tests cover
 * the bundled file, the catch by rod luck, when catches stay untouched, and reload.
 */
package dino.afkfishing;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.craftbukkit.v1_17_R1.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerFishEvent.State;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.*;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class MainTest {
    static final Set<Material> FISH = EnumSet.of(Material.COD, Material.SALMON, Material.TROPICAL_FISH, Material.PUFFERFISH);

    @TempDir
    File dir;
    CraftServer server;
    Main main;

    File probabilities() {
        return new File(dir, "plugins/AFKFishing/probabilities.yml");
    }

    /** Enables the plug-in, over the given probabilities.yml unless it is null. */
    void start(String yml) throws Exception {
        // With null nothing is written, so a fresh folder has no file and a later start finds the
        // one left by the earlier start.
        if (yml != null) {
            probabilities().getParentFile().mkdirs();
            Files.writeString(probabilities().toPath(), yml);
        }
        server = new CraftServer(dir);
        main = (Main) server.loadPlugin();
    }

    static ItemStack rod(int luck) {
        ItemStack rod = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = rod.getItemMeta();
        if (luck > 0) meta.addEnchant(Enchantment.LUCK, luck, true);
        rod.setItemMeta(meta);
        return rod;
    }

    /** What a player with the given hands catches, in place of air, once the event has run. */
    ItemStack fish(String world, ItemStack mainHand, ItemStack offHand, State state) throws Exception {
        CraftPlayer player = new CraftPlayer(world);
        player.getInventory().setItemInMainHand(mainHand);
        player.getInventory().setItemInOffHand(offHand);
        // Air marks an untouched catch, so anything else returned shows that the plug-in replaced
        // the item stack.
        CraftItem caught = new CraftItem(new ItemStack(Material.AIR));
        server.callEvent(new PlayerFishEvent(player, caught, state));
        return caught.getItemStack();
    }

    ItemStack fish(int luck) throws Exception {
        return fish("world", rod(luck), new ItemStack(Material.AIR), State.CAUGHT_FISH);
    }

    static Map<String, Integer> shares(int fish, int treasure) {
        return Map.of("fish", fish, "treasure", treasure);
    }

    @Test
    void startWritesTheBundledSharesOnceAndKeepsEdits() throws Exception {
        start(null);
        // Parsing with SnakeYAML compares data, not text; the bundled shares keep fish at 85 and
        // raise treasure by 2 per luck level, from 5 to 11.
        assertEquals(Map.of("probabilities", Map.of("default", shares(85, 5), "luck1", shares(85, 7), "luck2", shares(85, 9),
                "luck3", shares(85, 11)), "disabled_worlds", List.of("thatoneworld", "thatsecondworld")),
                new Yaml().load(Files.readString(probabilities().toPath())));

        start("probabilities: {default: {fish: 7}}\ndisabled_worlds: [nether]\n");
        assertEquals(Map.of("probabilities", Map.of("default", Map.of("fish", 7)), "disabled_worlds", List.of("nether")),
                new Yaml().load(Files.readString(probabilities().toPath())));
        start("[");
        assertEquals("[", Files.readString(probabilities().toPath()));
    }

    /** Checks the wear, enchantments and potion of a catch, and returns its type. */
    static Material check(ItemStack item, int minWear, boolean treasure) {
        int max = item.getType().getMaxDurability(), damage = ((Damageable) item.getItemMeta()).getDamage();
        // Damage must lie between minWear percent of the maximum and the maximum: a bow, 384, with
        // minWear 50 needs 192 to 384, and an item with no durability needs 0.
        assertTrue(damage >= max * minWear / 100 && damage <= max, item.toString());
        // Only treasure that has durability, or a book, must be enchanted; a treasure name tag and
        // all junk must carry none.
        boolean enchanted = treasure && (max > 0 || item.getType() == Material.BOOK);
        assertEquals(enchanted, !item.getItemMeta().getEnchants().isEmpty(), item.toString());
        if (item.getType() == Material.POTION) {
            assertEquals(PotionType.WATER, ((PotionMeta) item.getItemMeta()).getBasePotionData().getType());
        }
        return item.getType();
    }

    @Test
    void catchFollowsTheSharesOfItsRodsLuck() throws Exception {
        // Luck 0 falls to default, where both shares are 0, so every catch is junk; luck 1 is all
        // treasure, and luck 2, which sets only fish, is all fish.
        start("probabilities: {default: {fish: 0, treasure: 0}, luck1: {fish: 0, treasure: 100}, luck2: {fish: 100}}");
        Set<Material> junk = EnumSet.noneOf(Material.class), treasure = EnumSet.noneOf(Material.class);
        // 3000 casts are relied on to hit every junk and treasure type, since the sets below must
        // match exactly.
        for (int i = 0; i < 3000; i++) {
            junk.add(check(fish(0), 10, false));
            treasure.add(check(fish(1), 50, true));
            assertTrue(FISH.contains(fish(2).getType()));
        }
        assertEquals(EnumSet.of(Material.LILY_PAD, Material.BOWL, Material.FISHING_ROD, Material.LEATHER, Material.LEATHER_BOOTS,
                Material.ROTTEN_FLESH, Material.STICK, Material.STRING, Material.POTION, Material.BONE, Material.INK_SAC,
                Material.TRIPWIRE_HOOK), junk);
        assertEquals(EnumSet.of(Material.BOW, Material.BOOK, Material.FISHING_ROD, Material.NAME_TAG, Material.NAUTILUS_SHELL,
                Material.SADDLE), treasure);
        // From here the server Bukkit hands out has a null plugin manager; fishing at luck 1 must
        // still work, and the loop ends only when a book comes up.
        Bukkit.setServer(() -> null);
        while (fish(1).getType() != Material.BOOK);
    }

    @Test
    void catchStaysInDisabledWorldsWithoutRodOrWhenNotCaught() throws Exception {
        // With fish at 100, any catch the plug-in makes is a fish, so air means it did nothing.
        start("probabilities: {default: {fish: 100}}\ndisabled_worlds: [nether]\n");
        ItemStack air = new ItemStack(Material.AIR);
        assertTrue(FISH.contains(fish("world", air, rod(0), State.CAUGHT_FISH).getType()));
        assertEquals(Material.AIR, fish("nether", rod(0), air, State.CAUGHT_FISH).getType());
        assertEquals(Material.AIR, fish("world", new ItemStack(Material.STICK), air, State.CAUGHT_FISH).getType());
        assertEquals(Material.AIR, fish("world", rod(0), air, State.FISHING).getType());
    }

    @Test
    void fishlogicReloadNeedsThePermission() throws Exception {
        start(null);
        // This is written after start, so these zero shares take effect only through a reload.
        Files.writeString(probabilities().toPath(), "probabilities: {default: {fish: 0, treasure: 0}}");
        List<String> said = new ArrayList<>();
        CraftPlayer player = new CraftPlayer("world") {
            @Override
            public void sendMessage(String message) {
                said.add(message);
            }
        };
        server.dispatchCommand(player, "fishlogic reload");
        // The reload is refused without the permission, so the bundled 85 is still loaded.
        assertEquals(85, main.getLogicConfig().getInt("probabilities.default.fish"));
        player.permissions.add("afkfishing.reload");
        server.dispatchCommand(player, "fishlogic reload");
        for (int i = 0; i < 20; i++) assertFalse(FISH.contains(fish(0).getType()));
        server.dispatchCommand(player, "fishlogic");
        server.dispatchCommand(player, "fishlogic relaod");
        // The replies come in order: refusal, confirmation, then help for no argument and for a
        // wrong one.
        assertEquals(List.of(Language.NOPERM.toString(), Language.CONF_RELOADED.toString(), Language.HELP.toString(),
                Language.HELP.toString()), said);
    }
}
