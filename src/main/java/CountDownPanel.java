/*
 * Shows a fixed-size window for choosing a countdown length with two curved sliders: hours on a
 * left-hand arc and minutes on a right-hand arc. It also has three round buttons whose actions are
 * set, clear and close. The inner panel turns raw mouse events into hover flags, drag offsets and
 * slider positions, and paintComponent redraws everything from those fields. A knob's centre y is
 * the stored input; its x, angle, chosen number and two-digit text are all derived from it. Set
 * passes the duration in milliseconds and the click time to the DrawSpace given to the
 * constructor, clear animates both sliders back to zero, and close hides the frame.
 */
import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.util.Calendar;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The frame holds the hover flags and the message bundle, both read by the inner panel. Colours
 * and strokes come from the shared ColoursStrokesFonts object on every paint, so changes there
 * show on the next repaint.
 */
public class CountDownPanel extends JFrame {

    CDPanel cdp;

    /**
     * Supplies every colour, stroke and font the panel draws with.
     */
    ColoursStrokesFonts cdpCSF;
    /**
     * Receives the chosen countdown when the set button is clicked.
     */
    cbcdowns24mkIClass.DrawSpace cdpDS;

    /**
     * The panel is fixed at 320 by 320 pixels, and the hand-placed coordinates in CDPanel assume
     * this size. The clear animation also repaints exactly this area.
     */
    final int cdpWidth = 320;
    final int cdpHeight = 320;
    final Dimension cdpDimension
        = new Dimension(cdpWidth, cdpHeight);
    ResourceBundle messages;
    /**
     * Switches on the debug prints wrapped in if(test).
     */
    boolean test = false;
    /**
     * Hover flags written by mouse moves. After any move at most one is true, and a click acts on
     * whichever button flag is set. They sit on the frame so that hidecdp can clear them.
     */
    boolean hourOver = false;
    boolean minuteOver = false;
    boolean setOver = false;
    boolean clearOver = false;
    boolean closeOver = false;

    /**
     * setTime is a number of minutes, 0 to 1439, and places the sliders before the window first
     * appears. The constructor ends by showing the window, so creating one is enough to display
     * it.
     */
    public CountDownPanel(ColoursStrokesFonts csf, cbcdowns24mkIClass.DrawSpace ds, int setTime) {
        super("chronoblue - COUNTDOWN S24");
        // The close box goes through hidecdp, so the button hover flags are cleared as well as the
        // frame being hidden.
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                        hidecdp();
                    }
                });
        cdpCSF = csf;
        cdpDS = ds;

        // getBundle throws if no CDMessagesBundle can be found, and getString throws later for any
        // key the chosen bundle lacks.
        messages = ResourceBundle.getBundle("CDMessagesBundle", determineLocale());

        // cdpCSF and messages must already be set at this point. CDPanel's field initialisers
        // fetch labels from the bundle and measure them with cdpCSF fonts, so building the panel
        // any earlier would fail on null.
        cdp = new CDPanel(setTime);
        cdp.setPreferredSize(cdpDimension);
        cdp.setMaximumSize(cdpDimension);
        // Nothing is added to the panel; everything is painted, so no layout manager is needed and
        // the preferred size is what pack uses.
        cdp.setLayout(null);

        getContentPane().add(cdp);
        // pack fits the frame around the 320 by 320 panel, and disabling resizing keeps the
        // painted coordinates matching the window.
        setResizable(false);
        pack();
        setVisible(true);
    }


    /**
     * Returns a language-only Locale: French or Spanish when the default locale's language
     * matches, and English for anything else. A regional default such as Canadian French therefore
     * loads the plain French bundle.
     */
    private Locale determineLocale()  {
        String testforfrenchname = "fr";
        String testforspanishname = "es";
        String defaultname = "en";
        Locale setLocale;

        Locale sysLocale = Locale.getDefault();
        if(testforfrenchname.equals(sysLocale.getLanguage())) {
            setLocale = new Locale(testforfrenchname);
        } else if(testforspanishname.equals(sysLocale.getLanguage())) {
            setLocale = new Locale(testforspanishname);
        } else {
            setLocale = new Locale(defaultname);
        }
        return setLocale;
    }

    /**
     * Asks Swing to repaint the panel later; unlike the clear animation, it does not draw
     * synchronously.
     */
    public void drawAgain() {
        cdp.repaint();
    }

    /**
     * Reapplies the current background colour from cdpCSF, which the panel otherwise reads only
     * when it is constructed.
     */
    public void setCDPanelBackground() {
        cdp.setBackground(cdpCSF.getBackgroundColor());
    }

    /**
     * Hides the frame without disposing of it, so slider positions survive and the same window can
     * be shown again. Clearing the three button flags stops a click made after reopening, but
     * before any mouse move, from firing the button that was under the pointer at closing. The
     * slider flags are left as they are.
     */
    public void hidecdp() {
        setOver = false;
        clearOver = false;
        closeOver = false;
        setVisible(false);
    }

    /**
     * Moves both knobs to show setMinutes, clamped to 0 to 1439, without repainting; drawAgain
     * makes the change visible.
     */
    public void setSBP(int setMinutes) {
        cdp.setSliderButtonPositions(setMinutes);
    }

    /**
     * Runs the animated return to zero, which paints each step itself and blocks the caller until
     * both knobs reach the top.
     */
    public void resetSBP() {
        cdp.ClearButtonPressed();
    }

    /**
     * Mouse input arrives through enableEvents and the overridden processMouseEvent and
     * processMouseMotionEvent, not through listeners.
     */
    class CDPanel extends JPanel {

        /**
         * Wall-clock time of the latest click, kept in milliseconds since the epoch in
         * ClickedTimeLong and sent with the set action.
         */
        Calendar ClickedTime;
        long ClickedTimeLong = 0;
        double mouseX = 0, mouseY = 0.0;
        /**
         * Vertical gap between the grabbed knob's centre and the pointer at the press. Adding it
         * during a drag stops the knob from jumping so that its centre lands under the pointer.
         */
        double mouseYDelta = 0.0;

        /**
         * The hour arc's circle has radius 125 and a bounding box starting at (20, 35), so its
         * centre is (145, 160). The arc runs from 120 to 240 degrees, the left third of the
         * circle, and reaches 125 × cos 30° ≈ 108.25 above and below the centre. That gives
         * HourArcMinY ≈ 51.75 and HourArcMaxY ≈ 268.25 as the knob's vertical limits.
         */
        final double HourArcXPos = 20;
        final double HourArcYPos = 35;
        final double HourArcRadius = 125;
        final double HourArcStartAngle = 120.0;
        final double HourArcExtent = 120.0;
        final double HourArcXOffset = HourArcRadius
            - HourArcRadius * Math.sin(Math.toRadians(30.0));
        final double HourArcYOffset = HourArcRadius
            - HourArcRadius * Math.cos(Math.toRadians(30.0));
        final double HourArcMinY = HourArcYPos + HourArcYOffset;
        final double HourArcMaxY = HourArcYPos + (2.0 * HourArcRadius - HourArcYOffset);

        /**
         * The top of the arc is 0 degrees and 0 hours, and the bottom is 120 degrees and 23 hours,
         * so the slider offers 24 whole values.
         */
        double HourAngle = 0.0;
        final double HoursRepresented = 23.0;
        double HoursSelected = 0.0;
        /**
         * Two-digit text for HoursSelected, drawn in the time font; the HourText positions are for
         * the localised caption.
         */
        String HourString = "00";
        final int HourStringXPos = 105;
        final int HourStringYPos = 105;
        final int HourTextXPos = 55;
        final int HourTextYPos = 125;

        /**
         * The minute arc's circle has radius 150 and a box at (0, 10), so its centre is (150,
         * 160). It runs from 300 through 360 to 420 degrees, the right third of the circle. It
         * reaches 150 × sin 60° ≈ 129.9 either side of the centre, so the knob's y stays between
         * about 30.1 and 289.9.
         */
        final double MinuteArcXPos = 0;
        final double MinuteArcYPos = 10;
        final double MinuteArcRadius = 150;
        final double MinuteArcStartAngle = 300.0;
        final double MinuteArcExtent = 120.0;
        final double MinuteArcXOffset = MinuteArcRadius
            + MinuteArcRadius * Math.cos(Math.toRadians(60.0));
        final double MinuteArcYOffset = MinuteArcRadius
            - MinuteArcRadius * Math.sin(Math.toRadians(60.0));
        final double MinuteArcMinY = MinuteArcYPos + MinuteArcYOffset;
        final double MinuteArcMaxY = MinuteArcYPos + (2.0 * MinuteArcRadius - MinuteArcYOffset);

        double MinuteAngle = 0.0;
        /**
         * The top of the minute arc is 0 minutes and the bottom is 59, giving 60 whole values.
         */
        final double MinutesRepresented = 59.0;
        double MinutesSelected = 0.0;
        String MinuteString = "00";
        final int MinuteStringXPos = 165;
        final int MinuteStringYPos = 105;
        final int MinuteTextXPos = 220;
        final int MinuteTextYPos = 125;

        /*
          Centres and top left corners of the slider buttons. The top
          left corner is one radius up and to the left of the centre.
        */
        double HourArcButtonXCen;
        double HourArcButtonYCen;
        double HourArcButtonXPos;
        double HourArcButtonYPos;
        final double HourArcButtonRadius = 10;
        GradientPaint HourArcButtonFill;
        double MinuteArcButtonXCen;
        double MinuteArcButtonYCen;
        double MinuteArcButtonXPos;
        double MinuteArcButtonYPos;
        final double MinuteArcButtonRadius = 10;
        GradientPaint MinuteArcButtonFill;

        /**
         * Knob radius over arc radius, 10 / 125 = 0.08 for hours. A knob's offset from its circle
         * centre is as long as the arc radius, so scaling it by this ratio gives a vector one knob
         * radius long, stored in the GP offsets for the knob's gradient.
         */
        final double HourRadiusRatio = HourArcButtonRadius / HourArcRadius;
        double GPHXOffset = 0.0;
        double GPHYOffset = 0.0;
        final double MinuteRadiusRatio = MinuteArcButtonRadius / MinuteArcRadius;
        double GPMXOffset = 0.0;
        double GPMYOffset = 0.0;

        /*
          In this case they refer to the top left corner of the circle
          rather than the centre.
        */
        final double SetButtonXPos = 105.0;
        final double SetButtonYPos = 120.0;
        final double SetButtonRadius = 40.0;
        GradientPaint SetButtonFill;
        final double ClearButtonXPos = 185.0;
        final double ClearButtonYPos = 195.0;
        final double ClearButtonRadius = 25.0;
        GradientPaint ClearButtonFill;
        final double CloseButtonXPos = 100.0;
        final double CloseButtonYPos = 215.0;
        final double CloseButtonRadius = 25.0;
        GradientPaint CloseButtonFill;

        /**
         * Labels are looked up and measured once, when the panel is built. Changing fonts in
         * cdpCSF later leaves these widths as they were, so the text is then centred using the old
         * measurements.
         */
        String BuT1String = messages.getString("BuT1String");
        String BuT2String = messages.getString("BuT2String");
        String BuT3String = messages.getString("BuT3String");
        String hourString = messages.getString("hourString");
        String minuteString = messages.getString("minuteString");

        FontMetrics ButtonFontMetrics = getFontMetrics(cdpCSF.getButtonFont());
        FontMetrics SetButtonFontMetrics = getFontMetrics(cdpCSF.getSetButtonFont());
        int ButtonFontHeight = ButtonFontMetrics.getHeight();
        int SetButtonFontHeight = SetButtonFontMetrics.getHeight();
        int BuT1Width = SetButtonFontMetrics.stringWidth(BuT1String);
        int BuT2Width = ButtonFontMetrics.stringWidth(BuT2String);
        int BuT3Width = ButtonFontMetrics.stringWidth(BuT3String);
        int hourWidth = ButtonFontMetrics.stringWidth(hourString);
        int minuteWidth = ButtonFontMetrics.stringWidth(minuteString);

        /**
         * enableEvents makes Swing deliver mouse and motion events to the overridden process
         * methods even though no listeners are registered.
         */
        public CDPanel() {
            super();
            enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
            setBackground(cdpCSF.getBackgroundColor());
        }

        public CDPanel(int setTime) {
            this();
            setSliderButtonPositions(setTime);
        }

        /**
         * Converts a minute count into knob positions by the inverse of the move methods' mapping:
         * h hours gives θ = 120 × h / 23 and a knob y of 160 − r·sin(60° − θ). For 90 minutes, h =
         * 1 and m = 30, so θ ≈ 5.22° for hours and 120 × 30 / 59 ≈ 61.02° for minutes. The move
         * methods map these back to exactly 1 and 30 after rounding.
         */
        private void setSliderButtonPositions(int TimeToSet){
            int TimeCopy = 0;
            int hours = 0;
            int minutes = 0;

            if(TimeToSet < 0) {
                TimeCopy = 0;
            } else if(TimeToSet > 1439) {
                TimeCopy = 1439;
            } else {
                TimeCopy = TimeToSet;
            }
            // The zero test uses the raw argument, so a negative value takes the other branch.
            // There the clamped 0 gives θ = 0 and the same top position.
            if(TimeToSet == 0) {
                HourArcButtonYCen = HourArcMinY;
                moveHourSlider(HourArcButtonYCen);
                MinuteArcButtonYCen = MinuteArcMinY;
                moveMinuteSlider(MinuteArcButtonYCen);

            } else {
                hours = TimeCopy/60;
                minutes = TimeCopy % 60;
                if(test) {
                    System.out.println("TimeToSet = " + TimeCopy
                                       + " hours = " + hours
                                       + " minutes = " + minutes);
                }
                // Dividing the int by a double promotes it, so the fraction is kept rather than
                // truncated to zero.
                double hourTheta = HourArcExtent * (hours / HoursRepresented) ;
                double hourYValue = HourArcRadius * Math.sin(Math.toRadians(60.0 - hourTheta));
                /*
                  The centre of the circle of both arcs is 160 from
                  the top of the panel.
                */
                double newHYPos = HourArcYPos + HourArcRadius - hourYValue;

                System.out.println("hourTheta = " + hourTheta + " hourYValue = " + hourYValue
                                   + " NewHYPos = " + newHYPos);
                moveHourSlider(newHYPos);
                double minuteTheta = MinuteArcExtent * (minutes / MinutesRepresented);
                double minuteYValue = MinuteArcRadius * Math.sin(Math.toRadians(60.0 - minuteTheta));
                moveMinuteSlider(MinuteArcYPos + MinuteArcRadius - minuteYValue);
            }
        }

        /**
         * Handles moves, presses and drags. Presses reach this method because processMouseEvent
         * forwards every mouse event except clicks. Every event ends in a repaint so that the
         * hover outlines and knobs follow the pointer.
         */
        public void processMouseMotionEvent(MouseEvent e) {
            // Hit tests run in a fixed order (hour knob, minute knob, set, clear, close) and the
            // first match wins. Each branch clears the other flags, so at most one is set.
            if (e.getID() == MouseEvent.MOUSE_MOVED) {
                if(IsInsideWidget(e,HourArcButtonXPos,HourArcButtonYPos,HourArcButtonRadius)) {
                    hourOver = true;
                    minuteOver = false;
                    setOver = false;
                    clearOver = false;
                    closeOver = false;
                } else if(IsInsideWidget(e,MinuteArcButtonXPos,MinuteArcButtonYPos,MinuteArcButtonRadius)) {
                    hourOver = false;
                    minuteOver = true;
                    setOver = false;
                    clearOver = false;
                    closeOver = false;
                } else if(IsInsideWidget(e,SetButtonXPos,SetButtonYPos,SetButtonRadius)) {
                    hourOver = false;
                    minuteOver = false;
                    setOver = true;
                    clearOver = false;
                    closeOver = false;
                } else if(IsInsideWidget(e,ClearButtonXPos,ClearButtonYPos,ClearButtonRadius)) {
                    hourOver = false;
                    minuteOver = false;
                    setOver = false;
                    clearOver = true;
                    closeOver = false;
                } else if(IsInsideWidget(e,CloseButtonXPos,CloseButtonYPos,CloseButtonRadius)) {
                    hourOver = false;
                    minuteOver = false;
                    setOver = false;
                    clearOver = false;
                    closeOver = true;
                } else {
                    hourOver = false;
                    minuteOver = false;
                    setOver = false;
                    clearOver = false;
                    closeOver = false;
                }
            } else if (e.getID() == MouseEvent.MOUSE_PRESSED) {

                if(hourOver) {
                    mouseY = e.getY();
                    mouseYDelta = HourArcButtonYCen - mouseY;
                } else if(minuteOver) {
                    mouseY = e.getY();
                    mouseYDelta = MinuteArcButtonYCen - mouseY;
                }
            } else if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
                mouseY = e.getY();
                if(hourOver) {
                    moveHourSlider(mouseY + mouseYDelta);
                } else if(minuteOver) {
                    moveMinuteSlider(mouseY + mouseYDelta);
                }
            } else {
                super.processMouseMotionEvent(e);
            }
            repaint();
        }

        /**
         * ButXP and ButYP are the top-left corner of the circle's bounding square, so the centre
         * is each plus ButRad. Squared distances are compared, avoiding a square root, and the
         * test is strict, so a point exactly on the rim counts as outside. For the set button,
         * with centre (145, 160) and radius 40, a pointer at (145, 199) is 39 away and inside.
         */
        private boolean IsInsideWidget(MouseEvent e, double ButXP, double ButYP, double ButRad){
            double mouseX = e.getX();
            double mouseY = e.getY();
            double ButtonRadiusSquared = Math.pow(ButRad,2);
            double Hypotenuse = Math.pow((ButXP + ButRad - mouseX),2) + Math.pow((ButYP + ButRad - mouseY),2);
            if(ButtonRadiusSquared > Hypotenuse) {
                if(test) {
                    System.out.println("Is inside the widget");
                }
                return true;
            } else {
                if(test) {
                    System.out.println("Is not inside the widget");
                }
                return false;
            }
        }

        /**
         * Clamps the requested centre y, then places the knob on the circle: with Y = 160 − y, x =
         * 145 − √(125² − Y²) keeps it on the left side. The angle is 60° − asin(Y / 125), and the
         * hour count is that angle's share of 120° times 23, rounded with Math.rint. At centre
         * height Y = 0, so the angle is 60°, 60 / 120 × 23 = 11.5, and rounding half to even gives
         * 12.
         */
        private void moveHourSlider(double newHYPos){
            if(newHYPos < HourArcMinY) {
                HourArcButtonYCen = HourArcMinY;
                HourArcButtonYPos = HourArcButtonYCen - HourArcButtonRadius;
            } else if (newHYPos > HourArcMaxY) {
                HourArcButtonYCen = HourArcMaxY;
                HourArcButtonYPos = HourArcButtonYCen - HourArcButtonRadius;
            } else {
                HourArcButtonYCen = newHYPos;
                HourArcButtonYPos = HourArcButtonYCen - HourArcButtonRadius;
            }
            // The clamp above keeps |Y| at about 108.25 or less, below the radius, so the square
            // root and asin never receive out-of-range arguments.
            double YFromCentreOfCircle = (HourArcYPos + HourArcRadius) - HourArcButtonYCen;
            double XFromCentreOfCircle = Math.sqrt(Math.pow(HourArcRadius,2) - Math.pow(YFromCentreOfCircle,2));
            /*
              145 is the X position of the centre of the hour arc's
              circle: 20 + 125.
            */
            HourArcButtonXCen = 145.0 - XFromCentreOfCircle;
            HourArcButtonXPos = HourArcButtonXCen - HourArcButtonRadius;
            HourAngle = 60.0 - Math.toDegrees(Math.asin(YFromCentreOfCircle/HourArcRadius));
            HoursSelected = Math.rint((HourAngle / HourArcExtent) * HoursRepresented);
            // Pads to two digits, so 7 hours shows as 07.
            if(HoursSelected < 10) {
                HourString = new String("0" + Integer.toString((int)HoursSelected));
            } else {
                HourString = new String(Integer.toString((int)HoursSelected));
            }
            if(test) {
                System.out.println("HourAngle = " + HourAngle
                               + ", HoursSelected = " + HoursSelected
                               + ", HourString = " + HourString);
            }
            
            // The vector (−GPHYOffset, GPHXOffset) is perpendicular to the radius through the
            // knob, so the knob's gradient runs along the arc's tangent over one knob radius.
            GPHXOffset = HourRadiusRatio * XFromCentreOfCircle;
            GPHYOffset = HourRadiusRatio * YFromCentreOfCircle;
        }

        /**
         * Uses the same mapping as moveHourSlider, mirrored to the right of the minute circle's
         * centre, with 0 minutes at the top and 59 at the bottom. A centre y of 160 gives Y = 0,
         * an angle of 60° and 60 / 120 × 59 = 29.5, which rint rounds to 30.
         */
        private void moveMinuteSlider(double newMYPos){
            if(newMYPos < MinuteArcMinY) {
                MinuteArcButtonYCen = MinuteArcMinY;
                MinuteArcButtonYPos = MinuteArcButtonYCen - MinuteArcButtonRadius;
            } else if (newMYPos > MinuteArcMaxY) {
                MinuteArcButtonYCen = MinuteArcMaxY;
                MinuteArcButtonYPos = MinuteArcButtonYCen - MinuteArcButtonRadius;
            } else {
                MinuteArcButtonYCen = newMYPos;
                MinuteArcButtonYPos = MinuteArcButtonYCen - MinuteArcButtonRadius;
            }

            double YFromCentreOfCircle = (MinuteArcYPos + MinuteArcRadius) - MinuteArcButtonYCen;
            double XFromCentreOfCircle = Math.sqrt(Math.pow(MinuteArcRadius,2) - Math.pow(YFromCentreOfCircle,2));
            // MinuteArcRadius serves as the circle centre's x, 0 + 150, which holds only while
            // MinuteArcXPos is 0.
            MinuteArcButtonXCen = MinuteArcRadius + XFromCentreOfCircle;
            MinuteArcButtonXPos = MinuteArcButtonXCen - MinuteArcButtonRadius;
            MinuteAngle = 60.0 - Math.toDegrees(Math.asin(YFromCentreOfCircle/MinuteArcRadius));
            MinutesSelected = Math.rint((MinuteAngle / MinuteArcExtent) * MinutesRepresented);
            if(MinutesSelected < 10) {
                MinuteString = new String("0" + Integer.toString((int)MinutesSelected));
            } else {
                MinuteString = new String(Integer.toString((int)MinutesSelected));
            }
            if(test) {
                System.out.println("MinuteAngle = " + MinuteAngle
                               + ", MinutesSelected = " + MinutesSelected
                               + ", MinuteString = " + MinuteString);
            }

            // The vector (GPMYOffset, GPMXOffset) is perpendicular to the knob's radius, which
            // makes the minute knob's gradient tangent to its arc.
            GPMXOffset = MinuteRadiusRatio * XFromCentreOfCircle;
            GPMYOffset = MinuteRadiusRatio * YFromCentreOfCircle;

        }

        /**
         * Only a complete click fires a button, and it acts on the hover flag from the last move,
         * not on the click's own position. Every other mouse event, including the press that
         * starts a drag, goes to processMouseMotionEvent.
         */
        public void processMouseEvent(MouseEvent e) {
            if (e.getID() == MouseEvent.MOUSE_CLICKED) {
                // A click on one of the buttons triggers its action.
                ClickedTime = Calendar.getInstance();
                ClickedTimeLong = ClickedTime.getTimeInMillis();
                if(setOver) {
                    SetButtonPressed(ClickedTimeLong);
                } else if(clearOver) {
                    ClearButtonPressed();
                } else if(closeOver) {
                    CloseButtonPressed();
                }
            
            } else {
                processMouseMotionEvent(e);
            }
        }

        /**
         * Converts the selected hours and minutes to milliseconds: 1 hour 30 minutes gives
         * 3,600,000 + 1,800,000 = 5,400,000. Both counts are whole numbers from rint, so the cast
         * to long after the sum loses nothing. The knobs stay where they are.
         */
        private void SetButtonPressed(long clickedTime){
            if(test) {
                System.out.println("Set Button Pressed");
            }
            if(test) {
                System.out.println("Time sent is "
                               + (int) ((HoursSelected * 60) + MinutesSelected));
            }
            cdpDS.SetCountDownTime(
                                   (long)(HoursSelected * 3600000.0
                                           + MinutesSelected * 60000.0), clickedTime
                                     );
        }

        /**
         * Moves both knobs one pixel per pass toward the top, recomputing each knob and then
         * painting after a 7 ms sleep. From a click this runs on the event dispatch thread, so a
         * plain repaint would not show until the loop returned; paintImmediately draws each pass
         * at once, and input waits meanwhile. From the bottom, the minute knob needs about 260
         * passes, roughly 1.8 seconds.
         */
        private void ClearButtonPressed(){
            boolean hourMoving = true;
            boolean minuteMoving = true;
            if(test) {
                System.out.println("Clear Button Pressed");
            }
            // The loop continues while either knob is still moving; a knob that has already
            // arrived is held at its minimum.
            while(hourMoving|minuteMoving) {
                if(test) {
                    System.out.println("MinuteArcButtonYCen is " + MinuteArcButtonYCen);
                }
                if(test) {
                    System.out.println("MinuteArcMinY is " + MinuteArcMinY);
                }
                if(test) {
                    System.out.println("HourArcButtonYCen is " + HourArcButtonYCen);
                }
                if(test) {
                    System.out.println("HourArcMinY is " + HourArcMinY);
                }
                if(MinuteArcButtonYCen > MinuteArcMinY + 1) {
                    MinuteArcButtonYCen -= 1;
                } else {
                    MinuteArcButtonYCen = MinuteArcMinY;
                    minuteMoving = false;
                }
                if(HourArcButtonYCen > HourArcMinY + 1) {
                    HourArcButtonYCen -= 1;
                } else {
                    HourArcButtonYCen = HourArcMinY;
                    hourMoving = false;
                }
                // Recomputing from the new y on each pass makes the digits count down during the
                // animation.
                moveMinuteSlider(MinuteArcButtonYCen);
                moveHourSlider(HourArcButtonYCen);
                try {
                    Thread.sleep(7);
                } catch (Exception e) {}

                // Paints the whole 320 by 320 panel synchronously so that each pass is visible
                // before the next sleep.
                this.paintImmediately(0,0,cdpWidth,cdpHeight);
            }
        }

        /**
         * Hides the frame through hidecdp; the knobs keep their positions.
         */
        private void CloseButtonPressed() {
            if(test) {
                System.out.println("Close Button Pressed");
            }
            setOver = false;
            clearOver = false;
            closeOver = false;
            hidecdp();
        }

        /**
         * Draws in layers: the arc paths, the knobs, the three buttons, their captions and the
         * large digits, then the hover outlines last so they sit on top. super.paintComponent
         * fills the background first, which clears the previous frame.
         */
        public void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            super.paintComponent(g2);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(cdpCSF.getSliderPathColor());
            g2.setStroke(cdpCSF.getSliderPathStroke());
            g2.draw(new Arc2D.Double(HourArcXPos, HourArcYPos, HourArcRadius * 2,
                                     HourArcRadius * 2, HourArcStartAngle,
                                     HourArcExtent, Arc2D.OPEN));
            g2.draw(new Arc2D.Double(MinuteArcXPos, MinuteArcYPos, MinuteArcRadius * 2,
                                     MinuteArcRadius * 2, MinuteArcStartAngle,
                                     MinuteArcExtent, Arc2D.OPEN));
            // The knob gradient starts one knob radius from the centre along the tangent and ends
            // at the centre. Because it is cyclic, it repeats across the knob from edge colour to
            // centre colour and back.
            HourArcButtonFill = new GradientPaint((float)(HourArcButtonXCen - GPHYOffset),
                                                  (float)(HourArcButtonYCen + GPHXOffset),
                                                  cdpCSF.getButtonColorEdge(),
                                                  (float)HourArcButtonXCen,
                                                  (float)HourArcButtonYCen,
                                                  cdpCSF.getButtonColorCentre(),
                                                  true);
            g2.setPaint(HourArcButtonFill);
            g2.fill(new Ellipse2D.Double(HourArcButtonXPos, HourArcButtonYPos, HourArcButtonRadius * 2,
                                         HourArcButtonRadius * 2));
            MinuteArcButtonFill = new GradientPaint((float)(MinuteArcButtonXCen + GPMYOffset),
                                                    (float)(MinuteArcButtonYCen + GPMXOffset),
                                                    cdpCSF.getButtonColorEdge(),
                                                    (float)MinuteArcButtonXCen, (float)MinuteArcButtonYCen,
                                                    cdpCSF.getButtonColorCentre(),
                                                    true);
            g2.setPaint(MinuteArcButtonFill);
            g2.fill(new Ellipse2D.Double(MinuteArcButtonXPos, MinuteArcButtonYPos, MinuteArcButtonRadius * 2,
                                         MinuteArcButtonRadius * 2));

            // Each button gradient runs vertically from the top of its circle to its centre and,
            // being cyclic, mirrors back to the edge colour below the centre.
            SetButtonFill = new GradientPaint((float)(SetButtonXPos + SetButtonRadius),
                                              (float)SetButtonYPos,
                                              cdpCSF.getButtonColorEdge(),
                                              (float)(SetButtonXPos + SetButtonRadius),
                                              (float)(SetButtonYPos + SetButtonRadius),
                                              cdpCSF.getButtonColorCentre(),
                                              true);
            g2.setPaint(SetButtonFill);
            g2.fill(new Ellipse2D.Double(SetButtonXPos, SetButtonYPos, SetButtonRadius*2, SetButtonRadius*2));
            ClearButtonFill = new GradientPaint((float)(ClearButtonXPos + ClearButtonRadius),
                                              (float)ClearButtonYPos,
                                              cdpCSF.getButtonColorEdge(),
                                              (float)(ClearButtonXPos + ClearButtonRadius),
                                              (float)(ClearButtonYPos + ClearButtonRadius),
                                              cdpCSF.getButtonColorCentre(),
                                              true);
            g2.setPaint(ClearButtonFill);
            g2.fill(new Ellipse2D.Double(ClearButtonXPos, ClearButtonYPos, ClearButtonRadius*2,
                                         ClearButtonRadius*2));
            CloseButtonFill = new GradientPaint((float)(CloseButtonXPos + CloseButtonRadius),
                                              (float)CloseButtonYPos,
                                              cdpCSF.getButtonColorEdge(),
                                              (float)(CloseButtonXPos + CloseButtonRadius),
                                              (float)(CloseButtonYPos + CloseButtonRadius),
                                              cdpCSF.getButtonColorCentre(),
                                              true);
            g2.setPaint(CloseButtonFill);
            g2.fill(new Ellipse2D.Double(CloseButtonXPos, CloseButtonYPos, CloseButtonRadius*2,
                                         CloseButtonRadius*2));

            g2.setFont(cdpCSF.getSetButtonFont());
            g2.setColor(cdpCSF.getTextColor());
            // Each caption is centred on its button: x is the centre minus half the measured
            // width, and the baseline is the centre plus a quarter of the font height, which
            // lowers the text towards the middle.
            g2.drawString(BuT1String, (((int)(SetButtonXPos)) + (int)(SetButtonRadius)) - (BuT1Width/2),
                          (((int)(SetButtonYPos)) + (int)(SetButtonRadius)) + (SetButtonFontHeight/4));
            g2.setFont(cdpCSF.getButtonFont());
            g2.drawString(BuT2String, (((int)(ClearButtonXPos)) + (int)(ClearButtonRadius)) - (BuT2Width/2),
                          (((int)(ClearButtonYPos)) + (int)(ClearButtonRadius)) + (ButtonFontHeight/4));
            g2.drawString(BuT3String, (((int)(CloseButtonXPos)) + (int)(CloseButtonRadius)) - (BuT3Width/2),
                          (((int)(CloseButtonYPos)) + (int)(CloseButtonRadius)) + (ButtonFontHeight/4));
            // hourString and minuteString are the localised captions; HourString and MinuteString,
            // which differ only in case, are the selected numbers.
            g2.drawString(hourString, HourTextXPos, HourTextYPos);
            g2.drawString(minuteString, MinuteTextXPos, MinuteTextYPos);

            g2.setColor(cdpCSF.getTextColor());
            g2.setFont(cdpCSF.getTimeFont());
            g2.drawString(HourString, HourStringXPos, HourStringYPos);
            g2.setColor(cdpCSF.getTextColor());
            g2.setFont(cdpCSF.getTimeFont());
            g2.drawString(MinuteString, MinuteStringXPos, MinuteStringYPos);

            // Hover outlines use the edge colour; the knobs use the button outline stroke and the
            // three buttons use the hub marker stroke.
            g2.setColor(cdpCSF.getButtonColorEdge());
            g2.setStroke(cdpCSF.getButtonOutlineStroke());
            if(hourOver) {
                g2.draw(new Ellipse2D.Double(HourArcButtonXPos, HourArcButtonYPos,
                                             HourArcButtonRadius * 2, HourArcButtonRadius * 2));
            }
            if(minuteOver) {
                g2.draw(new Ellipse2D.Double(MinuteArcButtonXPos, MinuteArcButtonYPos,
                                             MinuteArcButtonRadius * 2, MinuteArcButtonRadius * 2));
            }
            g2.setStroke(cdpCSF.getHubMarkerStroke());
            if(setOver) {
                g2.draw(new Ellipse2D.Double(SetButtonXPos, SetButtonYPos, SetButtonRadius * 2,
                                             SetButtonRadius * 2));
            }
            if(clearOver) {
                g2.draw(new Ellipse2D.Double(ClearButtonXPos, ClearButtonYPos, ClearButtonRadius * 2,
                                             ClearButtonRadius * 2));
            }
            if(closeOver) {
                g2.draw(new Ellipse2D.Double(CloseButtonXPos, CloseButtonYPos, CloseButtonRadius * 2,
                                             CloseButtonRadius * 2));
            }
        }
    }
}
