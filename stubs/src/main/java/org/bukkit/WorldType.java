// Stand-in for the Bukkit API's world types.
package org.bukkit;

public enum WorldType{
	NORMAL, FLAT, AMPLIFIED, VERSION_1_1
}
