package dino.afkfishing;

import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

/**
 * Rolls fishing loot from probabilities.yml. Config is read on every call, so a reload applies
 * from the next catch.
 */
public class Logic {

    private final Random random = new Random();
    private Main main;

    public Logic(Main main) {
        this.main = main;
    }

    /////////////
    //FUNCTIONS//
    /////////////

    /**
     * A function which is used to get the random reward
     * @param fishingRod the fishing rod needed for luck check
     * @return item defined by the random double checkpoints
     */
    public ItemStack getRandomLoot(ItemStack fishingRod){
        // Roll in 1..100 against cumulative thresholds: fish first, then treasure, and the rest is
        // junk. For example, fish 85 and treasure 5 give fish on 1-85, treasure on 86-90 and junk
        // on 91-100.
        int rCategory = random.nextInt(100) + 1;
        Map<Enchantment, Integer> fEnchs = fishingRod.getItemMeta().getEnchants();
        int limitFish = main.getLogicConfig().getInt("probabilities.default.fish");
        int limitTreasure = limitFish + main.getLogicConfig().getInt("probabilities.default.treasure");

        if (fEnchs.containsKey(Enchantment.LUCK)) {
            int luck = fEnchs.get(Enchantment.LUCK);

            // A Luck of the Sea rod replaces the default shares with the luckN section for its
            // level. A key missing there reads as 0.
            limitFish = main.getLogicConfig().getInt(String.format("probabilities.luck%d.fish", luck));
            limitTreasure = limitFish + main.getLogicConfig().getInt(String.format("probabilities.luck%d.treasure", luck));
        }

        if (rCategory <= limitFish)
            return getRandomFish();
        else if (rCategory <= limitTreasure)
            return getRandomTreasure();
        else
            return getRandomJunk();
    }

    /**
     * Gets one of 4 fish: cod, salmon, pufferfish, tropical
     * @return itemstack of the specific fish type
     */
    private ItemStack getRandomFish() {
        // Roll 1..100: cod 60%, salmon 25%, tropical fish 2%, pufferfish 13%.
        int rFish = random.nextInt(100) + 1;

        if (rFish <= 60)
            return new ItemStack(Material.COD);
        else if (rFish <= 85)
            return new ItemStack(Material.SALMON);
        else if (rFish <= 87)
            return new ItemStack(Material.TROPICAL_FISH);
        else
            return new ItemStack(Material.PUFFERFISH);
    }

    /**
     * Gets one of 6 treasure items: bow, enchanted book, fishing rod, saddle, nametag, shell
     * @return itemstack of the specific item type
     */
    private ItemStack getRandomTreasure() {
        // Roll 1..1000 in bands of 167, so the first five items get 16.7% each and the saddle
        // 16.5%.
        int rTreasure = random.nextInt(1000) + 1;

        if (rTreasure <= 167)
            return fishBow();
        else if (rTreasure <= 334)
            return fishBook();
        else if (rTreasure <= 501)
            return fishRod();
        else if (rTreasure <= 668)
            return new ItemStack(Material.NAME_TAG);
        else if (rTreasure <= 835)
            return new ItemStack(Material.NAUTILUS_SHELL);
        else
            return new ItemStack(Material.SADDLE);
    }

    /**
     * The function used to get junk items
     * @return an itemstack of the item that is junk
     */
    private ItemStack getRandomJunk() {
        // Roll 1..1000, where each share is the gap to the previous threshold. For example, lily
        // pad 17%, damaged rod 2%, ink sac 1%, tripwire hook 10%.
        int rJunk = random.nextInt(1000) + 1;

        if (rJunk <= 170)
            return new ItemStack(Material.LILY_PAD);
        else if (rJunk <= 270)
            return new ItemStack(Material.BOWL);
        else if (rJunk <= 290)
            return damageRandom(new ItemStack(Material.FISHING_ROD), 10, 100);
        else if (rJunk <= 390)
            return new ItemStack(Material.LEATHER);
        else if (rJunk <= 490)
            return damageRandom(new ItemStack(Material.LEATHER_BOOTS), 10, 100);
        else if (rJunk <= 590)
            return new ItemStack(Material.ROTTEN_FLESH);
        else if (rJunk <= 640)
            return new ItemStack(Material.STICK);
        else if (rJunk <= 690)
            return new ItemStack(Material.STRING);
        else if (rJunk <= 790){
            //the annoying bottle and PotionData

            ItemStack wBottle = new ItemStack(Material.POTION, 1);
            PotionMeta wBMeta = (PotionMeta) wBottle.getItemMeta();
            // getItemMeta hands out a copy, so skipping setItemMeta would lose the change.
            wBMeta.setBasePotionData(new PotionData(PotionType.WATER));

            wBottle.setItemMeta(wBMeta);

            return wBottle;
        }
        else if (rJunk <= 890)
            return new ItemStack(Material.BONE);
        else if (rJunk <= 900)
            return new ItemStack(Material.INK_SAC);
        else
            return new ItemStack(Material.TRIPWIRE_HOOK);
    }

    ///////////////////
    //LOGIC FUNCTIONS//
    ///////////////////

    /**
     * function used in getRandomTreasure() and getRandomJunk()
     * sets the damage to if the item was used multiple times
     * @param item the item stack to damage
     * @param min the lowest damage in percent of the max durability
     * @param max the highest damage in percent of the max durability
     * @return a damaged item stack
     */
    private ItemStack damageRandom(ItemStack item, int min, int max) {
        Damageable damageable = (Damageable) item.getItemMeta();
        // Damage is a whole percentage in [min, max] of max durability, rounded down. Multiplying
        // before dividing keeps precision. For example, a fishing rod with 64 durability at 50%
        // gets damage 32.
        damageable.setDamage(item.getType().getMaxDurability() * (random.nextInt(max - min + 1) + min) / 100);
        item.setItemMeta(damageable);
        return item;
    }

    //////////////
    //NMS STUFF//
    /////////////

    /**
     * function used in getRandomTreasure()
     * enchants the item with a random enchant with a level of level
     * @param item the item to enchant
     * @param level the level to enchant the item with
     * @return the enchanted item, if the code fails, the item
     */
    private ItemStack enchantAsLevelX(ItemStack item, int level) {
        // Tries the versioned net.minecraft.server EnchantmentManager first. If a class is not
        // found, it retries with the unversioned 1.17+ package. Any other reflective failure
        // prints the trace and returns the item.
        Object craftItemStack;


        //versioned net.minecraft.server package
        try {
            Class<?> craftItemStackClass = getRefClass(Language.CRAFTBUKKIT.toString(), "inventory.CraftItemStack");
            Object nItem = craftItemStackClass.getMethod("asNMSCopy", ItemStack.class).invoke(null, item);
            // The result is wrapped back through asCraftMirror, which is looked up by the returned
            // object's runtime class.
            nItem = getRefClass(Language.NMS.toString(), "EnchantmentManager").getMethod("a",
                    Random.class, nItem.getClass(), int.class, boolean.class).invoke(null, random, nItem, level, true);
            craftItemStack = craftItemStackClass.getMethod("asCraftMirror", nItem.getClass()).invoke(null, nItem);
        }
        //otherwise 1.17+
        catch (ClassNotFoundException ex) {
            try {
                Class<?> craftItemStackClass = getRefClass(Language.CRAFTBUKKIT.toString(), "inventory.CraftItemStack");
                Object nItem = craftItemStackClass.getMethod("asNMSCopy", ItemStack.class).invoke(null, item);
                nItem = Class.forName(Language.ENCHANTMENTMANAGER_PACKAGE_AFTER_1_17.toString() + ".EnchantmentManager").getMethod("a", Random.class, nItem.getClass(), int.class, boolean.class).invoke(null, random, nItem, level, true);
                craftItemStack = craftItemStackClass.getMethod("asCraftMirror", nItem.getClass()).invoke(null, nItem);
            } catch (Exception ex2) {
                ex2.printStackTrace();
                return item;
            }
        } catch (Exception ex){
            ex.printStackTrace();
            return item;
        }


        return (ItemStack) craftItemStack;
    }
    /**
     * function used for the bow treasure
     * enchants the item with enchantAsLevelX and a random level between 22 and 30
     * @return a random enchanted and damaged bow with a random enchant
     */
    private ItemStack fishBow() {
        // Enchant level is 22..30, since nextInt(9) gives 0..8. Wear is then 50-100% of
        // durability.
        return damageRandom(enchantAsLevelX(new ItemStack(Material.BOW), random.nextInt(9) + 22), 50, 100);
    }

    /**
     * function used for the enchanted book treasure
     * enchants the item with enchantAsLevelX with level 30
     * @return an enchanted book with a random enchant
     */
    private ItemStack fishBook() {
        // Books always use level 30, the top of the bow and rod range.
        return enchantAsLevelX(new ItemStack(Material.BOOK), 30);
    }

    /**
     * function used for the fishing rod treasure
     * enchants the item with enchantAsLevelX and a random level between 22 and 30
     * @return a random enchanted and damaged fishing rod with a random enchant
     */
    private ItemStack fishRod() {
        return damageRandom(enchantAsLevelX(new ItemStack(Material.FISHING_ROD), random.nextInt(9) + 22), 50, 100);
    }

    ////////////////
    //REFLECTIONS//
    ///////////////

    /**
     * a reflection function which loads a class from the server's versioned package
     * @param path the path to the class (depending on the version, it changes)
     * @param className the name of the desired class
     * @return the class found in the versioned package
     * @throws ClassNotFoundException if the class does not exist in the versioned package
     */
    private Class<?> getRefClass(String path, String className) throws ClassNotFoundException {
        // Takes the fourth package segment of the server class, the version tag in names like
        // org.bukkit.craftbukkit.v1_16_R3.CraftServer.
        String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        return Class.forName(path + "." + version + "." + className);
    }

}
