/*
 * Runs whole matches through a real Window. Each test opens the form on the event thread and
 * enters players and settings with WindowTest's helpers. It then starts the match and polls
 * viewer.log until that log holds a full line, and reads the match record from test.txt. Both
 * files are deleted before each match, so a file left from an earlier match cannot end the wait or
 * pass the checks. The last test skips the form and calls run directly on players it builds
 * itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Whole matches between the stand-in player in stubs/, and programs that break the rules. The
 * stand-in viewers in stubs/ are first on the test JVM's PATH.
 */
public class MatchTest {
    /**
     * Launches SnakeBot with the test's own JVM, from the test-classes directory beside the
     * working directory.
     */
    static final String BOT = System.getProperty("java.home") + "/bin/java -cp "
            + new File("../test-classes").getAbsolutePath() + " SnakeBot";
    static final File LOG = new File("test.txt");
    static final File VIEWER_LOG = new File("viewer.log");
    Window w;

    @Before
    public void open() throws Exception {
        w = WindowTest.openWindow();
    }

    @After
    public void close() throws Exception {
        WindowTest.onEdt(w::dispose);
    }

    /** Enters the players as name, path pairs, starts the match and returns test.txt once the viewer ran. */
    String play(String size, String meal, String grown, String... namesAndPaths) throws Exception {
        start(size, meal, grown, namesAndPaths);
        return waitForViewer();
    }

    void start(String size, String meal, String grown, String... namesAndPaths) throws Exception {
        LOG.delete();
        VIEWER_LOG.delete();
        // Names and paths alternate, so an odd count throws on the last name's missing path.
        for (int i = 0; i < namesAndPaths.length; i += 2) WindowTest.add(w, namesAndPaths[i], namesAndPaths[i + 1]);
        WindowTest.settings(w, size, meal, grown);
        WindowTest.onEdt(w::start);
    }

    String waitForViewer() throws Exception {
        // The viewer counts as done only once its log ends in a newline, so a half-written line is
        // never taken. read gives "" while the file is missing, which keeps the loop waiting until
        // the 90 seconds run out.
        WindowTest.waitUntil(() -> VIEWER_LOG.exists() && read(VIEWER_LOG).endsWith("\n"), 90);
        return read(LOG);
    }

    static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()));
        }
        catch (Exception e) {
            // A missing or unreadable file reads as empty, which the callers treat as not yet
            // written.
            return "";
        }
    }

    static String lastLine(String text) {
        String[] lines = text.split("\n");
        // split drops trailing empty strings, so for "x\ny\n" this returns "y", and for "" it
        // returns "" rather than throwing.
        return lines[lines.length - 1];
    }

    @Test
    public void twoStandInsPlayAMatchToItsEndAndTheSelectedViewerReplaysIt() throws Exception {
        JRadioButton dosRad = WindowTest.field(w, "dosRad");
        WindowTest.onEdt(dosRad::doClick);
        String log = play("10", "3", "6", "ann", BOT, "bob", BOT);
        assertTrue(log, log.startsWith("m 10\nn 1 ann\nn 2 bob\na 1 "));
        assertTrue(log, log.contains("\nf ") && log.contains("\na 2 "));
        String result = lastLine(log);
        // A match ends either with a winner's name or with a draw, so either closing line is
        // accepted.
        assertTrue(result, result.matches("t GANO`(ann|bob)!!!|t Juego`Empatado\\."));
        assertEquals("snake2d.exe " + result + "\n", read(VIEWER_LOG));
    }

    @Test
    public void playersThatBreakTheRulesAreRemovedAndTheStandInWins() throws Exception {
        // One never answers and times out, one answers "left" into its own tail, one answers no direction.
        for (String cheat : new String[] {"sleep 30", "yes 3", "yes up"}) {
            WindowTest.onEdt(w::dispose);
            w = WindowTest.openWindow();
            String log = play("10", "3", "6", "cheat", cheat, "bot", BOT);
            // Player 1 is the rule breaker, so a "k 1" line in the record shows it was removed.
            assertTrue(cheat + ":\n" + log, log.contains("\nk 1\n"));
            assertEquals(cheat, "t GANO`bot!!!", lastLine(log));
            assertEquals("snake.exe t GANO`bot!!!\n", read(VIEWER_LOG));
        }
    }

    @Test
    public void aSecondStartWaitsForTheRunningMatchAndClosingTheWindowEndsItsPlayers() throws Exception {
        // The three silent players keep the match going for at least three seconds.
        start("50", "1", "200", "ann", BOT, "bob", BOT, "s1", "sleep 30", "s2", "sleep 30", "s3", "sleep 30");
        Vector players = new Vector(w.players);
        assertEquals(5, players.size());
        WindowTest.onEdt(w::start);
        // The first entry is still the same object, so the second start did not replace the
        // running match's players.
        assertSame(players.get(0), w.players.get(0));
        WindowTest.onEdt(() -> {
            // Calls each listener's windowClosing directly, as a close from the title bar would,
            // without disposing the window.
            for (WindowListener l : w.getWindowListeners()) l.windowClosing(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
        });
        for (Object p : players) {
            // Every process, the SnakeBot ones and the sleeping ones, must end within two seconds
            // of the close.
            assertTrue(((Player) p).p.waitFor(2, TimeUnit.SECONDS));
        }
        waitForViewer();
    }

    @Test
    public void atTheSizeLimitTheShorterPlayersLoseAndTheirProgramsEnd() throws Exception {
        LOG.delete();
        Player longer = new Player("long", "sleep 30", 1);
        Player shorter = new Player("short", "sleep 30", 2);
        for (int i = 0; i < 3; i++) longer.body.add("1 " + i);
        for (int i = 0; i < 2; i++) shorter.body.add("2 " + i);
        w.players.add(longer);
        w.players.add(shorter);
        // The longer snake already has three cells, the limit set here.
        w.MAX_SNAKE = 3;
        w.sfile = "";
        w.run();
        assertEquals("t GANO`long!!!", lastLine(read(LOG)));
        // Left alone, sleep would run for 30 seconds, so ending within two shows the loser's
        // program was ended.
        assertTrue(shorter.p.waitFor(2, TimeUnit.SECONDS));
    }
}
