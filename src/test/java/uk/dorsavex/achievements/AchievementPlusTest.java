/*
 * Tests the achievement plug-in end to end. Each test seeds any YAML files it needs under
 * plugins/AchievementPlus in a fresh folder, builds a Console over that folder with start, feeds
 * it command lines through run, and then checks either the text players were shown or the counters
 * saved in each player's file. The shown buffer is shared by start and run, and run clears it
 * first, so each result holds only that call's output. Calling start again builds a new console
 * over the same folder, which is how tests reload edited configs. count works only after start and
 * after the player has joined.
 */
package uk.dorsavex.achievements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/** Each test starts the plug-in on the stand-in server, as its console does, in a new folder. */
class AchievementPlusTest {
    /**
     * Mob-kill thresholds of 1 to 5, so each kill in a test can reach a new level. The startup
     * test expects level5 to stay 5, while entries not written here, such as Adventurer.level5,
     * get their default of 200.
     */
    private static final String MOB_LEVELS = "Mob Slayer: {level1: 1, level2: 2, level3: 3, level4: 4, level5: 5}\n";

    /**
     * JUnit makes a new empty folder for each test, so files written in one test never reach
     * another.
     */
    @TempDir
    File dir;
    /**
     * Holds raw bytes that run decodes as UTF-8, so the § colour codes compare exactly.
     */
    private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    private Console console;

    /**
     * Creates parent folders first so nested paths such as players/<uuid>.yml work. It is used
     * before start to seed files, or after start to change them before a restart.
     */
    private void write(String file, String yaml) throws IOException {
        File f = new File(dir, "plugins/AchievementPlus/" + file);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
    }

    private void start() throws Exception {
        // UTF-8 with autoflush, matching the decoding in run.
        console = new Console(dir, new PrintStream(shown, true, "UTF-8"));
    }

    /** What players are shown while the console carries out the lines. */
    private String run(String... lines) throws Exception {
        // Clearing here keeps output from start and from earlier calls out of the result; for
        // example run("wait 1") returns exactly two lines.
        shown.reset();
        for (String line : lines) {
            console.run(line);
        }
        return shown.toString("UTF-8");
    }

    private FileConfiguration file(String name) {
        // A missing file loads as an empty configuration, so reads from it give 0, false or null
        // rather than failing.
        return YamlConfiguration.loadConfiguration(new File(dir, "plugins/AchievementPlus/" + name));
    }

    /**
     * Player files are named by UUID and nest every value under that UUID as a top-level key, so
     * path "score" is read as "<uuid>.score".
     */
    private int count(String player, String path) {
        String uuid = console.server.player(player).getUniqueId().toString();
        return file("players/" + uuid + ".yml").getInt(uuid + "." + path);
    }

    @Test
    void startWritesDefaultsAndKeepsWhatTheOwnerEdited() throws Exception {
        // Only broadcastMessage is written; the test expects it to stay false while missing keys
        // such as launchFirework and scoreboardDuration get their defaults.
        write("config.yml", "Achievements: {broadcastMessage: false}\n");
        write("achievements.yml", MOB_LEVELS);
        start();
        assertFalse(file("config.yml").getBoolean("Achievements.broadcastMessage"));
        assertTrue(file("config.yml").getBoolean("Achievements.launchFirework"));
        assertEquals(3, file("config.yml").getInt("Achievements.option.scoreboardDuration"));
        assertEquals(5, file("achievements.yml").getInt("Mob Slayer.level5"));
        assertEquals(200, file("achievements.yml").getInt("Adventurer.level5"));
        assertEquals("§aFidelity", file("lang.yml").getString("Join.name"));
        assertEquals("Achievement", file("lang.yml").getString("Global.achievement"));
    }

    @Test
    void joinCreatesThePlayerFileAndCountsTheJoin() throws Exception {
        start();
        run("join Steve");
        assertEquals(1, count("Steve", "achievements.join"));
        assertEquals(0, count("Steve", "achievements.mobSlayer"));
        assertEquals(0, count("Steve", "achievements.asset.walked"));
        assertEquals(0, count("Steve", "score"));

        // Overwrites Steve's file with YAML that does not parse; after a later join and kill the
        // file's bytes must be unchanged.
        String malformed = "players/" + console.server.player("Steve").getUniqueId() + ".yml";
        write(malformed, "score: [5");
        run("join Steve", "mob Steve");
        assertEquals("score: [5", new String(Files.readAllBytes(
                new File(dir, "plugins/AchievementPlus/" + malformed).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    void aThousandBlocksWalkedMakeAKilometre() throws Exception {
        start();
        // 999 blocks stay in walked; the next block rolls over into one adventurer point and
        // resets walked to 0.
        run("join Steve", "turn Steve", "walk Steve 999");
        assertEquals(999, count("Steve", "achievements.asset.walked"));
        run("walk Steve");
        assertEquals(1, count("Steve", "achievements.adventurer"));
        assertEquals(0, count("Steve", "achievements.asset.walked"));
    }

    @Test
    void placedBlocksCountBuilder() throws Exception {
        start();
        run("join Steve", "place Steve 2");
        assertEquals(2, count("Steve", "achievements.builder"));
    }

    @Test
    void brokenBlocksCountBreakerUnlessCancelled() throws Exception {
        start();
        run("join Steve", "break Steve GRASS 2");
        // This break is cancelled before it is dispatched, so breaker must stay at 2 from the two
        // GRASS breaks.
        BlockBreakEvent cancelled = new BlockBreakEvent(() -> Material.GRASS, console.server.player("Steve"));
        cancelled.setCancelled(true);
        console.server.callEvent(cancelled);
        assertEquals(2, count("Steve", "achievements.breaker"));
    }

    @Test
    void diamondOreCountsDiamondMinerAndBreaker() throws Exception {
        start();
        // Diamond ore counts for both diamondMiner and breaker, so one ore and one grass give
        // breaker 2.
        run("join Steve", "break Steve DIAMOND_ORE", "break Steve GRASS");
        assertEquals(1, count("Steve", "achievements.diamondMiner"));
        assertEquals(2, count("Steve", "achievements.breaker"));
    }

    @Test
    void enchantedItemsCountEnchanter() throws Exception {
        start();
        run("join Steve", "enchant Steve 2");
        assertEquals(2, count("Steve", "achievements.enchanter"));
    }

    @Test
    void sleepsCountSleeperUnderItsOwnToggle() throws Exception {
        // Sleeper and enchanter toggles are set opposite each time, so the result shows that
        // sleeper follows only its own key.
        write("config.yml", "Achievements: {sleeper: false, enchanter: true}\n");
        start();
        run("join Steve", "sleep Steve");
        assertEquals(0, count("Steve", "achievements.sleeper"));
        write("config.yml", "Achievements: {sleeper: true, enchanter: false}\n");
        start();
        run("join Steve", "sleep Steve");
        assertEquals(1, count("Steve", "achievements.sleeper"));
    }

    @Test
    void aKillCountsTheKillersSlayerAndTheVictimsDeath() throws Exception {
        start();
        // Alex kills Steve, so Alex gains playerSlayer rather than mobSlayer; Steve's deaths reach
        // 2, one from the kill and one from die.
        run("join Steve", "join Alex", "kill Alex Steve", "die Steve");
        assertEquals(1, count("Alex", "achievements.playerSlayer"));
        assertEquals(0, count("Alex", "achievements.mobSlayer"));
        assertEquals(2, count("Steve", "achievements.deaths"));
        assertEquals(0, count("Steve", "achievements.playerSlayer"));
    }

    @Test
    void killedMobsCountMobSlayer() throws Exception {
        start();
        run("join Steve", "mob Steve 2");
        assertEquals(2, count("Steve", "achievements.mobSlayer"));
    }

    @Test
    void aLevelReachedIsAnnouncedRewardedAndScored() throws Exception {
        write("config.yml", "Achievements: {rewards: {I: 264}}\n");
        write("achievements.yml", MOB_LEVELS);
        start();
        run("join Steve");
        String level1 = run("mob Steve");
        assertTrue(level1.contains("[Steve] chat: §b   §cThe Walking Dead I - 1 mobs killed!\n"), level1);
        assertTrue(level1.contains("[Steve] chat: §3        Score: +10 §e(10 points)\n"), level1);
        assertTrue(level1.contains("[Steve] title: §aCongratulations! | §bYou just killed §61 mobs§b!\n"), level1);
        assertTrue(level1.contains("[Steve] gets item DIAMOND:0 x1\n"), level1);
        assertTrue(level1.contains("[Steve] firework launched: [STAR [NAVY, RED] with trail] power 1\n"), level1);
        assertTrue(level1.contains("[broadcast] §bSteve §acompleted the achievement §cThe Walking Dead I\n"), level1);
        assertEquals(10, count("Steve", "score"));
        // Level 2 adds 15 to the 10 from level 1, giving 25.
        assertTrue(run("mob Steve").contains("Score: +15 §e(25 points)"));
        assertEquals(25, count("Steve", "score"));

        // Restart with the same player file: the third kill reaches level III, the chat lines are
        // an empty line then ':name' replaced by the achievement name, and the disabled enchanter
        // is not counted.
        write("config.yml", "Achievements: {broadcastMessage: false, enchanter: false, messages: {chat: ['', ':name']}}\n");
        start();
        String level3 = run("join Steve", "mob Steve", "enchant Steve");
        assertTrue(level3.contains("[Steve] chat: \n[Steve] chat: §cThe Walking Dead III\n"), level3);
        assertFalse(level3.contains("[broadcast]"), level3);
        assertEquals(0, count("Steve", "achievements.enchanter"));
    }

    @Test
    void theSidebarShowsProgressForSomeSeconds() throws Exception {
        // With levels 1 and 3, the first join reaches level 1 (shown 1/1) and the second shows 2
        // of 3 towards the next.
        write("achievements.yml", "Join: {level1: 1, level2: 3}\n");
        start();
        assertTrue(run("join Steve").contains(
                "[Steve] sidebar: §aAchivement Plus | §a  | §e Achievement: |     §9» §aFidelity | §b  | §e Progression: |     §9» §c1/1\n"));
        assertTrue(run("join Steve").contains("§9» §c2/3\n"));
        // With the default duration of 3 seconds, nothing resets after 2 seconds; after 1 more,
        // each of the two joins' sidebars goes back to the main scoreboard.
        assertFalse(run("wait 2").contains("sidebar"));
        assertEquals("[Steve] sidebar: main scoreboard\n[Steve] sidebar: main scoreboard\n", run("wait 1"));

        write("config.yml", "Achievements: {displayScoreboard: false}\n");
        start();
        assertFalse(run("join Steve").contains("sidebar"));
    }

    @Test
    void theCommandAndItsAliasesOpenTheMenu() throws Exception {
        // With join disabled, the menu lore for Fidelity says it is disabled.
        write("config.yml", "Achievements: {join: false}\n");
        write("achievements.yml", MOB_LEVELS);
        start();
        run("join Steve");
        String first = run("Steve /aplus");
        // Before any kill the lore shows level 0 and 0 mobs; after five kills every alias shows
        // level 5 and 100 points, the sum 10+15+20+25+30.
        assertTrue(first.contains("\"§cThe Walking Dead\" [, §a» Level 0, §e0 mobs killed]"), first);
        assertTrue(first.contains("\"§aFidelity\" [, §4This achievement is disabled!]"), first);
        run("mob Steve 5");
        for (String label : new String[] {"achievementplus", "achievement+", "aplus", "a+"}) {
            String menu = run("Steve /" + label);
            assertTrue(menu.startsWith("[Steve] opens inventory: §d» Achievement Plus\n"), menu);
            assertTrue(menu.contains("\"§6Your points: §e100\""), menu);
            assertTrue(menu.contains("§cThe Walking Dead: §6true, §9Player Slayer: §6true,"), menu);
            assertTrue(menu.contains("§aFidelity: §6false,"), menu);
            assertTrue(menu.contains("\"§cThe Walking Dead\" [, §a» Level 5, §e5 mobs killed]"), menu);
        }
        // The test expects no output when the sender is the console.
        assertEquals("", run("console /aplus"));
    }

    @Test
    void menuClicksOpenAnAchievementAndGoBack() throws Exception {
        write("achievements.yml", MOB_LEVELS);
        start();
        run("join Steve", "mob Steve 2", "Steve /aplus");
        // Slot 20 is the first achievement slot. Level 3 with 2 of 3 kills shows 66.0%, and the
        // click itself is cancelled.
        String view = run("click Steve 20");
        assertTrue(view.startsWith("[Steve] opens inventory: » §cThe Walking Dead Achievement\n"), view);
        assertTrue(view.contains("slot 21: STAINED_CLAY:5 x1 \"§aLevel 2\" [, §bDescription:, §7Kill 2 mobs, §7+15 Achievement points]"), view);
        assertTrue(view.contains("slot 22: STAINED_CLAY:14 x1 \"§cLevel 3\" [, §bDescription:, §7Kill 3 mobs, §7+20 Achievement points, , §7Progression: §c66.0%]"), view);
        assertTrue(view.endsWith("[Steve] click cancelled\n"), view);
        assertTrue(run("click Steve 40").startsWith("[Steve] opens inventory: §d» Achievement Plus\n"));
        // Slot 33 is the tenth achievement slot, which opens Breaker; slot 0 is no button, so it
        // is only cancelled.
        assertTrue(run("click Steve 33").startsWith("[Steve] opens inventory: » §5Breaker Achievement\n"));
        assertEquals("[Steve] click cancelled\n", run("click Steve 0"));

        run("join Alex");
        // Alex has not opened the menu, and the test expects his click to produce no output.
        assertEquals("", run("click Alex 20"));
    }

    @Test
    void theBarrierResetsTheStats() throws Exception {
        write("achievements.yml", MOB_LEVELS);
        start();
        run("join Steve", "mob Steve", "Steve /aplus");
        // Slot 14 of the menu resets every counter, including join and score, to 0.
        assertTrue(run("click Steve 14").contains("[Steve] chat: §6§lAchievement Plus: §cYour stats have been reset!\n"));
        assertEquals(0, count("Steve", "achievements.mobSlayer"));
        assertEquals(0, count("Steve", "achievements.join"));
        assertEquals(0, count("Steve", "score"));
    }
}
