/*
 * Runs the real midlet in MicroEmulator with no window before each test, then acts as the user
 * would by firing commands on its listeners. Each test passes data one way: it selects a list
 * entry or fires a command, waits for the emulator's event thread, and then reads the screen that
 * is current. Reflection reaches the private Command fields and MicroEmulator's command vector, so
 * a test can press exactly the Command object a screen owns. The last test checks every situation
 * so that its text markers, its link tables and its commands agree.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Drives the real midlet as MicroEmulator runs it, with no window, and checks what each job shows.
 */
public class midletTest {
    /**
     * Set again by start() before each test, so no test sees another's midlet or display.
     */
    private midlet m;
    private Display display;

    @Before
    public void start() {
        System.setProperty("java.awt.headless", "true");
        // The app class name comes last, and the system class loader lets the emulator find it on
        // the test classpath.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "midlet"});
        // If the running MIDlet is not a midlet, this cast fails and start() fails at once.
        m = (midlet) MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(m);
        settle();
    }

    /** MicroEmulator changes screens on its event thread: wait until it has caught up. */
    private void settle() {
        CountDownLatch done = new CountDownLatch(1);
        // The runnable is queued behind the screen changes already posted, so the latch opens only
        // after they have run.
        display.callSerially(done::countDown);
        try {
            // A stuck event thread fails the test after ten seconds instead of hanging it.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A private field of the app or of MicroEmulator's screens: MIDP has no getter for them. */
    private static Object field(Class<?> c, Object o, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static Vector<?> commands(Displayable d) throws Exception {
        // The method is declared but not public, so it must be opened before invoke can call it.
        Method g = Displayable.class.getDeclaredMethod("getCommands");
        g.setAccessible(true);
        return (Vector<?>) g.invoke(d);
    }

    private void fire(Object owner, String command) throws Exception {
        // The current screen is passed as the Displayable, just as a real key press would pass it.
        Displayable d = display.getCurrent();
        ((CommandListener) owner)
                .commandAction((Command) field(owner.getClass(), owner, command), d);
        settle();
    }

    /** Picks situation i in the list, as the user does. */
    private errorForm open(int i) {
        List list = (List) display.getCurrent();
        // Selecting alone fires nothing, and commandAction with SELECT_COMMAND below stands for
        // the select key.
        list.setSelectedIndex(i, true);
        m.commandAction(List.SELECT_COMMAND, list);
        settle();
        return (errorForm) display.getCurrent();
    }

    private static String text(errorForm f) {
        // Item 0 of each situation form holds its text.
        return ((StringItem) f.get(0)).getText();
    }

    @Test
    public void startShowsTheListOfSituations() {
        List list = (List) display.getCurrent();
        assertEquals("Невідкладна медична допомога", list.getTitle());
        // Twenty-six entries, so the last one has index 25.
        assertEquals(26, list.size());
        assertEquals("Пологи", list.getString(25));
    }

    @Test
    public void readSituationShowsItsTextAndThePicture() {
        errorForm f = open(1);
        assertEquals("Первинний огляд", f.getTitle());
        assertEquals("\n" + midlet.mainTxt[1], text(f));
        assertNotNull(((ImageItem) f.get(1)).getImage());
    }

    @Test
    public void followLinkThenBackThenOk() throws Exception {
        Displayable list = display.getCurrent();
        errorForm f = open(1);
        // Sel1 on situation 1 leads to entry 2, which reuses the same form and shows no picture.
        fire(f, "Sel1");
        assertEquals(midlet.mainStr[2], f.getTitle());
        assertEquals("\n" + midlet.mainTxt[2], text(f));
        assertNull(((ImageItem) f.get(1)).getImage());
        // back restores situation 1 on the same form object f, picture included.
        fire(f, "back");
        assertEquals("Первинний огляд", f.getTitle());
        assertEquals("\n" + midlet.mainTxt[1], text(f));
        assertNotNull(((ImageItem) f.get(1)).getImage());
        fire(f, "ok");
        assertSame(list, display.getCurrent());
    }

    @Test
    public void helpStaysUntilDismissedThenTheList() throws Exception {
        Displayable list = display.getCurrent();
        fire(m, "cmdHelp");
        Alert a = (Alert) display.getCurrent();
        assertEquals("Допомога", a.getTitle());
        assertEquals(Alert.FOREVER, a.getTimeout());
        // It is read with a null instance because nextDisplayable is a static field of Alert.
        assertSame(list, field(Alert.class, null, "nextDisplayable"));
    }

    @Test
    public void aboutShowsTheIcon() throws Exception {
        fire(m, "cmdAbout");
        Alert a = (Alert) display.getCurrent();
        assertEquals("Про програму", a.getTitle());
        assertNotNull(a.getImage());
    }

    @Test
    public void exitEndsTheApp() throws Exception {
        // The ended app's display runs nothing more, so there is nothing to wait for.
        m.commandAction((Command) field(midlet.class, m, "cmdExit"), display.getCurrent());
        // Exit is sent straight to the midlet, because fire() would wait on a display that no
        // longer runs.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof midlet);
    }

    /** The rule the links rest on: [1] and [2] stand in a text, and on its form, where the tables link. */
    @Test
    public void markersAndCommandsFollowTheLinkTables() throws Exception {
        for (int i = 0; i < midlet.mainStr.length; i++) {
            errorForm f = open(i);
            Vector<?> cmds = commands(f);
            String at = midlet.mainStr[i];
            // A table value of -1 means that situation has no link, so its text must not hold that
            // marker.
            assertEquals(at, midlet.mainSelect[i] != -1, midlet.mainTxt[i].contains("[1]"));
            assertEquals(at, midlet.mainSelect1[i] != -1, midlet.mainTxt[i].contains("[2]"));
            assertEquals(at, midlet.mainSelect[i] != -1, cmds.contains(field(errorForm.class, f, "Sel")));
            assertEquals(at, midlet.mainSelect1[i] != -1, cmds.contains(field(errorForm.class, f, "Sel1")));
            // Only situation 1 carries a picture item, so its form has 2 items and every other
            // form has 1.
            assertEquals(at, i == 1 ? 2 : 1, f.size());
            // ok brings back the list, so open() can select the next entry.
            fire(f, "ok");
        }
    }
}
