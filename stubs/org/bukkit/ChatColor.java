// Stand-in for the Bukkit API, which Maven Central does not serve.
package org.bukkit;

public enum ChatColor {
  /**
   * No colour constants, unlike Bukkit's ChatColor.
   */
  ;

  /** Each code char followed by a colour or format code becomes the section sign and that code in lower case. */
  public static String translateAlternateColorCodes(char code, String text) {
    char[] chars = text.toCharArray();
    for (int i = 0; i + 1 < chars.length; i++) {
      if (chars[i] == code && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(chars[i + 1]) >= 0) {
        chars[i] = '\u00a7';
        chars[i + 1] = Character.toLowerCase(chars[i + 1]);
      }
    }
    return new String(chars);
  }
}
