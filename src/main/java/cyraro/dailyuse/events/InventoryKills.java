/*
 * Builds and handles a 45-slot chest menu that shows a player's skeleton, creeper, zombie and
 * player kill counts, read from the plugin config under Players.<uuid>. crearInventario reads the
 * configured items and appends each count to every lore line. It also adds navigation, exit and
 * border items, then opens the menu for the player. clickearInventario1 recognises the menu by
 * comparing its colour-stripped title with the configured page-2 title and cancels the click. It
 * then acts on the raw slot: it sends kill counts to chat behind a permission check, or opens
 * Inventario, opens InventoryRewards or closes the menu. Both methods use the same slot numbers
 * and config paths, so they must be changed together.
 */
package cyraro.dailyuse.events;

import cyraro.dailyuse.Dailyuse;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds the plugin only to reach its config and messages; InventoryRewards also creates new
 * instances of this class to go back to this page.
 */
public class InventoryKills implements Listener{
    public Dailyuse plugin;

    public InventoryKills(Dailyuse plugin) {
        this.plugin = plugin;
    }
    
    public void crearInventario(Player player){
        FileConfiguration c = plugin.getConfig();
        // 45 slots are five rows of nine; the title is translated here the same way the click
        // handler translates it before comparing.
        Inventory inv=Bukkit.createInventory(null,45, ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-2.title2")));
        
        ItemStack item=new ItemStack(Material.matchMaterial(c.getString("Inventory.page-2.item")));
        ItemMeta m2=item.getItemMeta();  
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-2.item-name")));
        List<String> lore2;
        // The count is appended to the end of every lore line, not substituted into it; for
        // example "&7Kills: " with 12 stored gives "&7Kills: 12", and colour codes are translated
        // after appending. When the path is absent, "0" is appended instead.
        if (c.contains("Players."+player.getUniqueId()+".skeletonskills")){
            int kills=c.getInt("Players."+player.getUniqueId()+".skeletonskills");     
            lore2 = c.getStringList("Inventory.page-2.item-lore");
            for (int i = 0; i < lore2.size(); i++)
                lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i)+kills));
            m2.setLore(lore2);
            item.setItemMeta(m2);
            // Slot 20 must match the skeleton branch in the click handler.
            inv.setItem(20, item);
        
        } else {
            lore2 = c.getStringList("Inventory.page-2.item-lore");
            for (int i = 0; i < lore2.size(); i++)
                lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i)+"0"));
            m2.setLore(lore2);
            item.setItemMeta(m2);
            inv.setItem(20, item);
        }
        
        // Creeper item, same pattern as above, reading creeperskills into slot 22.
        ItemStack item2=new ItemStack(Material.matchMaterial(c.getString("Inventory.page-2.item2")));
        m2 =item2.getItemMeta();
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-2.item2-name")));
        if (c.contains("Players."+player.getUniqueId()+".creeperskills")){
            int kills2=c.getInt("Players."+player.getUniqueId()+".creeperskills");     
            lore2 = c.getStringList("Inventory.page-2.item2-lore");
            for (int i = 0; i < lore2.size(); i++)
                lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i)+kills2));
            m2.setLore(lore2);
            item2.setItemMeta(m2);
            inv.setItem(22, item2);
        
        } else {
            lore2 = c.getStringList("Inventory.page-2.item2-lore");
            for (int i = 0; i < lore2.size(); i++)
                lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i)+"0"));
            m2.setLore(lore2);
            item2.setItemMeta(m2);
            inv.setItem(22, item2);
        }
        
        // Zombie item, same pattern, reading zombiekills into slot 24.
        ItemStack item3=new ItemStack(Material.matchMaterial(c.getString("Inventory.page-2.item3")));
        m2=item3.getItemMeta();
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-2.item3-name")));
        if(c.contains("Players."+player.getUniqueId()+".zombiekills")){
            int kills3=c.getInt("Players."+player.getUniqueId()+".zombiekills");     
            lore2 = c.getStringList("Inventory.page-2.item3-lore");
            for (int i = 0; i < lore2.size(); i++)
                lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i)+kills3));
            m2.setLore(lore2);
            item3.setItemMeta(m2);
            inv.setItem(24, item3);
        
        } else {
            lore2 = c.getStringList("Inventory.page-2.item3-lore");
            for (int i = 0; i < lore2.size(); i++)
                lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i)+"0"));
            m2.setLore(lore2);
            item3.setItemMeta(m2);
            inv.setItem(24, item3);
        }
        
        // Previous-page button at slot 18; its lore only gets colour translation, without %player%
        // replacement.
        ItemStack n = new ItemStack(Material.matchMaterial(c.getString("Inventory.page-2.item-previouspage")));
        m2 = n.getItemMeta();
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-2.item-previouspage-name")));
        lore2 = c.getStringList("Inventory.page-2.item-previouspage-lore");
        for (int i = 0; i < lore2.size(); i++)
            lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i)));
        m2.setLore(lore2);
        n.setItemMeta(m2);

        inv.setItem(18,n);
        
        // The exit item uses the shared Inventory.* keys rather than page-2 ones; InventoryRewards
        // reads the same keys, so both pages show the same exit button at slot 40.
        ItemStack e = new ItemStack(Material.matchMaterial(c.getString("Inventory.item-exit")));
        m2 = e.getItemMeta();
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.item-exit-name")));
        lore2 = c.getStringList("Inventory.item-exit-lore");
        for (int i = 0; i < lore2.size(); i++)
            lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i).replaceAll("%player%", player.getName())));
        m2.setLore(lore2);
        e.setItemMeta(m2);
        inv.setItem(40,e);


        // Player-kill item, same pattern, reading playerkills into slot 13.
        ItemStack item4=new ItemStack(Material.matchMaterial(c.getString("Inventory.page-2.item4")));
        m2=item4.getItemMeta();
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-2.item4-name")));
        if(c.contains("Players."+player.getUniqueId()+".playerkills")){
            int kills4=c.getInt("Players."+player.getUniqueId()+".playerkills");     
            lore2 = c.getStringList("Inventory.page-2.item4-lore");
            for (int i = 0; i < lore2.size(); i++)
                lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i)+kills4));
            m2.setLore(lore2);
            item4.setItemMeta(m2);
            inv.setItem(13, item4);
        
        } else {
            lore2 = c.getStringList("Inventory.page-2.item4-lore");
            for (int i = 0; i < lore2.size(); i++)
                lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i)+"0"));
            m2.setLore(lore2);
            item4.setItemMeta(m2);
            inv.setItem(13, item4);
        }
         
        // Next-page button at slot 26; clicking it opens the rewards page.
        ItemStack n2 = new ItemStack(Material.matchMaterial(c.getString("Inventory.page-2.item-nextpage")));
        m2 = n2.getItemMeta();
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-2.item-nextpage-name")));
        lore2 = c.getStringList("Inventory.page-2.item-nextpage-lore");
        for (int i = 0; i < lore2.size(); i++)
            lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i).replaceAll("%player%", player.getName())));
        m2.setLore(lore2);
        n2.setItemMeta(m2);
        inv.setItem(26,n2);
        
        
        // One decor stack fills the border: the top row 0-8, the bottom row 36-44 except exit slot
        // 40, and the side slots 9, 17, 27 and 35. None of these overlap slots 13, 18, 20, 22, 24,
        // 26 or 40, so the functional items are kept.
        ItemStack decoracion=new ItemStack(Material.matchMaterial(c.getString("Inventory.page-2.item-decor")));
        for (int i = 0; i <9; i++) {
            inv.setItem(i, decoracion);
    	}
        for(int i = 36; i <40; i++) {
            inv.setItem(i, decoracion);
    	}
    	for(int i = 41; i <45; i++) {
            inv.setItem(i, decoracion);
    	}
        inv.setItem(9, decoracion);
        inv.setItem(27, decoracion);
        inv.setItem(36, decoracion);
        inv.setItem(17, decoracion);
        inv.setItem(35, decoracion);
        // The menu opens only after every slot is filled.
        player.openInventory(inv);
    }
    
    /**
     * Every click whose view title, with colours stripped, equals the stripped page-2 title is
     * treated as this menu, whichever inventory produced it.
     */
    @EventHandler
    public void clickearInventario1(InventoryClickEvent event) {
    	FileConfiguration c = plugin.getConfig();
        FileConfiguration messages = plugin.getMessages();
        String nombre = ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-2.title2"));
        String nombreM = ChatColor.stripColor(nombre);

        if (ChatColor.stripColor(event.getView().getTitle()).equals(nombreM)) {
            // Clicks on empty slots or on stacks without item meta are cancelled and ignored; the
            // decor stacks never get meta set, so border clicks end here.
            if (event.getCurrentItem() == null || event.getSlotType() == null || event.getCurrentItem().getType() == Material.AIR) {
                event.setCancelled(true);
                return;
            }
            if (!event.getCurrentItem().hasItemMeta()) {
                event.setCancelled(true);
                return;
            }
            Player player = (Player)event.getWhoClicked();
            // The cancel happens before acting on the slot, so no item can be moved out of the
            // menu. Because the check uses the view title, clicks in the player's own inventory
            // below it are cancelled too.
            event.setCancelled(true);
            
            // Raw slots 0-44 index the top inventory, so they match the setItem slots used in
            // crearInventario.
            if(event.getRawSlot() == 20) { // Skeletons
                if (player.hasPermission("dailyuse.kills") || player.isOp()){
                    if (c.contains("Players."+player.getUniqueId()+".skeletonskills")) {
                        int kills = c.getInt("Players."+player.getUniqueId()+".skeletonskills");
                        // Ten kills is the threshold for the colour: 12 gives the white and green
                        // line, 3 the gray and yellow line, and a missing path the red zero line.
                        // The count is read again at click time, so it can differ from the lore if
                        // it changed after the menu opened.
                        if(kills>=10){
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'," &f&lSkeletons Killed:  &a&l"+kills));
                        } else{
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'," &7&lSkeletons Killed:  &e&l"+kills));
                        }
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',  " &4&lSkeletons Killed: &c&l0"));
                    }
                    
                } else {
                    // Without dailyuse.kills or op, the configured no-permission message is sent
                    // with the plugin.nombre prefix.
                    player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&', messages.getString("no-permission")));
                }
                
            } else if(event.getRawSlot() == 22) { // Creepers
                if (player.hasPermission("dailyuse.kills") || player.isOp()){
                    if (c.contains("Players."+player.getUniqueId()+".creeperskills")) {
                        int kills2 = c.getInt("Players."+player.getUniqueId()+".creeperskills");
                        if(kills2>=10){
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'," &f&lCreepers Killed:  &a&l"+kills2));
                        } else{
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'," &7&lCreepers Killed:  &e&l"+kills2));
                        }
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &4&lCreepers Killed: &c&l0"));
                    }
                } else {
                    player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&',messages.getString("no-permission")));
                }
            } else if(event.getRawSlot() == 24) { // Zombies
                if (player.hasPermission("dailyuse.kills") || player.isOp()){
                    if (c.contains("Players."+player.getUniqueId()+".zombiekills")) {
                        int kills3 = c.getInt("Players."+player.getUniqueId()+".zombiekills");
                        if(kills3>=10){
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'," &f&lZombies Killed:  &a&l"+kills3));
                        } else{
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'," &7&lZombies Killed:  &e&l"+kills3));
                        }
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &4&lZombies Killed: &c&l0"));
                    }
                } else {
                    player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&',messages.getString("no-permission")));
                }
            } else if (event.getRawSlot() == 18 ) { // Páginas
                // Slot 18 builds a new Inventario and opens its page, which replaces this view.
                Inventario inv = new Inventario(plugin);
                inv.crearInventario(player);
            } else if (event.getRawSlot() == 40) { // Exit
                player.closeInventory();
            } else if(event.getRawSlot() == 13) { // Players
                if (player.hasPermission("dailyuse.kills") || player.isOp()){
                    if (c.contains("Players."+player.getUniqueId()+".playerkills")) {
                        // The player count is read as a string and parsed with Integer.valueOf,
                        // unlike the other counts, which use getInt.
                        int kills4 = Integer.valueOf(c.getString("Players."+player.getUniqueId()+".playerkills"));
                        if(kills4>=10){
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'," &f&lPlayers Killed:  &a&l"+kills4));
                        } else{
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'," &7&lPlayers Killed:  &e&l"+kills4));
                        }
                    } else {
                        // The missing-path message text here differs from the lore fallback, which
                        // shows a plain "0".
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &4&lPlayers Killeds: &c&l0"));
                    }
                } else {
                    player.sendMessage(plugin.nombre +ChatColor.translateAlternateColorCodes('&',messages.getString("no-permission")));
                }
            } else if (event.getRawSlot() == 26){ //Rewards
            	// Slot 26 opens the rewards page through a new InventoryRewards instance.
            	InventoryRewards inv = new InventoryRewards(plugin);
                inv.crearInventario(player);
            }
            
        }	
    }
}
