// Stand-in for the Bukkit server API: a place in a world. The stand-in has no worlds, so it holds nothing.
package org.bukkit;

public class Location {
}
