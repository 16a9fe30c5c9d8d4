/*
 * Drives the clock window with synthetic mouse events sent through Gui on the event thread, and
 * checks its countdown display. Each test builds a fresh clock, sets a duration, and clicks Start,
 * Reset or the hub at fixed pixel points. To stand in for elapsed time, a test moves StartTimeLong
 * or ResetTimeLong back and then calls recalculate before reading the display fields. The Start
 * button's state is judged by comparing rendered pixels of its area, not by reading a field.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ClockWindowTest {

    /**
     * The Start point lies inside the 50 by 50 block that startButtonPixels samples, which runs
     * from (480,444) to (529,493).
     */
    static final int START_X = 505, START_Y = 469, RESET_X = 479, RESET_Y = 514;

    static int[] startButtonPixels(cbcdowns24mkIClass.DrawSpace ds) {
        // Paints the face offscreen and returns the RGB values of the block around Start, so two
        // calls tell whether the label changed.
        BufferedImage image = new BufferedImage(570, 570, BufferedImage.TYPE_INT_RGB);
        ds.paint(image.getGraphics());
        return image.getRGB(480, 444, 50, 50, null, 0, 50);
    }

    /** Sets a duration whose 3 s hand animation began 3 s ago, and lets it end. */
    static void setDuration(cbcdowns24mkIClass.DrawSpace ds, long millis) {
        ds.SetCountDownTime(millis, System.currentTimeMillis() - 3000);
        // A single recalculate brings the display fields up to the new duration before any click.
        ds.recalculate();
    }

    /** Sets a duration as setDuration does, then presses Start. */
    static void countDownFrom(cbcdowns24mkIClass.DrawSpace ds, long millis) {
        setDuration(ds, millis);
        Gui.click(ds, START_X, START_Y);
    }

    @Test
    void mainOpensTheClockWindow() throws Throwable {
        List<Frame> before = Arrays.asList(Frame.getFrames());
        cbcdowns24mkImain.main(new String[0]);
        // An empty step returns only after the work main queued ahead of it has run, so the new
        // frame exists when it is searched for.
        Gui.edt(() -> {});
        // Frames that existed before main ran, such as those left by earlier tests, are excluded
        // so that only the new window matches.
        cbcdowns24mkIClass clock = (cbcdowns24mkIClass) Arrays.stream(Frame.getFrames())
            .filter(f -> f instanceof cbcdowns24mkIClass && !before.contains(f)).findFirst().get();
        Gui.edt(() -> {
            assertEquals("chronoblue - COUNTDOWN S24", clock.getTitle());
            assertEquals(578, clock.getWidth());
            assertEquals(597, clock.getHeight());
            assertFalse(clock.isResizable());
            assertTrue(clock.isVisible());
            assertEquals(" 00:00:00.0", clock.ClockFace.TimedString);
            assertTrue(clock.ClockMechanism.isRunning());
            // ClockMechanism must already be running with a 50 ms delay as soon as the window
            // opens.
            assertEquals(50, clock.ClockMechanism.getDelay());
        });
    }

    @Test
    void startCountsDownStopHoldsAndStartResumes() throws Throwable {
        cbcdowns24mkIClass.DrawSpace ds = Gui.openClock().ClockFace;
        Gui.edt(() -> {
            setDuration(ds, 5400000);
            assertEquals(" 01:30:00.0", ds.TimedString);
            // The snapshot is taken with the pointer already over Start, so it differs from the
            // later one only by the label.
            Gui.mouse(ds, MouseEvent.MOUSE_MOVED, START_X, START_Y);
            int[] startLabel = startButtonPixels(ds);
            Gui.mouse(ds, MouseEvent.MOUSE_CLICKED, START_X, START_Y);
            assertFalse(Arrays.equals(startLabel, startButtonPixels(ds)), "the button shows the stop label");
            // Moving the start back 2500 ms stands in for 2.5 s of counting: 1:30:00.0 minus 2.5 s
            // is 1:29:57.5, so only the whole seconds are checked.
            ds.StartTimeLong -= 2500;
            ds.recalculate();
            assertTrue(ds.TimedString.startsWith(" 01:29:57"), ds.TimedString);

            // After Stop, a further recalculate leaves the display unchanged and Start shows its
            // original pixels again.
            Gui.click(ds, START_X, START_Y);
            String held = ds.TimedString;
            long heldMillis = ds.DisplayTimeLong;
            ds.recalculate();
            assertEquals(held, ds.TimedString);
            assertArrayEquals(startLabel, startButtonPixels(ds));

            Gui.click(ds, START_X, START_Y);
            ds.recalculate();
            // Resuming continues from the held value; the 200 ms tolerance covers time that passes
            // between the clicks.
            assertEquals(heldMillis, ds.DisplayTimeLong, 200.0, "resumes where it stopped");
        });
    }

    @Test
    void overtimeShowsPlus() throws Throwable {
        cbcdowns24mkIClass.DrawSpace ds = Gui.openClock().ClockFace;
        Gui.edt(() -> {
            countDownFrom(ds, 60000);
            // Moving the start of a 60 s countdown back 150.5 s puts it 90.5 s past zero, which
            // shows as +00:01:30.5.
            ds.StartTimeLong -= 150500;
            ds.recalculate();
            assertTrue(ds.TimedString.startsWith("+00:01:30.5"), ds.TimedString);
        });
    }

    @Test
    void timeGemsFollowTheLastMinute() throws Throwable {
        cbcdowns24mkIClass.DrawSpace ds = Gui.openClock().ClockFace;
        // Flags: one minute, thirty s, fifteen s, base, then the 5, 4, 3, 2 and 1 s discs.
        Object[][] bands = {
            {90000, "000000000"}, {45000, "100110000"}, {20000, "110110000"}, {10000, "111110000"},
            {3500, "000101000"}, {500, "000100001"}, {-500, "000100000"}, {-2000, "000000000"}};
        Gui.edt(() -> {
            countDownFrom(ds, 120000);
            for (Object[] band : bands) {
                // The start is placed so that band[0] ms remain of 120 s; for example, 45000 left
                // means 75000 elapsed. At 90 s no flag is set, at 45 s the minute, base and 5 s
                // flags are set, and the 30 s and 15 s flags join at 20 s and 10 s. At 3.5 s only
                // base and the 4 s disc remain, at 0.5 s base and the 1 s disc, half a second over
                // only base, and at 2 s over nothing.
                ds.StartTimeLong = System.currentTimeMillis() - (120000 - (Integer) band[0]);
                ds.recalculate();
                boolean[] on = {ds.OneMinTGOn, ds.ThirtySecTGOn, ds.FifteenSecTGOn, ds.BaseTGOn,
                    ds.FiveSecTGOn, ds.FourSecTGOn, ds.ThreeSecTGOn, ds.TwoSecTGOn, ds.OneSecTGOn};
                StringBuilder flags = new StringBuilder();
                for (boolean b : on) flags.append(b ? '1' : '0');
                assertEquals(band[1], flags.toString(), band[0] + " ms left");
            }
        });
    }

    @Test
    void resetOnlyAfterStopBringsTheHandsBack() throws Throwable {
        cbcdowns24mkIClass.DrawSpace ds = Gui.openClock().ClockFace;
        Gui.edt(() -> {
            countDownFrom(ds, 5400000);
            ds.recalculate();
            // Reset is ignored while counting, so Resetting stays false.
            Gui.click(ds, RESET_X, RESET_Y);
            assertFalse(ds.Resetting, "reset is ignored while counting");

            Gui.click(ds, START_X, START_Y);
            // The test stops the clock first; the hour angle held at that moment is where the
            // reset return starts.
            double hourAngle = ds.TheorHourAngleRadians;
            Gui.click(ds, RESET_X, RESET_Y);
            ds.ResetTimeLong -= 1500;
            ds.recalculate();
            // After 1.5 s the hour hand should stand at half its held angle, to within 2 percent.
            assertEquals(hourAngle / 2, ds.TheorHourAngleRadians, hourAngle / 50);

            // After another 1.5 s the reset has ended, and the display, the duration and the hour
            // angle are all zero.
            ds.ResetTimeLong -= 1500;
            ds.recalculate();
            assertFalse(ds.Resetting);
            assertEquals(" 00:00:00.0", ds.TimedString);
            assertEquals(0, ds.CountdownTimeLong);
            assertEquals(0.0, ds.TheorHourAngleRadians);
        });
    }

    @Test
    void hubShowsTheInformationWindow() throws Throwable {
        cbcdowns24mkIClass clock = Gui.openClock();
        Gui.edt(() -> {
            assertFalse(clock.aip.isVisible());
            // The information window starts hidden, and a click at the hub point 270,270 shows it.
            Gui.click(clock.ClockFace, 270, 270);
            assertTrue(clock.aip.isVisible());
        });
    }

    @Test
    void labelsFollowTheDefaultLanguage() throws Throwable {
        Locale saved = Locale.getDefault();
        String[][] cases = {{"fr", "Départ", "Régler"}, {"es", "Inicio", "Fijar"}, {"de", "Start", "Set"}};
        try {
            for (String[] c : cases) {
                // Each clock is built after the default locale changes, and finally restores the
                // original locale for later tests.
                Locale.setDefault(new Locale(c[0]));
                cbcdowns24mkIClass clock = Gui.openClock();
                assertEquals(c[1], clock.ClockFace.BuT1aString);
                assertEquals(c[2], clock.cdp.cdp.BuT1String);
            }
        } finally {
            Locale.setDefault(saved);
        }
    }
}
