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
 * Listener for the menu's first page. It holds the next-page button in slot 26 and exit in 40,
 * and matches views by the stripped Inventory.page-1.title.
 */
public class Inventario implements Listener{
    public Dailyuse plugin;

    public Inventario(Dailyuse plugin) {
        this.plugin = plugin;
    }
    
    /**
     * Uses the same 45-slot layout as the kill page, except that slot 18 is decor because this
     * page has no previous button.
     */
    public void crearInventario(Player player){
        FileConfiguration c = plugin.getConfig();
        Inventory inv=Bukkit.createInventory(null,45, ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-1.title")));
        
        // Next-page button in slot 26. A click there opens the kill page.
        ItemStack n = new ItemStack(Material.matchMaterial(c.getString("Inventory.page-1.item-nextpage")));
        ItemMeta m2 = n.getItemMeta();
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-1.item-nextpage-name")));
        List<String> lore2 = c.getStringList("Inventory.page-1.item-nextpage-lore");
        for (int i = 0; i < lore2.size(); i++)
            lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i).replaceAll("%player%", player.getName())));
        m2.setLore(lore2);
        n.setItemMeta(m2);
        inv.setItem(26,n);
        
        ItemStack e = new ItemStack(Material.matchMaterial(c.getString("Inventory.item-exit")));
        m2 = e.getItemMeta();
        m2.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.item-exit-name")));
        lore2 = c.getStringList("Inventory.item-exit-lore");
        for (int i = 0; i < lore2.size(); i++)
            lore2.set(i, ChatColor.translateAlternateColorCodes('&', lore2.get(i).replaceAll("%player%", player.getName())));
        m2.setLore(lore2);
        e.setItemMeta(m2);
        inv.setItem(40,e);
        
        ItemStack decoracion=new ItemStack(Material.matchMaterial(c.getString("Inventory.page-1.item-decor")));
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
        // On the other pages slot 18 holds the previous-page button; here it is part of the border.
        inv.setItem(18, decoracion);
        inv.setItem(27, decoracion);
        inv.setItem(17, decoracion);
        inv.setItem(35, decoracion);
        player.openInventory(inv);
    }
    
    /**
     * Every click inside the matching view is cancelled; empty slots and the decor do nothing.
     */
    @EventHandler
    public void clickearInventario1(InventoryClickEvent event) {
    	FileConfiguration c = plugin.getConfig();
        String nombre = ChatColor.translateAlternateColorCodes('&', c.getString("Inventory.page-1.title"));
        String nombreM = ChatColor.stripColor(nombre);

        if (ChatColor.stripColor(event.getView().getTitle()).equals(nombreM)) {
            event.setCancelled(true);
            if (event.getCurrentItem() == null || event.getSlotType() == null || event.getCurrentItem().getType() == Material.AIR) {
                return;
            }
            if (!event.getCurrentItem().hasItemMeta()) {
                return;
            }
            Player player = (Player)event.getWhoClicked();
            
            if (event.getRawSlot() == 26) { // Kills
                InventoryKills inv = new InventoryKills(plugin);
                inv.crearInventario(player);
            } else if (event.getRawSlot() == 40) { // Exit
                player.closeInventory();
            }
        }
    }
}
