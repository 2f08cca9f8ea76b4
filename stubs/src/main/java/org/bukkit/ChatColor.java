// Stand-in for the Bukkit API's chat colours.
package org.bukkit;

public enum ChatColor{
	AQUA('b'), GREEN('a'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}
	public String toString(){
		return "\u00a7" + code;
	}
}
