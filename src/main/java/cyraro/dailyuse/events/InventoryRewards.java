/*
 * Builds and handles the page-3 rewards menu. crearInventario places the configured reward item in
 * slot 22, a previous-page button in 18, the shared exit item in 40 and a decor border, then opens
 * the menu. The click handler recognises the menu by its colour-stripped title and cancels every
 * click. On slot 22 it checks the player's stored count against the required quantity. If the
 * player has enough, it subtracts the cost, runs the configured commands and saves the config.
 * Slot 18 goes back to the kills page of InventoryKills, and slot 40 closes the menu.
 */
package cyraro.dailyuse.events;

import cyraro.dailyuse.Dailyuse;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryRewards implements Listener{
    public Dailyuse plugin;

    public InventoryRewards(Dailyuse plugin) {
        this.plugin = plugin;
    }
    
    public void crearInventario(Player player){
        FileConfiguration config = plugin.getConfig();
        // If this visible title matched page-2's visible title, both click handlers would act on
        // the same click, because each matches on stripped title text only.
        Inventory inv=Bukkit.createInventory(null,45, ChatColor.translateAlternateColorCodes('&', config.getString("Inventory.page-3.title")));
        
        ItemStack item=new ItemStack(Material.matchMaterial(config.getString("Inventory.page-3.item")));
        ItemMeta m2=item.getItemMeta();
        List<String> lore2 = config.getStringList("Inventory.page-3.item-lore");
        for (int i = 0; i < lore2.size(); i++)
            lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i).replaceAll("%player%", player.getName())));
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Inventory.page-3.item-name")));
        m2.setLore(lore2);
        item.setItemMeta(m2);
        inv.setItem(22, item);
        
        ItemStack n = new ItemStack(Material.matchMaterial(config.getString("Inventory.page-3.item-previouspage")));
        m2 = n.getItemMeta();
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Inventory.page-3.item-previouspage-name")));
        lore2 = config.getStringList("Inventory.page-3.item-previouspage-lore");
        for (int i = 0; i < lore2.size(); i++)
          lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i).replaceAll("%player%", player.getName())));
        m2.setLore(lore2);
        n.setItemMeta(m2);
        inv.setItem(18,n);
        
        ItemStack e = new ItemStack(Material.matchMaterial(config.getString("Inventory.item-exit")));
        m2 = e.getItemMeta();
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Inventory.item-exit-name")));
        lore2 = config.getStringList("Inventory.item-exit-lore");
        for (int i = 0; i < lore2.size(); i++)
          lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i).replaceAll("%player%", player.getName())));
        m2.setLore(lore2);
        e.setItemMeta(m2);
        inv.setItem(40,e);     
        
        // The border matches the kills page plus slot 26, which this page fills with decor because
        // it has no next-page button.
        ItemStack decor=new ItemStack(Material.matchMaterial(config.getString("Inventory.page-3.item-decor")));
        for (int i = 0; i <9; i++) {
            inv.setItem(i, decor);
    	}
        for(int i = 36; i <40; i++) {
            inv.setItem(i, decor);
    	}
    	for(int i = 41; i <45; i++) {
            inv.setItem(i, decor);
    	}
        inv.setItem(9, decor);
        inv.setItem(26, decor);
        inv.setItem(27, decor);
        inv.setItem(36, decor);    
        inv.setItem(17, decor);
        inv.setItem(35, decor);
        player.openInventory(inv);
    }
    
    @EventHandler
    public void clickearInventario1(InventoryClickEvent event) {
    	FileConfiguration c = plugin.getConfig();
        FileConfiguration messages = plugin.getMessages();
        String nombre = ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-3.title"));
        String nombreM = ChatColor.stripColor(nombre);

        if (ChatColor.stripColor(event.getView().getTitle()).equals(nombreM)) {
            // Empty slots and stacks without meta, such as the decor border, are cancelled and
            // ignored.
            if (event.getCurrentItem() == null || event.getSlotType() == null || event.getCurrentItem().getType() == Material.AIR) {
                event.setCancelled(true);
                return;
            }
            if (!event.getCurrentItem().hasItemMeta()) {
                event.setCancelled(true);
                return;
            }
            Player player = (Player)event.getWhoClicked();
            event.setCancelled(true);
            
            if (event.getRawSlot() == 22) {
                // Claiming requires dailyuse.rewards.2 or op.
                if (player.hasPermission("dailyuse.rewards.2") || player.isOp()) {
                    String requirement = c.getString("Inventory.page-3.requirements");
                    // requirement names a key under the player's section, for example zombiekills;
                    // getInt returns 0 when that key is absent, so a player with no record always
                    // falls into the insufficient branch unless required is 0 or less.
                    int kills = c.getInt("Players."+player.getUniqueId()+"."+requirement); //KILLS
                    int required = c.getInt("Inventory.page-3.required-quantity"); // Kills de la config
                    
                    // With 25 kills and 10 required the claim succeeds and 15 is stored; with 7 it
                    // fails.
                    if(kills >= required) {
                        // When one_reward is false, claims can repeat: each one subtracts the
                        // cost, so 25 kills allow two claims (25 to 15 to 5).
                        if (!c.getBoolean("Inventory.page-3.one_reward")) {
                            c.set("Players."+player.getUniqueId()+"."+requirement, kills-required); // Restar
                            ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
                            List<String> commands = c.getStringList("Inventory.page-3.commands");
                            for (int i = 0; i<commands.size(); i++) {                                
                                // In this branch, lines starting with "msg %player%" are only
                                // shown to the player as chat, with the player name filled in.
                                // Other lines run as console commands. The claim-reward message is
                                // sent once per command line, not once per claim.
                                if (commands.get(i).startsWith("msg %player%")) { 
                                    player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&', " "+commands.get(i).replace("%player%", player.getName())));
                                    player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&', "&a "+messages.getString("claim-reward")));
                                } else {
                                    Bukkit.dispatchCommand(console, commands.get(i).replace("%player%", player.getName()));
                                    player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&', "&a "+messages.getString("claim-reward")));
                                }
                            }
                            // Saving after the loop persists the deduction made before the
                            // commands ran.
                            plugin.saveConfig();
                        
                        } else {
                            // The rewards-claim key marks a completed claim; once it exists,
                            // further clicks only get the already-claimed message, whatever the
                            // current count.
                            if (c.contains("Players."+player.getUniqueId()+".rewards-claim")) {
                                player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&', "&c "+messages.getString("already-claim-reward")));

                            } else {                            
                                c.set("Players."+player.getUniqueId()+"."+requirement, kills-required); // Restar
                                ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
                                List<String> commands = c.getStringList("Inventory.page-3.commands");
                                for (int i = 0; i<commands.size(); i++) {                                
                                    // In this branch, msg lines are shown in chat and also run as
                                    // console commands. The marker is set and the config is saved
                                    // on every command line, so a list of three lines saves three
                                    // times.
                                    if (commands.get(i).startsWith("msg %player%")) { 
                                        player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&', " "+commands.get(i).replace("%player%", player.getName())));
                                        Bukkit.dispatchCommand(console, commands.get(i).replace("%player%", player.getName()));
                                        c.set("Players."+player.getUniqueId()+".rewards-claim",player.getName());                                        
                                        player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&', "&a "+messages.getString("claim-reward")));
                                        plugin.saveConfig();
                                    
                                    } else {
                                        Bukkit.dispatchCommand(console, commands.get(i).replace("%player%", player.getName()));
                                        c.set("Players."+player.getUniqueId()+".rewards-claim",player.getName());  
                                        player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&', "&a "+messages.getString("claim-reward")));
                                        plugin.saveConfig();
                                    }
                                }
                            }
                        }
                    } else {
                        // Counts below the required quantity only produce the insufficient-kills
                        // message and change nothing.
                        player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&', "&c "+messages.getString("insufficient-kills")));
                    }
                } else {
                    player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&',"&c  "+messages.getString("no-permission")));
                }
            } else if(event.getRawSlot() == 18) { // Pages
                // Slot 18 returns to the kills page by creating a new InventoryKills and opening
                // its menu.
                InventoryKills inv = new InventoryKills(plugin);
                inv.crearInventario(player);
            } else if (event.getRawSlot()==40){ // Exit
    	        player.closeInventory();
            }
        }
    }
}
