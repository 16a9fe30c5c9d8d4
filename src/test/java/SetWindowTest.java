/*
 * Exercises the Set window opened from the clock. Tests press and drag its hour and minute sliders
 * at their current centres, click its Set, Clear and Close points, or call setSBP and resetSBP
 * directly. They then read the chosen hours and minutes through assertShows. Set is checked to
 * hand the chosen length to the clock face only while the clock is not counting.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import org.junit.jupiter.api.Test;

class SetWindowTest {

    static final int SET_X = 145, SET_Y = 160, CLEAR_X = 210, CLEAR_Y = 220, CLOSE_X = 125, CLOSE_Y = 240;

    static void assertShows(CountDownPanel cdp, String hours, String minutes) {
        // Joining hours and minutes into one string makes a failure report both values at once.
        assertEquals(hours + " " + minutes, cdp.cdp.HourString + " " + cdp.cdp.MinuteString);
    }

    /** Moves over a slider 'below' px under its centre, presses there and drags to y. */
    static void drag(CountDownPanel.CDPanel p, double x, double centreY, int below, int y) {
        // The move comes before the press so the slider is under the pointer; below offsets the
        // press from the centre, while y is an absolute drag target.
        Gui.mouse(p, MouseEvent.MOUSE_MOVED, (int) x, (int) centreY + below);
        Gui.mouse(p, MouseEvent.MOUSE_PRESSED, (int) x, (int) centreY + below);
        Gui.mouse(p, MouseEvent.MOUSE_DRAGGED, (int) x, y);
    }

    static void dragHour(CountDownPanel.CDPanel p, int below, int y) {
        drag(p, p.HourArcButtonXCen, p.HourArcButtonYCen, below, y);
    }

    static void dragMinute(CountDownPanel.CDPanel p, int y) {
        drag(p, p.MinuteArcButtonXCen, p.MinuteArcButtonYCen, 0, y);
    }

    @Test
    void setButtonOpensTheSetWindow() throws Throwable {
        cbcdowns24mkIClass clock = Gui.openClock();
        Gui.edt(() -> {
            assertFalse(clock.cdp.isVisible());
            Gui.click(clock.ClockFace, 531, 514);
            assertTrue(clock.cdp.isVisible());
            assertEquals("chronoblue - COUNTDOWN S24", clock.cdp.getTitle());
            assertShows(clock.cdp, "00", "00");
        });
    }

    @Test
    void draggingTheSlidersChoosesHoursAndMinutes() throws Throwable {
        CountDownPanel cdp = Gui.openClock().cdp;
        CountDownPanel.CDPanel p = cdp.cdp;
        Gui.edt(() -> {
            // Dragging the hour slider to y 58 and the minute slider to y 163 gives 1 h 30 min.
            dragHour(p, 0, 58);
            dragMinute(p, 163);
            assertShows(cdp, "01", "30");
            // Dragging both far down, to y 400, pins them at their maxima of 23 and 59.
            dragHour(p, 0, 400);
            dragMinute(p, 400);
            assertShows(cdp, "23", "59");
        });
    }

    @Test
    void aDragKeepsTheGapFromThePress() throws Throwable {
        CountDownPanel cdp = Gui.openClock().cdp;
        Gui.edt(() -> {
            int centre = (int) cdp.cdp.HourArcButtonYCen;
            // The press is 6 px below the centre and the drag ends 7 px below, so the pointer
            // moves only 1 px; the slider keeps its gap from the press and the value stays at zero
            // rather than jumping.
            dragHour(cdp.cdp, 6, centre + 7);
            assertShows(cdp, "00", "00");
        });
    }

    @Test
    void setHandsTheLengthToTheClockUnlessCounting() throws Throwable {
        cbcdowns24mkIClass clock = Gui.openClock();
        cbcdowns24mkIClass.DrawSpace ds = clock.ClockFace;
        Gui.edt(() -> {
            // setSBP(90) places the sliders at 90 minutes, and Set hands 90 × 60000 = 5,400,000 ms
            // to the face.
            clock.cdp.setSBP(90);
            Gui.click(clock.cdp.cdp, SET_X, SET_Y);
            assertEquals(5400000, ds.CountdownTimeLong);
            // Moving SetTimeLong back 3 s ends the set animation, so the display shows the full
            // 1:30:00.0.
            ds.SetTimeLong -= 3000;
            ds.recalculate();
            assertEquals(" 01:30:00.0", ds.TimedString);

            // After Start at the face's point 505,469, a Set of 10 minutes is refused: the
            // duration stays at 90 minutes and Setting stays false.
            Gui.click(ds, 505, 469);
            clock.cdp.setSBP(10);
            Gui.click(clock.cdp.cdp, SET_X, SET_Y);
            assertEquals(5400000, ds.CountdownTimeLong);
            assertFalse(ds.Setting);
        });
    }

    @Test
    void clearRunsTheSlidersBackToZero() throws Throwable {
        CountDownPanel cdp = Gui.openClock().cdp;
        Gui.edt(() -> {
            cdp.setSBP(90);
            Gui.click(cdp.cdp, CLEAR_X, CLEAR_Y);
            assertShows(cdp, "00", "00");
        });
    }

    @Test
    void closeHidesAndKeepsTheSliders() throws Throwable {
        cbcdowns24mkIClass clock = Gui.openClock();
        CountDownPanel cdp = clock.cdp;
        Gui.edt(() -> {
            Gui.click(clock.ClockFace, 531, 514);
            cdp.setSBP(90);
            // Close only hides the window; reopening it with the clock's Set point shows the 90
            // minute setting unchanged, and a window-closing event also hides it.
            Gui.click(cdp.cdp, CLOSE_X, CLOSE_Y);
            assertFalse(cdp.isVisible());
            Gui.click(clock.ClockFace, 531, 514);
            assertTrue(cdp.isVisible());
            assertShows(cdp, "01", "30");
            cdp.dispatchEvent(new WindowEvent(cdp, WindowEvent.WINDOW_CLOSING));
            assertFalse(cdp.isVisible());
        });
    }

    @Test
    void publicCallsPlaceClearAndPaint() throws Throwable {
        CountDownPanel cdp = Gui.openClock().cdp;
        Gui.edt(() -> {
            // setSBP clamps its input: 1500 minutes shows the 23:59 maximum and -5 shows zero.
            cdp.setSBP(1500);
            assertShows(cdp, "23", "59");
            cdp.setSBP(-5);
            assertShows(cdp, "00", "00");
            cdp.setSBP(90);
            cdp.resetSBP();
            assertShows(cdp, "00", "00");
            // setCDPanelBackground restores the shared background colour after the panel's colour
            // has been changed.
            cdp.cdp.setBackground(Color.red);
            cdp.setCDPanelBackground();
            assertEquals(cdp.cdpCSF.getBackgroundColor(), cdp.cdp.getBackground());
        });
    }
}
