/*
 * Answers the fishlogic command with one of three Language replies, and on a permitted reload asks
 * the shared Main to reread its logic settings.
 */
package dino.afkfishing.commands;

import dino.afkfishing.Language;
import dino.afkfishing.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FishLogic implements CommandExecutor {
    private Main main;

    public FishLogic(Main main) {
        this.main = main;
    }

    /**
     * /fishlogic reload reloads probabilities.yml for a sender with the permission; anything else
     * shows the help line.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Arguments are checked first and matched exactly, so a sender lacking the permission who
        // types anything else gets help, not the refusal.
        if (args.length != 1 || !args[0].equals("reload")) {
            sender.sendMessage(Language.HELP.toString());
        } else if (!sender.hasPermission("afkfishing.reload")) {
            sender.sendMessage(Language.NOPERM.toString());
        } else {
            main.reloadLogicConfig();
            sender.sendMessage(Language.CONF_RELOADED.toString());
        }
        // Returning true in every branch keeps Bukkit from also sending the command's usage text.
        return true;
    }
}
