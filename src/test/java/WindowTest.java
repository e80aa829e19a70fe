/*
 * Drives the form the way a user would. A Window is built and shown on the event thread, and its
 * private components are fetched by reflection. Typing and clicks run through invokeAndWait, so
 * each step ends before the next check. MatchTest reuses the static helpers here. The search test
 * clicks without waiting, because the file chooser is modal, then finds the showing chooser among
 * the open windows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The form's jobs, through a Window made on the event thread as Window.main makes it.
 */
public class WindowTest {
    Window w;

    @Before
    public void open() throws Exception {
        // The start test checks that test.txt stays absent, so a file from an earlier run is
        // removed first.
        new File("test.txt").delete();
        w = openWindow();
    }

    @After
    public void close() throws Exception {
        onEdt(w::dispose);
    }

    static Window openWindow() throws Exception {
        // A one-element array carries the window out of the lambda, which can only capture
        // effectively final locals.
        Window[] made = new Window[1];
        onEdt(() -> {
            made[0] = new Window();
            made[0].setVisible(true);
        });
        return made[0];
    }

    static void onEdt(Runnable r) throws Exception {
        // Blocks until r has run on the event thread and wraps any exception from r in an
        // InvocationTargetException; called from the event thread itself it throws.
        EventQueue.invokeAndWait(r);
    }

    /** A private component of the form. */
    @SuppressWarnings("unchecked")
    static <T> T field(Window w, String name) throws Exception {
        // getDeclaredField sees only fields declared in Window itself; a wrong name throws
        // NoSuchFieldException.
        Field f = Window.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(w);
    }

    static void waitUntil(BooleanSupplier done, int seconds) throws InterruptedException {
        // Polls every 20 ms and tests the condition before the deadline, so a condition already
        // true returns at once.
        for (long end = System.currentTimeMillis() + seconds * 1000L; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("timed out");
        }
    }

    /** Types each text into the form's field named before it. */
    static void type(Window w, String... fieldsAndTexts) throws Exception {
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            JTextField f = field(w, fieldsAndTexts[i]);
            String text = fieldsAndTexts[i + 1];
            onEdt(() -> f.setText(text));
        }
    }

    /** Types a name and a path into the form and presses Add. */
    static void add(Window w, String name, String path) throws Exception {
        type(w, "nameField", name, "pathField", path);
        JButton addBut = field(w, "addBut");
        onEdt(addBut::doClick);
    }

    static void settings(Window w, String size, String meal, String grown) throws Exception {
        type(w, "sizeField", size, "mealField", meal, "grownField", grown);
    }

    @Test
    public void addKeepsTheFirstWordOfTheNameAndRefusesEmptyFieldsAndASixthPlayer() throws Exception {
        JList list = field(w, "playersList");
        add(w, "alice smith", "/bin/cat -u");
        // Only the first word of "alice smith" is kept, while the path keeps its arguments.
        assertEquals("alice /bin/cat -u", list.getModel().getElementAt(0));
        add(w, "", "/bin/cat");
        add(w, "bob", "");
        assertEquals(1, list.getModel().getSize());
        // One entry is already in, so p6 is the sixth and is refused, leaving p5 last.
        for (int i = 2; i <= 6; i++) add(w, "p" + i, "/bin/cat");
        assertEquals(5, list.getModel().getSize());
        assertEquals("p5 /bin/cat", list.getModel().getElementAt(4));
    }

    @Test
    public void removeTakesTheSelectedEntryOut() throws Exception {
        JList list = field(w, "playersList");
        JButton remBut = field(w, "remBut");
        add(w, "ann", "/bin/cat");
        add(w, "bob", "/bin/cat");
        onEdt(() -> {
            list.setSelectedIndex(0);
            remBut.doClick();
        });
        assertEquals(1, list.getModel().getSize());
        assertEquals("bob /bin/cat", list.getModel().getElementAt(0));
    }

    /** Presses Search, then approves the chooser with a file, or cancels it when the file is null. */
    String search(File chosen) throws Exception {
        JTextField pathField = field(w, "pathField");
        JButton searchBut = field(w, "searchBut");
        type(w, "pathField", "before");
        // The chooser is modal, so the click does not return until the dialog closes, and onEdt
        // would block here.
        EventQueue.invokeLater(searchBut::doClick);
        JFileChooser[] chooser = new JFileChooser[1];
        waitUntil(() -> (chooser[0] = showingChooser()) != null, 20);
        onEdt(() -> {
            if (chosen == null) chooser[0].cancelSelection();
            else {
                chooser[0].setSelectedFile(chosen);
                chooser[0].approveSelection();
            }
        });
        // Off the event thread setText can be seen half done, so the field is read there once it changes.
        waitUntil(() -> !pathField.getText().equals("before"), 20);
        String[] text = new String[1];
        onEdt(() -> text[0] = pathField.getText());
        return text[0];
    }

    static JFileChooser showingChooser() {
        for (java.awt.Window win : java.awt.Window.getWindows()) {
            // Only showing dialogs count, so a chooser from an earlier search still listed by
            // getWindows is skipped.
            if (!(win instanceof JDialog) || !win.isShowing()) continue;
            for (Component c : ((JDialog) win).getContentPane().getComponents()) {
                if (c instanceof JFileChooser) return (JFileChooser) c;
            }
        }
        return null;
    }

    @Test
    public void searchPutsTheChosenPathIntoThePathFieldAndCancelLeavesItEmpty() throws Exception {
        File chosen = new File("chosen-player").getAbsoluteFile();
        chosen.createNewFile();
        assertEquals(chosen.getPath(), search(chosen));
        // The field held "before", yet cancel leaves it empty, which also ends the wait inside
        // search.
        assertEquals("", search(null));
    }

    @Test
    public void selectingOneModeClearsTheOther() throws Exception {
        JRadioButton treRad = field(w, "treRad");
        JRadioButton dosRad = field(w, "dosRad");
        onEdt(dosRad::doClick);
        assertTrue(dosRad.isSelected());
        assertFalse(treRad.isSelected());
        onEdt(treRad::doClick);
        assertTrue(treRad.isSelected());
        assertFalse(dosRad.isSelected());
    }

    @Test
    public void startRefusesBadSettingsAndNoPlayers() throws Exception {
        File launched = new File("launched").getAbsoluteFile();
        launched.delete();
        JButton startBut = field(w, "startBut");
        onEdt(startBut::doClick);
        add(w, "bot", "touch " + launched.getPath());
        // Each row is size, meal, grown: a size that is no number, a grown that is no number,
        // sizes 9 and 52, and a meal of 0.
        String[][] refused = {{"x", "10", "200"}, {"50", "10", "big"}, {"9", "10", "200"}, {"52", "10", "200"}, {"50", "0", "200"}};
        for (String[] s : refused) {
            settings(w, s[0], s[1], s[2]);
            onEdt(startBut::doClick);
        }
        // The bot's path is a touch command, so any start that launched it would create the file;
        // the pause gives such a launch time to happen.
        Thread.sleep(1000);
        assertFalse(launched.exists());
        assertFalse(new File("test.txt").exists());
    }
}
