/*
 * Drives the plugin end to end: each test boots a fresh server on a temporary plugins folder,
 * plays action lines through act and compares what was printed with the expected lines. Each
 * received message prints as "[receiver] text", which is the form that lines, blank and concat
 * build, while c turns '&' codes into section signs. act clears the shared output buffer first, so
 * each assertion sees only its own actions.
 */
package net.dalririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Boots the plugin on the stand-in server as a server does, then acts as players and the console. */
class CoreTest {
  private static final String PREFIX = c("&8[&6UltimateChat&8] ");
  private static final String NO_PERMISSION = PREFIX + c("&cYou do not have permission!");
  /**
   * The prefix part keeps its '&' codes and only the rest goes through c, so the console answer is
   * expected with an untranslated prefix.
   */
  private static final String PLAYERS_ONLY = "&8[&6UltimateChat&8] " + c("&cCommands avaibles only for players!");
  /**
   * These are the lines printed when the menu opens: a header, then, for each filled slot, its
   * number, type id and display name, so "  10 339 &aClear Chat" is slot 10.
   */
  private static final List<String> MENU = Arrays.asList(c("[Alex] opens &6Chat Settings:"), c("  10 339 &aClear Chat"),
      c("  12 133 &aEnable Chat"), c("  14 152 &cDisable Chat"), c("  16 166 &cClose"));

  @TempDir
  File plugins;
  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  private StandInServer server;
  /**
   * Holds the event returned by the last action; menuClicks reads it to see that the click was
   * cancelled.
   */
  private Object event;

  @BeforeEach
  void enable() throws Exception {
    // This must come before the server is built, because the plugin fixes its config path from
    // this property while it is being constructed.
    System.setProperty("plugins.dir", plugins.getPath());
    server = new StandInServer(new PrintStream(bytes, true, "UTF-8"));
  }

  private static String c(String text) {
    return text.replace('&', '\u00a7');
  }

  /** What the actions print, each line as printed. */
  private List<String> act(String... actions) {
    bytes.reset();
    for (String action : actions) {
      event = server.act(action);
    }
    String printed = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    // Without this check, an empty output would split into one empty line instead of none.
    return printed.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(printed.split("\n"));
  }

  private static List<String> lines(String receiver, String... texts) {
    List<String> lines = new ArrayList<String>();
    for (String text : texts) {
      lines.add("[" + receiver + "] " + text);
    }
    return lines;
  }

  private static List<String> blank(String receiver, int count) {
    // A cleared chat shows as count lines that hold only "[receiver] ".
    return lines(receiver, Collections.nCopies(count, "").toArray(new String[0]));
  }

  private static List<String> concat(List<String> first, List<String> second) {
    List<String> all = new ArrayList<String>(first);
    all.addAll(second);
    return all;
  }

  @Test
  void enableWritesTheConfigAndAnnouncesThePlugin() {
    assertTrue(new File(plugins, "UltimateChat/config.yml").isFile());
    assertEquals("[console] [UltimateChat] Has been successfully activated\n", new String(bytes.toByteArray(), StandardCharsets.UTF_8));
  }

  @Test
  void ucHelpListsOnlyTheLinesThePlayerMayUse() {
    act("join Alex op", "join Sam uc.menu");
    List<String> header = lines("Sam", c("&8----- &4&k||&6&lUltimateChat+ Help V1.0.0&4&k|| &8-----"), c("&7Programmed by &6Tamwick"));
    assertEquals(concat(header, lines("Sam", c("&6/uc menu &7Open the chat settings"))), act("Sam: /uc help"));
    // An op passes every permission check and so gets all seven lines.
    assertEquals(7, act("Alex: /uc").size());
  }

  @Test
  void ucMenuOpensTheSettings() {
    act("join Alex op");
    assertEquals(concat(MENU, lines("Alex", PREFIX + c("&aChat settings opened."))), act("Alex: /uc menu"));
  }

  @Test
  void ucReloadRereadsTheConfigAndThePrefix() throws Exception {
    act("join Alex op");
    File config = new File(plugins, "UltimateChat/config.yml");
    // Rewrites the saved prefix and help header, so the reload has to read the file again.
    String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8)
        .replace("'&8[&6UltimateChat&8] '", "'&2[Chat] '").replace("&8----- &6Help &8-----", "&eNew help");
    Files.write(config.toPath(), text.getBytes(StandardCharsets.UTF_8));
    assertEquals(lines("Alex", c("&2[Chat] &aSuccesfully reloaded")), act("Alex: /uc reload"));
    assertEquals(c("[Alex] &eNew help"), act("Alex: /help").get(0));
    // The bare "/uc" line comes from the command returning false.
    assertEquals(lines("Alex", c("&2[Chat] &cThat command not found! Use: /uc help"), "/uc"), act("Alex: /uc nothing"));
  }

  @Test
  void clearChatClearsOnlyTheSendersChat() {
    act("join Alex op", "join Sam");
    // Sam gets no lines, because the hundred blanks and the notice go to the sender only.
    assertEquals(concat(blank("Alex", 100), lines("Alex", PREFIX + c("&aThe chat has been cleared by Alex!"))), act("Alex: /clearchat"));
  }

  @Test
  void staffChatReachesStaffAndOpsOnly() {
    act("join Alex op", "join Sam uc.staffchat", "join Bob");
    String message = c("&8[&cStaff&8] &6Alex&7: hi all");
    assertEquals(concat(lines("Alex", message), lines("Sam", message)), act("Alex: /staff hi all"));
    // Sam has uc.staffchat but gives no text, so gets the usage and the "/staff" line of a false
    // return.
    assertEquals(lines("Sam", PREFIX + c("&cUse: /staff <message>"), "/staff"), act("Sam: /staff"));
  }

  @Test
  void helpPrintsTheHelpLines() {
    act("join Alex");
    assertEquals(lines("Alex", c("&8----- &6Help &8-----"), c("&7Welcome Alex, use &6/uc &7for the chat commands.")), act("Alex: /help"));
  }

  @Test
  void joinAndQuitMessages() {
    act("join Alex");
    // Only the joining player gets the blanks and the welcome; the join notice then goes to
    // everyone online in join order, Alex first.
    List<String> join = concat(blank("Sam", 100), lines("Sam", c("&6Welcome to the server, Sam!")));
    join.addAll(lines("Alex", c("&8[&a+&8] &7Sam")));
    join.addAll(lines("Sam", c("&8[&a+&8] &7Sam")));
    assertEquals(join, act("join Sam"));
    // Sam is removed before the quit notice, so only Alex receives it.
    assertEquals(lines("Alex", c("&8[&c-&8] &7Sam")), act("quit Sam"));
  }

  @Test
  void chatColoursOnlyWithPermission() {
    act("join Alex uc.colorchat", "join Sam");
    // The chat goes to Alex and then Sam, so index 1 is Sam's copy, already coloured.
    assertEquals(lines("Sam", c("<Alex> &ahello")), act("Alex: &ahello").subList(1, 2));
    // Without the permission the '&' stays as typed; index 0 is Alex's copy.
    assertEquals(lines("Alex", "<Sam> &ahello"), act("Sam: &ahello").subList(0, 1));
  }

  @Test
  void menuClicks() {
    act("join Alex op", "Alex: /uc menu");
    // Slot 10 closes the menu and then clears the chat: one close line, followed by 100 blanks and
    // the notice.
    List<String> cleared = act("click Alex 10");
    assertTrue(((InventoryClickEvent) event).isCancelled());
    assertEquals(c("[Alex] closes &6Chat Settings"), cleared.get(0));
    assertEquals(concat(blank("Alex", 100), lines("Alex", PREFIX + c("&aThe chat has been cleared by Alex!"))), cleared.subList(1, 102));
    List<String> soon = lines("Alex", c("closes &6Chat Settings"), PREFIX + c("&cComing soon!"));
    // Each click closes the menu, and a click with no menu open prints nothing, so the menu is
    // reopened first.
    act("Alex: /uc menu");
    assertEquals(soon, act("click Alex 12"));
    act("Alex: /uc menu");
    assertEquals(soon, act("click Alex 14"));
    act("Alex: /uc menu");
    // Slot 0 is empty, so nothing is printed and the menu stays open; that is why the click on 16
    // needs no reopen.
    assertEquals(Collections.emptyList(), act("click Alex 0"));
    assertEquals(lines("Alex", c("closes &6Chat Settings")), act("click Alex 16"));
  }

  @Test
  void signOpensTheMenu() {
    act("join Alex uc.putsign uc.usesign");
    // With uc.putsign, the sign's four lines are rewritten and printed joined by '|'.
    assertEquals(Arrays.asList(c("[Alex] ") + PREFIX + c("&aSign successfully added!"),
        c("[sign] &8[&6UltimateChat&8]|&7Right click|&7to open the|&7chat settings")), act("sign Alex [ucmenu]"));
    assertEquals(concat(MENU, lines("Alex", PREFIX + c("&aChat settings opened from the sign."))), act("rightclick Alex"));
    assertEquals(Collections.emptyList(), act("leftclick Alex"));
  }

  @Test
  void withoutPermissionOnlyTheNoPermissionAnswer() {
    act("join Sam");
    for (String command : new String[] {"/uc menu", "/uc reload"}) {
      assertEquals(lines("Sam", NO_PERMISSION), act("Sam: " + command), command);
    }
    assertEquals(lines("Sam", NO_PERMISSION, "/clearchat"), act("Sam: /clearchat"));
    assertEquals(lines("Sam", NO_PERMISSION, "/staff"), act("Sam: /staff hi"));
    // Without uc.putsign, the typed text stays and the three unset lines are empty.
    assertEquals(Arrays.asList("[Sam] " + NO_PERMISSION, "[sign] [ucmenu]|||"), act("sign Sam [ucmenu]"));
    act("join Alex uc.putsign", "sign Alex [ucmenu]");
    assertEquals(lines("Sam", NO_PERMISSION), act("rightclick Sam"));
  }

  @Test
  void consoleGetsThePlayersOnlyAnswer() {
    for (String command : new String[] {"/uc", "/clearchat", "/help", "/staff hi"}) {
      // The command names the failing case.
      assertEquals(lines("console", PLAYERS_ONLY), act("console: " + command), command);
    }
  }
}
