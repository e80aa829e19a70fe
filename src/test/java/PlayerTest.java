/*
 * Checks Player's process handling with common Unix programs: cat echoes what send writes, sleep
 * stays silent, and sh runs a command that floods its error stream.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PlayerTest {
    @Test
    public void aLineSentComesBackFromRead() {
        Player echo = new Player("echo", "cat", 1);
        echo.send("a 1 2 3");
        assertEquals("a 1 2 3", echo.read(5000));
        echo.kill();
    }

    @Test
    public void readGivesTimeoutFromASilentProgramAndDeadWhenTheLaunchFailed() {
        Player silent = new Player("silent", "sleep 30", 1);
        assertEquals("timeout", silent.read(100));
        silent.kill();
        assertEquals("dead", new Player("missing", "/nonexistent/program", 2).read(100));
    }

    @Test
    public void killEndsTheProcess() throws Exception {
        Player echo = new Player("echo", "cat", 1);
        echo.kill();
        assertTrue(echo.p.waitFor(5, TimeUnit.SECONDS));
    }

    @Test
    public void aProgramThatWritesMuchToItsErrorStreamKeepsAnswering() {
        Player shell = new Player("shell", "sh", 1);
        // 100000 bytes go to standard error before "done" reaches standard output, so read gets
        // "done" only if that error output does not stall the program.
        shell.send("head -c 100000 /dev/zero >&2; echo done");
        assertEquals("done", shell.read(5000));
        shell.kill();
    }
}
