import java.awt.Component;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/** Drives the real windows on the event thread, as a user's mouse does. */
class Gui {

    interface Step { void run() throws Exception; }

    /** Runs a step on the event thread and hands back what it threw. */
    static void edt(Step step) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try { step.run(); } catch (Exception e) { throw new RuntimeException(e); }
            });
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Builds the clock as main() does; what its constructor queues has run on return. */
    static cbcdowns24mkIClass openClock() throws Throwable {
        cbcdowns24mkIClass[] clock = new cbcdowns24mkIClass[1];
        edt(() -> clock[0] = new cbcdowns24mkIClass());
        edt(() -> {});
        return clock[0];
    }

    static void mouse(Component c, int id, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** A move over the point, then a click there. */
    static void click(Component c, int x, int y) {
        mouse(c, MouseEvent.MOUSE_MOVED, x, y);
        mouse(c, MouseEvent.MOUSE_CLICKED, x, y);
    }
}
