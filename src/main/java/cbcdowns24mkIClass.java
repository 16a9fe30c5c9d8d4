/*
 * A fixed-size Swing window shows a 24-hour analogue countdown dial with a digital readout and
 * coloured pips, all driven by a 50 ms Swing Timer. Each tick calls DrawSpace.recalculate. It
 * reads the wall clock and advances one of three modes: a 3-second swing of the hands to a newly
 * set duration, a running countdown, or a 3-second sweep back to zero. It then rebuilds the hand
 * shapes and asks for a repaint, and paintComponent only draws the state that recalculate left in
 * the panel's fields. Mouse movement records which of four round hot spots (hub, start/stop,
 * reset, set) is under the pointer, and a click acts on that record. A new duration enters through
 * the public SetCountDownTime, and colours, strokes and fonts come from one shared
 * ColoursStrokesFonts object.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Owns the pieces every part of the clock uses and creates them in an order the panel relies on:
 * csf and messages must exist before DrawSpace is constructed, because DrawSpace reads both in its
 * field initializers, and the timer starts only once the panel is in the window.
 */
class cbcdowns24mkIClass extends JFrame {
	
	/**
	 * The only drawing surface; the timer drives it through recalculate, and it is also passed to
	 * the CountDownPanel.
	 */
	DrawSpace ClockFace;
	
	URL url;
	/**
	 * Stays null if the image cannot be read, since the IOException below is caught and ignored.
	 */
	BufferedImage cbLogo;
	/**
	 * Most dial radii are FaceSize times a ratio, halved; for example, the outer ring radius is
	 * 570 * 0.90 / 2 = 256.5.
	 */
	final int FaceSize = 570; 		/* diameter of clock face in pixels */
	final double CentrePOffset = 15.0;
	/**
	 * Pixel coordinate used as both x and y of the dial centre; every hand, tick, number and pip
	 * position is an offset from it.
	 */
	final double CentreP = 270.0; 
	final int WindowBorder = 4, WindowBanner = 23;	/* Window Border and Banner */

	

	/**
	 * Shared colour, stroke and font source; DrawSpace field initializers call its getters while
	 * the panel is being built, so it must be assigned first.
	 */
	ColoursStrokesFonts csf;
	/**
	 * Both helper panels are created later on the event thread and start hidden; a hub click shows
	 * aip and the set button shows cdp.
	 */
	ApplicationInformationPanel aip;
	CountDownPanel cdp;

	/**
	 * A Swing Timer, so TimingTaskPerformer runs on the event-dispatch thread, which also paints
	 * and delivers mouse events; recalculate, the mouse handlers and paintComponent therefore all
	 * touch the panel's fields from that one thread.
	 */
	Timer ClockMechanism;
	/**
	 * At 50 ms there are about 20 recalculations a second, and the readout and hands move in steps
	 * of that size.
	 */
	final int ClockTickFrequency = 50; 	/* Clock Tick Frequency in Milliseconds */

	/**
	 * Each tick only recalculates; the repaint is requested at the end of recalculate.
	 */
	ActionListener TimingTaskPerformer = 
		new ActionListener() {
		public void actionPerformed(ActionEvent event) {
			ClockFace.recalculate();
		}
	};
	
	/**
	 * Bundle picked by determineLocale; DrawSpace reads the button labels and the lap word from it
	 * when it is built.
	 */
	ResourceBundle messages; /* Localization */
	
	public cbcdowns24mkIClass() {
		
		super("chronoblue - COUNTDOWN S24");

		/* Window Listener */
				addWindowListener(
				    new WindowAdapter() {
                		// Closing the window ends the whole JVM, so the timer and the hidden
                		// helper panels end with it.
                		public void windowClosing(WindowEvent event) {
                    		System.exit(0);
                		}
            		}
				);
				
		/******************************************************************/
		/** LOAD CLOCK LOGO **/
		/******************************************************************/	
		url = this.getClass().getClassLoader().getResource("cbcdownlogov01p0148s.png");
		// The image is looked up on the class path; a read failure is swallowed here, leaving
		// cbLogo null for paintComponent.
		try {
			cbLogo=ImageIO.read(url);
		} catch (IOException ioe) {
		}
				
		/******************************************************************/
		/** CREATE AND DISPLAY CHRONOBLUE COUNTDOWN S24 - Mark I Clock */
		/******************************************************************/

		/* CREATE COLOURS STROKES FONTS */
		csf = new ColoursStrokesFonts(3,true);
		// invokeLater only queues this task, so aip and cdp stay null until the event thread runs
		// it; the clicks that show them depend on these tasks having run.
		SwingUtilities.invokeLater( 
		    new Runnable() {
		        public void run() {
		        	aip = new ApplicationInformationPanel(csf);
		           	aip.setVisible(false);
		        }
		    }
		);
		SwingUtilities.invokeLater( 
			    new Runnable() {
			        public void run() {
			        	// Receives whatever ClockFace holds when this task runs; ClockFace is
			        	// assigned further down in this constructor.
			        	cdp = new CountDownPanel(csf,ClockFace,0);
			           	cdp.setVisible(false);
			        }
			    }
			);
		/* Localization */
		this.messages = ResourceBundle.getBundle("TCMessagesBundle", determineLocale());
		
		// Created after csf and messages, because DrawSpace's field initializers call csf getters
		// and messages.getString; built any earlier, it would fail with a NullPointerException.
		ClockFace = new DrawSpace();
		getContentPane().add(ClockFace);
		// 570 + 2 * 4 = 578 pixels wide and 23 + 570 + 4 = 597 high, leaving room for the frame's
		// border and title bar around the face.
		setSize(FaceSize + 2 * WindowBorder, WindowBanner + FaceSize + WindowBorder);
		// Every position in DrawSpace is a fixed pixel value, and the frame is locked to this
		// size.
		setResizable(false);
		setVisible(true);
		// Started last, once ClockFace exists, because every tick dereferences it.
		ClockMechanism = new Timer(ClockTickFrequency, TimingTaskPerformer); 
		ClockMechanism.start();

	}
	/*****************************************************************************/
	/* Localization - French, Spanish, otherwise English */
	private Locale determineLocale() {
		// Only the language of the default locale is compared, and the result is a language-only
		// Locale, so fr_CA still maps to fr and any language other than French or Spanish falls
		// back to en.
		final String french = "fr";
		final String spanish = "es";
		final String english = "en";
		Locale currentLocale;
		
		currentLocale = Locale.getDefault();

		if(french.equals(currentLocale.getLanguage()) )
		{	return(new Locale(french));  }
		else {	if(spanish.equals(currentLocale.getLanguage())) 
		{	return(new Locale(spanish));  }
   		else {	return(new Locale(english));  }
	     }

	}

	
	/*******************************************************************************/
	/* class to do all drawing */
	/*******************************************************************************/ 
	
	class DrawSpace extends JPanel {
		
		
		/******************************************************************/
		/** CREATE CHRONOBLUE COUNTDOWN S24 MARK I CLOCK */
		/******************************************************************/
		/******************************************************************/
		/** CREATE STRINGS */
		String chronoText = "chrono";
		/**
		 * chronoText and blueText are drawn side by side in two colours on the first description
		 * line; typeText and markText go on their own lines below.
		 */
		String blueText = "blue";
		String typeText = "COUNTDOWN S24";
		String markText = "Mark I";

		/**
		 * Metrics are taken once, as field initializers, so csf must already be assigned; every
		 * later centring step reuses them.
		 */
		FontMetrics MinuteFontMetrics = getFontMetrics(csf.getMinuteFont());
		FontMetrics HourFontMetrics = getFontMetrics(csf.getHourFont());
		FontMetrics chronoblueFontMetrics = getFontMetrics(csf.getchronoblueFont());
		FontMetrics LocationFontMetrics = getFontMetrics(csf.getLocationFont());
		FontMetrics TypeFontMetrics = getFontMetrics(csf.getTypeFont());
		FontMetrics MarkFontMetrics = getFontMetrics(csf.getMarkFont());
		FontMetrics TimedFontMetrics = getFontMetrics(csf.getTimedFont());
		FontMetrics LapFontMetrics = getFontMetrics(csf.getLapFont());

		int chronoTextHeight = chronoblueFontMetrics.getHeight();
		int blueTextHeight = chronoblueFontMetrics.getHeight();
		int typeTextHeight = TypeFontMetrics.getHeight();
		int markTextHeight = MarkFontMetrics.getHeight();
		
		/**
		 * Widths drive horizontal centring: chrono and blue are centred as one combined word, and
		 * typeText and markText each on their own.
		 */
		int chronoTextWidth = chronoblueFontMetrics.stringWidth(chronoText);
		int blueTextWidth = chronoblueFontMetrics.stringWidth(blueText);
		int typeTextWidth = TypeFontMetrics.stringWidth(typeText);
		int markTextWidth = MarkFontMetrics.stringWidth(markText);
		
		/******************************************************************/
		/** CREATE VARIABLES */

		Calendar TimeNow;
		/**
		 * HourNow and MinuteNow hold the whole hours and minutes of the remaining time, from long
		 * division; SecondNow holds the rest in seconds, fraction included.
		 */
		double HourNow = 0.0, MinuteNow = 0.0, SecondNow = 0.0; 
		/**
		 * The same split for a duration passed to SetCountDownTime; it builds the readout when the
		 * set animation ends.
		 */
		double HourNowToSet = 0.0, MinuteNowToSet = 0.0, SecondNowToSet = 0.0;; 
		double MillisecondNow = 0.0;
		long TimeNowLong = 0; 
		/**
		 * The hour part always carries a sign column (a space, or + once the countdown has run
		 * past zero), so TimedString reads like ' 00:00:00.0' or '+00:01:05.5'.
		 */
		String HourNowString = " 00", MinuteNowString = "00", SecondNowString = "00.00", TimedString = " 00:00:00.0";
		/**
		 * End index for the seconds substring, at most 5, so the readout keeps at most two
		 * decimals of seconds.
		 */
		int SecondStringEnd = 5;
		
		/**
		 * StartTimeLong is the wall-clock ms of the latest start press; CountdownTimeLong is the
		 * set duration in ms and becomes 0 after a reset.
		 */
		long StartTimeLong = 0, CountdownTimeLong = 0;
		boolean CountingDown = false; 
		long EndTimeLong = 0;
		
		/**
		 * Milliseconds left of the reset sweep, recomputed on each tick.
		 */
		double ResetTimeLeft = 0.0; 
		long ResetTimeLong = 0;

		/**
		 * Milliseconds since the set animation's start time; the animation ends when this reaches
		 * TimeToSet.
		 */
		double SetTimeUsed = 0.0; 
		long SetTimeLong = 0;
 
		/**
		 * Run time builds up across start/stop cycles: ElapsedNowTimeLong is the current run,
		 * ElapsedPreviouslyTimeLong the sum of earlier runs, and DisplayTimeLong the remaining
		 * time, which turns negative once the countdown overruns.
		 */
		long ElapsedNowTimeLong = 0, ElapsedPreviouslyTimeLong = 0, DisplayTimeLong = 0;

		/**
		 * While true, paintComponent draws a lap line and LapString and reads LapHandCoord, so
		 * that point must be set whenever LapOn is true.
		 */
		boolean LapOn = false; 
		String LapString = "Lap: 00:00:00.00";
		Point2D.Double LapHandCoord;
		Calendar ClickedTime; 
		long ClickedTimeLong = 0;

		/**
		 * Length in ms of the animation that swings the hands to a newly set duration; the per-ms
		 * set increments divide by it.
		 */
		final long TimeToSet = 3000;
		boolean Setting = false; 

		/**
		 * Length in ms of the sweep back to zero after a reset press.
		 */
		final long TimeToReset = 3000;
		boolean Resetting = false; 
		
		/* variables for hands */
		double TotalSeconds = 0, TotalMinutes = 0, TotalHours = 0; 	/* Actual Elapsed Times */
		/**
		 * Fractional totals of a newly set duration; CalculateTheorHandAnglesToSet turns them into
		 * target angles.
		 */
		double TotalSecondsToSet = 0, TotalMinutesToSet = 0, TotalHoursToSet = 0;

		/**
		 * Theoretical angles in radians: 0 means the hand points at the top of the dial, and they
		 * grow clockwise, one turn per 60 s, 60 min or 24 h.
		 */
		double TheorSecondAngleRadians = 0, TheorMinuteAngleRadians = 0, TheorHourAngleRadians = 0;
		double TheorSecondAngleRadiansToSet = 0, TheorMinuteAngleRadiansToSet = 0, TheorHourAngleRadiansToSet = 0;
		/**
		 * Angles captured when a set begins; the animation moves linearly from these, not from the
		 * angle of the previous tick.
		 */
		double TheorMinuteAngleRadiansInitial = 0, TheorHourAngleRadiansInitial = 0, TheorSecondAngleRadiansInitial = 0;
		/**
		 * Screen angles after CalculateHandAngles, the form the rotation code uses, in which 0
		 * points right.
		 */
		double MinuteAngleRadians = 0, HourAngleRadians = 0, SecondAngleRadians = 0; /* Screen Angles */
		/**
		 * Radians per millisecond, filled by either CalculateSetIncrements or
		 * CalculateResetIncrements; the two animations can share these because neither can start
		 * while the other is running.
		 */
		double MinuteAngleRadiansIncrement = 0, HourAngleRadiansIncrement = 0, SecondAngleRadiansIncrement = 0;

		/**
		 * Scratch results of the rotation, reused for every hand point.
		 */
		double NewX, NewY;
		
		/* Relative geometry of the Dial - Ratios of this Diameter */
		double MinuteTickStartRatio = 0.74, MinuteTickEndRatio = 0.69;
		/**
		 * Ratios are of the full diameter and are halved when used as radii: minute ticks run from
		 * 570 * 0.74 / 2 = 210.9 to 196.65 pixels from the centre, and hour ticks reach further
		 * in, to 185.25.
		 */
		double HourTickStartRatio = 0.74, HourTickEndRatio = 0.65;
		/**
		 * Ring diameters are 513, 427.5 and 342 pixels (570 times 0.90, 0.75 and 0.60).
		 */
		double OuterCircleRatio = 0.90;
		double MiddleCircleRatio = 0.75;
		double InnerCircleRatio = 0.60;
		/**
		 * Minute numbers sit on radius 233.7 and hour numbers on radius 151.05.
		 */
		double MinuteNumbersRatio = 0.82;
		double HourNumbersRatio = 0.53;
		double Desc1YRatio = 0.23;
		double Desc2YRatio = 0.16;
		double Desc3YRatio = 0.10;
		/**
		 * Baselines of the three description lines, measured up from the centre: 270 - 0.23 * 270
		 * = 207.9 truncates to 207, and the other two give 226 and 243.
		 */
		int Desc1YCoord = (int)(CentreP - Desc1YRatio * CentreP);
		int Desc2YCoord = (int)(CentreP - Desc2YRatio * CentreP);
		int Desc3YCoord = (int)(CentreP - Desc3YRatio * CentreP);
		
		/*Logo Coords */
		int logoXCoord = 246;
		/**
		 * Top of the logo image: 207 - 48 - 20 = 139, above the first description line.
		 */
		int logoYCoord = Desc1YCoord - 48 - 20;
		
		/* Relative Geometry of Hands */
		/* Hour Hand */
		double HStemWidthRatio = 0.012, HHeadWidthRatio = 0.024;
		/**
		 * Hour hand in pixels: half-width 6.84 along the stem and 13.68 at the arrowhead base,
		 * stem length 114, tip 136.8 from the centre.
		 */
		double HStemLengthRatio = 0.20, HHeadLengthRatio = 0.04;
		/* Minute Hand */
		double MStemWidthRatio = 0.0075, MHeadWidthRatio = 0.015;
		/**
		 * Minute hand: half-width 4.275 along the stem and 8.55 at the arrowhead base, stem length
		 * 171, tip at 193.8.
		 */
		double MStemLengthRatio = 0.30, MHeadLengthRatio = 0.04;
		/* Second Hand */
		double SStemLengthRatio = 0.35;
		/* Hub */
		double HubDiameterRatio = 0.07;
		
		/* Constants */
		final int TIME = 0, DEGREES = 1, RADIANS = 2,  SINE = 3, COSINE = 4;
		/**
		 * The long versions give truncating integer division for whole hours and minutes; the
		 * double versions give fractional totals and seconds.
		 */
		final long MILLISINSECONDL = 1000L, MILLISINMINUTEL = 60000L, MILLISINHOURL = 3600000L;
		final double MILLISINSECOND = 1000.0, MILLISINMINUTE = 60000.0, MILLISINHOUR = 3600000.0;
		/**
		 * Denominators that turn time into fractions of a turn; the hour hand uses HOURSINDAY, so
		 * it turns once every 24 hours.
		 */
		final double SECONDSINHOUR = 3600.0, SECONDSINMINUTE = 60.0, MINUTESINHOUR = 60.0, HOURSINDAY = 24.0;

		/* Minute Hand */
		/*		{x,y,dial location of point after rotation*/
		Point2D.Double[] MinuteHandCoords = {		
			new Point2D.Double(0.0, 									0.0),
			new Point2D.Double(0.0, 					 FaceSize * MStemWidthRatio),
			new Point2D.Double(0.0, 					-FaceSize * MStemWidthRatio),

			new Point2D.Double(FaceSize * MStemLengthRatio,				FaceSize * MStemWidthRatio),
			new Point2D.Double(FaceSize * MStemLengthRatio,			   -FaceSize * MStemWidthRatio),

			new Point2D.Double(FaceSize * MStemLengthRatio,				FaceSize * MHeadWidthRatio),
			new Point2D.Double(FaceSize * MStemLengthRatio,			   -FaceSize * MHeadWidthRatio),

			new Point2D.Double(FaceSize * (MStemLengthRatio + MHeadLengthRatio),	        0.0)
		};
				
		/**
		 * Rotated, screen-placed copies of MinuteHandCoords, overwritten on every tick rather than
		 * reallocated. The source points describe the hand lying along +x from a pivot at the
		 * origin: index 0 is the pivot, 1 and 2 the stem's base corners, 3 and 4 its far corners,
		 * 5 and 6 the wider arrowhead base, and 7 the tip.
		 */
		Point2D.Double[] MinuteHandRotated = {		
			new Point2D.Double(0.0, 									0.0),
			new Point2D.Double(0.0,										0.0),
			new Point2D.Double(0.0,								        0.0),

			new Point2D.Double(0.0,										0.0),
			new Point2D.Double(0.0,										0.0),

			new Point2D.Double(0.0,										0.0),
			new Point2D.Double(0.0,   									0.0),

			new Point2D.Double(0.0,										0.0)
		};
			
		/* Hour Hand */
		/*		{x,y,dial location of point after rotation*/
		Point2D.Double[] HourHandCoords = {		
			new Point2D.Double(0.0, 									0.0),
			new Point2D.Double(0.0, 					    FaceSize * HStemWidthRatio),
			new Point2D.Double(0.0, 					   -FaceSize * HStemWidthRatio),

			new Point2D.Double(FaceSize * HStemLengthRatio,				FaceSize * HStemWidthRatio),
			new Point2D.Double(FaceSize * HStemLengthRatio,				  -FaceSize * HStemWidthRatio),

			new Point2D.Double(FaceSize * HStemLengthRatio,				FaceSize * HHeadWidthRatio),
			new Point2D.Double(FaceSize * HStemLengthRatio,				  -FaceSize * HHeadWidthRatio),

			new Point2D.Double(FaceSize * (HStemLengthRatio + HHeadLengthRatio),	        0.0)
		};
				
		/**
		 * Same point layout as the minute hand arrays, with the hour hand's sizes.
		 */
		Point2D.Double[] HourHandRotated = {		
			new Point2D.Double(0.0, 									0.0),
			new Point2D.Double(0.0,								   	    0.0),
			new Point2D.Double(0.0, 								    0.0),

			new Point2D.Double(0.0,										0.0),
			new Point2D.Double(0.0,										0.0),

			new Point2D.Double(0.0,										0.0),
			new Point2D.Double(0.0,								        0.0),

			new Point2D.Double(0.0,										0.0)
		};

		/**
		 * Reused outlines; recalculate resets each one before rebuilding it, or the old outline
		 * would remain in the path.
		 */
		GeneralPath MinuteHand = new GeneralPath(), HourHand = new GeneralPath();

		/**
		 * Second hand tip lying along +x at 199.5 pixels; it is drawn as one line from this point,
		 * once rotated, to the centre.
		 */
		Point2D.Double SecondHandCoord = new Point2D.Double(FaceSize * SStemLengthRatio, 			0.0);
		/**
		 * Starts at the centre, so a paint before the first tick draws a second hand of zero
		 * length.
		 */
		Point2D.Double SecondHandRotated = new Point2D.Double(CentreP, 		 						CentreP);

		/* Tick Marks - tick number, ticks clockwise from vertical 12 o'clock*/
		/*		{tn, tick angle in degrees, tick angle in radians, sine of angle, cosine of angle}*/
		double [][] MinuteTicks = {	{1.0, 276.0, 4.817108736, -0.994521895, 0.104528463},
									{2.0, 282.0, 4.921828491, -0.978147601, 0.207911691},
									{3.0, 288.0, 5.026548246, -0.951056516, 0.309016994},
									{4.0, 294.0, 5.131268001, -0.913545458, 0.406736643},
									{6.0, 306.0, 5.340707511, -0.809016994, 0.587785252},
									{7.0, 312.0, 5.445427266, -0.743144825, 0.669130606},
									{8.0, 318.0, 5.550147021, -0.669130606, 0.743144825},
									{9.0, 324.0, 5.654866776, -0.587785252, 0.809016994},
									{11.0, 336.0, 5.864306287, -0.406736643, 0.913545458},
									{12.0, 342.0, 5.969026042, -0.309016994, 0.951056516},
									{13.0, 348.0, 6.073745797, -0.207911691, 0.978147601},
									{14.0, 354.0, 6.178465552, -0.104528463, 0.994521895},
									{16.0, 6.0, 0.104719755, 0.104528463, 0.994521895},
									{17.0, 12.0, 0.20943951, 0.207911691, 0.978147601},
									{18.0, 18.0, 0.314159265, 0.309016994, 0.951056516},
									{19.0, 24.0, 0.41887902, 0.406736643, 0.913545458},
									{21.0, 36.0, 0.628318531, 0.587785252, 0.809016994},
									{22.0, 42.0, 0.733038286, 0.669130606, 0.743144825},
									{23.0, 48.0, 0.837758041, 0.743144825, 0.669130606},
									{24.0, 54.0, 0.942477796, 0.809016994, 0.587785252},
									{26.0, 66.0, 1.151917306, 0.913545458, 0.406736643},
									{27.0, 72.0, 1.256637061, 0.951056516, 0.309016994},
									{28.0, 78.0, 1.361356817, 0.978147601, 0.207911691},
									{29.0, 84.0, 1.466076572, 0.994521895, 0.104528463},

									{31.0, 96.0, 1.675516082, 0.994521895, -0.104528463},
									{32.0, 102.0, 1.780235837, 0.978147601, -0.207911691},
									{33.0, 108.0, 1.884955592, 0.951056516, -0.309016994},
									{34.0, 114.0, 1.989675347, 0.913545458, -0.406736643},
									{36.0, 126.0, 2.199114858, 0.809016994, -0.587785252},
									{37.0, 132.0, 2.303834613, 0.743144825, -0.669130606},
									{38.0, 138.0, 2.408554368, 0.669130606, -0.743144825},
									{39.0, 144.0, 2.513274123, 0.587785252, -0.809016994},
									{41.0, 156.0, 2.722713633, 0.406736643, -0.913545458},
									{42.0, 162.0, 2.827433388, 0.309016994, -0.951056516},
									{43.0, 168.0, 2.932153143, 0.207911691, -0.978147601},
									{44.0, 174.0, 3.036872898, 0.104528463, -0.994521895},

									{46.0, 186.0, 3.246312409, -0.104528463, -0.994521895},
									{47.0, 192.0, 3.351032164, -0.207911691, -0.978147601},
									{48.0, 198.0, 3.455751919, -0.309016994, -0.951056516},
									{49.0, 204.0, 3.560471674, -0.406736643, -0.913545458},
									{51.0, 216.0, 3.769911184, -0.587785252, -0.809016994},
									{52.0, 222.0, 3.874630939, -0.669130606, -0.743144825},
									{53.0, 228.0, 3.979350695, -0.743144825, -0.669130606},
									{54.0, 234.0, 4.08407045, -0.809016994, -0.587785252},
									{56.0, 246.0, 4.29350996, -0.913545458, -0.406736643},
									{57.0, 252.0, 4.398229715, -0.951056516, -0.309016994},
									{58.0, 258.0, 4.50294947, -0.978147601, -0.207911691},
									{59.0, 264.0, 4.607669225, -0.994521895, -0.104528463},
									};
									
		/* Tick Marks - tick number, ticks clockwise from vertical 12 o'clock*/
		/*		{tn, tick angle in degrees, tick angle in radians, sine of angle, cosine of angle}*/
		/* this also gives the minute numbers for drawing, in steps of 5 */
		double [][] HourTicks = {	{5.0   , 300.0, 5.235987756 , -0.866025404, 0.5                },	
		                            {10.0   ,  330.0,  5.759586532,  -0.5,  0.866025404            },	
                                    {15.0   , 0.0, 0.0, 0.0, 1.0},                                                      
                                    {20.0  , 30.0, 0.523598776  ,  0.5 , 0.866025404},	
                                    {25.0    , 60.0, 1.047197551          , 0.866025404, 0.5                },
                                    {30.0   , 90.0, 1.570796327          , 1.0       , 0.0                    },	
                                    {35.0    , 120.0, 2.094395102         , 0.866025404, -0.5               },
                                    {40.0   , 150.0, 2.617993878        , 0.5       , -0.866025404 },	
                                    {45.0   , 180.0 , 3.141592654      , 0.0       , -1.0                   },	
                                    {50.0  , 210.0, 3.665191429        , -0.5, -0.866025404},	
                                    {55.0  , 240.0 , 4.188790205       , -0.866025404, -0.5               },
                                    {60.0  , 270.0, 4.71238898        , -1.0      , 0.0                    },
                                  };

		/*Array of Hour field tick marks for numbers used for drawing*/
		double [][] HourNums = {	{1.0	, 285.0, 4.974188368, -0.965925826, 0.258819045},	
									{2.0	, 300.0, 5.235987756, -0.866025404, 0.5},
									{3.0	, 315.0, 5.497787144, -0.707106781, 0.707106781},	
									{4.0	, 330.0, 5.759586532, -0.5, 0.866025404},
									{5.0	, 345.0, 6.021385919, -0.258819045, 0.965925826},
									{6.0	, 0.0, 0.0, 0.0, 1.0},	
									{7.0	, 15.0, 0.261799388, 0.258819045, 0.965925826},															
									{8.0	, 30.0, 0.523598776, 0.5    , 0.866025404},
									{9.0	, 45.0, 0.785398163, 0.707106781, 0.707106781},
									{10.0	, 60.0, 1.047197551, 0.866025404, 0.5},
									{11.0	, 75.0, 1.308996939, 0.965925826, 0.258819045},
									{12.0	, 90.0, 1.570796327, 1.0, 0.0},	
									{13.0	, 105.0, 1.832595715, 0.965925826, -0.258819045},															
									{14.0	, 120.0, 2.094395102, 0.866025404, -0.5                },
									{15.0	, 135.0, 2.35619449, 0.707106781, -0.707106781},	
									{16.0	, 150.0, 2.617993878, 0.5, -0.866025404},
									{17.0	, 165.0, 2.879793266, 0.258819045, -0.965925826},
									{18.0	, 180.0, 3.141592654, 0.0, -1.0},	
									{19.0	, 195.0, 3.403392041, -0.258819045, -0.965925826},															
									{20.0	, 210.0, 3.665191429, -0.5, -0.866025404},
									{21.0	, 225.0, 3.926990817, -0.707106781, -0.707106781},
									{22.0	, 240.0, 4.188790205, -0.866025404, -0.5},
									{23.0	, 255.0, 4.450589593, -0.965925826, -0.258819045},
									{24.0	, 270.0, 4.71238898, -1.0, 0.0}
									};


		/**
		 * Scratch pixel positions for ticks and numbers, rewritten on every paint.
		 */
		int inX, inY, outX, outY, fontXC, fontYC, fontXP, fontYP;

		/* Hub Parameters */
		final int MiddleSize = 20;
		/**
		 * Top-left of the hub hot spot's bounding square: 270 - 20 = 250, so IsInsideWidget treats
		 * it as a circle of radius 20 around the dial centre, matching the drawn hub of diameter
		 * 570 * 0.07 = 39.9.
		 */
		final double HubXPos = CentreP - MiddleSize, HubYPos = CentreP - MiddleSize;
	
		/**
		 * Cyclic vertical gradient from the edge colour at y 250 to the centre colour at y 270,
		 * repeating mirrored below the centre.
		 */
		GradientPaint HubButtonFill = new GradientPaint((float)(CentreP),(float)(HubYPos),csf.getButtonColorEdge(),
														(float)(CentreP),(float)(CentreP),csf.getButtonColorCentre(),true);												  
		
		/* Controls Border Parameters */
		final double ControlsBorderXPos = 445.0, ControlsBorderYPos = 438.0;
		/**
		 * Ring round the three buttons: top-left (445, 438), so its centre is (505, 498) with
		 * radius 60.
		 */
		final double ControlsBorderRadius = 60.0;
		
		/* Control Buttons Parameters */
		final double Gap1 = 1.0, Gap2 = 1.0, ButtonRadius = 25.0;
		/**
		 * Buttons are placed by the top-left of their bounding square, so the start button's
		 * centre is (480 + 25, 444 + 25) = (505, 469).
		 */
		final double StartButtonXPos = 480.0, StartButtonYPos = 444.0;

		/**
		 * Each button's gradient runs from its top edge to its centre and repeats, like the hub's.
		 */
		GradientPaint StartButtonFill = new GradientPaint((float)(StartButtonXPos + ButtonRadius), (float)StartButtonYPos, csf.getButtonColorEdge(),
										(float)(StartButtonXPos + ButtonRadius),	(float)(StartButtonYPos + ButtonRadius),	csf.getButtonColorCentre(),true);												  
		

		/**
		 * Reset button centre is (479, 514), lower left inside the ring.
		 */
		final double ResetButtonXPos = 454.0; 
		final double ResetButtonYPos = 489.0;
		GradientPaint ResetButtonFill = new GradientPaint((float)(ResetButtonXPos + ButtonRadius), (float)ResetButtonYPos, csf.getButtonColorEdge(),
														 (float)(ResetButtonXPos + ButtonRadius),	(float)(ResetButtonYPos + ButtonRadius),	csf.getButtonColorCentre(),true);												  

		/**
		 * Set button centre is (531, 514), lower right.
		 */
		final double SetButtonXPos = 506.0; 
		final double SetButtonYPos = 489.0;
		GradientPaint SetButtonFill = new GradientPaint((float)(SetButtonXPos + ButtonRadius), (float)SetButtonYPos, csf.getButtonColorEdge(),
														(float)(SetButtonXPos + ButtonRadius),	(float)(SetButtonYPos + ButtonRadius),	csf.getButtonColorCentre(),true);												  
														
		/**
		 * At most one of these is true; processMouseMotionEvent sets them, and the click handler
		 * and the highlights in paintComponent read them.
		 */
		boolean HubOver = false, StartOver = false, ResetOver = false, SetOver = false;


		/* Time Pips */
		final double GapRZ = 3.0, BaseInc = 4.0;
		/**
		 * Pips below the centre: BaseInc is the radius step of the nested seconds pips, and GapRZ
		 * the spacing between separate pips.
		 */
		final double OneMinTGRadius = 7.0, OneMinTGDiameter = 2.0 * OneMinTGRadius;
		/**
		 * One-minute pip: diameter 14 at (263, 330), so centre (270, 337), just above the base
		 * pip.
		 */
		final double OneMinTGXPos = CentreP - OneMinTGRadius, OneMinTGYPos = 330.0;
 
		final double BaseTGRadius = 6.0 * BaseInc, BaseTGDiameter = 2.0 * BaseTGRadius;
		/**
		 * Base pip: radius 24 with top-left (246, 347), so centre (270, 371).
		 */
		final double BaseTGXPos = CentreP - BaseTGRadius, BaseTGYPos = 347.0;

  
		final double ThirtySecTGRadius = 7.0, ThirtySecTGDiameter = 2.0 * ThirtySecTGRadius;
		/**
		 * Thirty-second pip sits under the base pip: y = 347 + 48 + 3 = 398, centre (270, 405).
		 */
		final double ThirtySecTGXPos = CentreP - ThirtySecTGRadius, ThirtySecTGYPos = BaseTGYPos + BaseTGDiameter + GapRZ;

		final double FifteenSecTGRadius = 7.0, FifteenSecTGDiameter = 2 * FifteenSecTGRadius;
		/**
		 * Fifteen-second pip sits right of the base pip: x = 246 + 48 + 3 = 297 and y = 347 + 24 -
		 * 7 = 364, centre (304, 371).
		 */
		final double FifteenSecTGXPos = BaseTGXPos + BaseTGDiameter + GapRZ, FifteenSecTGYPos = BaseTGYPos + BaseTGRadius - FifteenSecTGRadius;

		/* second pips are concentric with the base pip */
		final double FiveSecTGRadius = 5.0 * BaseInc, FiveSecTGDiameter = 2.0 * FiveSecTGRadius;
		/**
		 * Each top-left is the base centre minus the radius, so all five seconds pips share the
		 * centre (270, 371), with radii 20, 16, 12, 8 and 4.
		 */
		final double FiveSecTGXPos = CentreP - FiveSecTGRadius, FiveSecTGYPos = BaseTGYPos + BaseTGRadius - FiveSecTGRadius;
																																																				  
		final double FourSecTGRadius = 4.0 * BaseInc, FourSecTGDiameter = 2.0 * FourSecTGRadius;
		final double FourSecTGXPos = CentreP - FourSecTGRadius, FourSecTGYPos = BaseTGYPos + BaseTGRadius - FourSecTGRadius;
																																																				  
		final double ThreeSecTGRadius = 3.0 * BaseInc, ThreeSecTGDiameter = 2.0 * ThreeSecTGRadius;
		final double ThreeSecTGXPos = CentreP - ThreeSecTGRadius, ThreeSecTGYPos = BaseTGYPos + BaseTGRadius - ThreeSecTGRadius;
																																																				  
		final double TwoSecTGRadius = 2.0 * BaseInc, TwoSecTGDiameter = 2.0 * TwoSecTGRadius;
		final double TwoSecTGXPos = CentreP - TwoSecTGRadius, TwoSecTGYPos = BaseTGYPos + BaseTGRadius - TwoSecTGRadius;
																																																				  
		final double OneSecTGRadius = 1.0 * BaseInc, OneSecTGDiameter = 2.0 * OneSecTGRadius;
		final double OneSecTGXPos = CentreP - OneSecTGRadius, OneSecTGYPos = BaseTGYPos + BaseTGRadius - OneSecTGRadius;


		/**
		 * Which pips are lit; only recalculate changes them, based on the remaining time.
		 */
		boolean OneMinTGOn = false, ThirtySecTGOn = false, FifteenSecTGOn = false, BaseTGOn = false;
		boolean FiveSecTGOn = false, FourSecTGOn = false, ThreeSecTGOn = false, TwoSecTGOn = false, OneSecTGOn = false; 

		/* Localization */
		String BuT1aString = messages.getString("BuT1aString");	
		String BuT1bString = messages.getString("BuT1bString");
		String BuT2String = messages.getString("BuT2String"); 
		String BuT3String = messages.getString("BuT3String");	
		String LapWord = messages.getString("LapString");	
		/**
		 * Labels are fetched once when the panel is built; ResourceBundle.getString throws
		 * MissingResourceException for an absent key, which would abort the panel's construction.
		 */
		FontMetrics TimerButtonFontMetrics = getFontMetrics(csf.getButtonFont());
		int ButtonFontHeight = TimerButtonFontMetrics.getHeight();
		int BuT1aWidth = TimerButtonFontMetrics.stringWidth(BuT1aString);
		int BuT1bWidth = TimerButtonFontMetrics.stringWidth(BuT1bString);
		int BuT2Width = TimerButtonFontMetrics.stringWidth(BuT2String);
		int BuT3Width = TimerButtonFontMetrics.stringWidth(BuT3String);
		/**
		 * Measured once from the initial ' 00:00:00.0', so every later TimedString is centred with
		 * this width, whatever its own length.
		 */
		int TimedStringWidth = TimedFontMetrics.stringWidth(TimedString);
		int LapWidth;

		/******************************************************************************************/

		public DrawSpace()	{  
			/************************************************************************************/
			/*Perform Initialization*/
			/************************************************************************************/

			TheorMinuteAngleRadians = 0.0; 
			TheorHourAngleRadians = 0.0;
			TheorSecondAngleRadians = 0.0;

			// With all theoretical angles at 0, each screen angle becomes 3π/2, so the hands point
			// to the top before the first tick.
			HourAngleRadians = CalculateHandAngles(TheorHourAngleRadians);
			MinuteAngleRadians = CalculateHandAngles(TheorMinuteAngleRadians);
			SecondAngleRadians = CalculateHandAngles(TheorSecondAngleRadians);
					
			setBackground(csf.getBackgroundColor());	

			// Enabling these event types makes Swing call processMouseEvent and
			// processMouseMotionEvent on this panel even though no listener is registered.
			enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
		}

		/****************************************************************************************************/
	
	
		public void processMouseMotionEvent(MouseEvent event) {
			/* process MOUSE MOVE events */

			if (event.getID() == MouseEvent.MOUSE_MOVED) {
				// Tested in the order hub, start, reset, set: the first hit wins and clears the
				// rest, and a point outside all four clears every flag.
				if (IsInsideWidget(event, HubXPos, HubYPos, MiddleSize)) {
					HubOver = true; StartOver = false; ResetOver = false; SetOver = false;
				}
				else {
					if (IsInsideWidget(event, StartButtonXPos, StartButtonYPos, ButtonRadius)) {
							HubOver = false; StartOver = true; ResetOver = false; SetOver = false;
						}
					else {
						if (IsInsideWidget(event, ResetButtonXPos, ResetButtonYPos, ButtonRadius)) {
							HubOver = false; StartOver = false; ResetOver = true; SetOver = false;
							}
						else {
							if (IsInsideWidget(event, SetButtonXPos, SetButtonYPos, ButtonRadius)) {
								HubOver = false; StartOver = false; ResetOver = false; SetOver = true;
							}
							else { HubOver = false; StartOver = false; ResetOver = false; SetOver = false; }
						}
					}
				}
			}
			else {
				// Drags go to the default handling and leave the hover flags as they were.
				super.processMouseMotionEvent(event);
			}
		// Repaints after every motion event, hit or not, so the highlight follows the pointer.
		repaint();
		}

		public void processMouseEvent(MouseEvent event) {
	
			/* process MOUSE CLICK events */

			if (event.getID() == MouseEvent.MOUSE_CLICKED) {
			
				/* Acquire clock time for button action */
				ClickedTime = Calendar.getInstance();
				// Read once per click, so start/stop and reset record the same instant.
				ClickedTimeLong = ClickedTime.getTimeInMillis(); 

				// Uses the flags from the last mouse move rather than the click's own coordinates,
				// so a click acts on whatever region the pointer was last seen over.
				if (HubOver) {
					aip.setVisible(true);
				}
				else {
					if (StartOver) {
						StartButtonPressed(ClickedTimeLong);
					}
  					else {
						if (ResetOver) {
							ResetButtonPressed(ClickedTimeLong);
						}
						else {
							if (SetOver) {
								SetButtonPressed();
							}
						}
					}
				}
			}	
			else {
					// Presses, releases, enters and exits go to the default handling; clicks are
					// not passed on.
					super.processMouseEvent(event);
			}
		}

		/**
		 * Treats (xPos, yPos) as the top-left of a circle's bounding square and tests whether the
		 * pointer lies strictly inside that circle. For the start button, pointer (505, 490) is 21
		 * pixels below the centre (505, 469), and 21² = 441 < 625, so it is inside; a point
		 * exactly 25 away counts as outside.
		 */
		private boolean IsInsideWidget(MouseEvent event, double xPos, double yPos, double radius) {
			double x = event.getX(), y = event.getY();

			if (Math.pow(radius,2) > Math.pow((xPos + radius) - x, 2) + Math.pow((yPos + radius) - y, 2))	{ 
				return(true);
			}
			return(false);
		}

		/**
		 * Toggles the run; it is ignored during the reset sweep and the set animation. Stopping
		 * folds the current run into ElapsedPreviouslyTimeLong: with 60000 ms set, a 20000 ms run,
		 * a pause, then 5000 ms more, 60000 - (5000 + 20000) = 35000 ms remain.
		 */
		private void StartButtonPressed(long CTime) {
			if (!Resetting && !Setting) {
				if (CountingDown) {
					CountingDown = false; 
					EndTimeLong = CTime;
					ElapsedNowTimeLong = CTime - StartTimeLong;
					ElapsedPreviouslyTimeLong += ElapsedNowTimeLong;
				}
				else {
					// Starting only records the instant, and recalculate derives the rest on the
					// next tick; with CountdownTimeLong at 0, as after a reset, the readout goes
					// straight to the + overrun form.
					CountingDown = true; 
					StartTimeLong = CTime;
				}
			}
		}

		/**
		 * Snapshots the current theoretical angles into per-ms increments, so recalculate can
		 * sweep them to zero over TimeToReset.
		 */
		private void ResetButtonPressed(long CTime) {
			/* reset is ignored while counting down or setting */
			if (!Resetting && !CountingDown && !Setting) {
				Resetting = true; 
				// A reset also hides the lap display.
				LapOn = false; 
				ResetTimeLong = CTime;
				CalculateResetIncrements();	
			}
		}

		/**
		 * Only shows the panel; a new duration reaches the clock through SetCountDownTime.
		 */
		private void SetButtonPressed ( ) {
		cdp.setVisible(true);
		}

		public void SetCountDownTime ( long DTime , long AnimationStartTime ) {
		// A new duration is ignored while resetting, counting down or already setting. DTime is
		// the countdown length in ms. AnimationStartTime is the ms timestamp the hand animation
		// is measured from.
		if (!Resetting && !CountingDown && !Setting) {
			Setting = true; 
			CountdownTimeLong = DTime;
			SetTimeLong = AnimationStartTime;
			// Example: DTime 5430500 gives 1 whole hour (3600000 ms); the remaining 1830500 ms
			// gives 30 whole minutes and TotalMinutesToSet 30.508; and (5430500 - 3600000 -
			// 1800000) / 1000 = 30.5 seconds. TotalHoursToSet is 1.5085.
			HourNowToSet = DTime / MILLISINHOURL;
			TotalHoursToSet = DTime / MILLISINHOUR;
			MinuteNowToSet = (DTime % MILLISINHOURL) / MILLISINMINUTEL;
			TotalMinutesToSet = (DTime % MILLISINHOURL) / MILLISINMINUTE;
			// The Now and Total seconds hold the same value: the seconds left after whole hours
			// and minutes, fraction kept.
			SecondNowToSet = (DTime - HourNowToSet * MILLISINHOUR - MinuteNowToSet * MILLISINMINUTE)/MILLISINSECOND;
			TotalSecondsToSet = (DTime - HourNowToSet * MILLISINHOUR - MinuteNowToSet * MILLISINMINUTE)/MILLISINSECOND;
			
			// The targets must be computed and the current angles captured before
			// CalculateSetIncrements divides the gap between them by TimeToSet. In the example,
			// from 0 the second hand covers 30.5 / 60 of a turn, about 3.194 rad, at about
			// 0.001065 rad per ms.
			CalculateTheorHandAnglesToSet();
			TheorMinuteAngleRadiansInitial = TheorMinuteAngleRadians;
			TheorHourAngleRadiansInitial = TheorHourAngleRadians;
			TheorSecondAngleRadiansInitial = TheorSecondAngleRadians;
			CalculateSetIncrements();	
			}	
		}

		/**
		 * Folds separate parts into fractional totals: 1 h, 30 min, 15 s and 500 ms give
		 * TotalSeconds 15.5, TotalMinutes 30.2583 and TotalHours 1.5043.
		 */
		private void CalculateTimeComponentTotals(double ElapsedHour, double ElapsedMinute, double ElapsedSecond, double ElapsedMillisecond) {
			TotalSeconds = ElapsedSecond + ElapsedMillisecond / MILLISINSECOND;
			TotalMinutes = ElapsedMinute + TotalSeconds / SECONDSINMINUTE;
			TotalHours = ElapsedHour + TotalMinutes / MINUTESINHOUR;
		}
		
		/**
		 * Turns the fractional totals into theoretical angles; for example, TotalHours 6 gives
		 * π/2, a quarter turn, which lands on the 6 drawn at the right of the dial.
		 */
		private void CalculateTheorHandAngles() {
			TheorSecondAngleRadians = (TotalSeconds / SECONDSINMINUTE) * 2.0 * Math.PI;
			TheorMinuteAngleRadians = (TotalMinutes / MINUTESINHOUR) * 2.0 * Math.PI; 
			TheorHourAngleRadians = (TotalHours / HOURSINDAY) * 2.0 * Math.PI; 
		}

		private void CalculateTheorHandAnglesToSet() {
			TheorSecondAngleRadiansToSet = (TotalSecondsToSet / SECONDSINMINUTE) * 2.0 * Math.PI;
			TheorMinuteAngleRadiansToSet = (TotalMinutesToSet / MINUTESINHOUR) * 2.0 * Math.PI; 
			TheorHourAngleRadiansToSet = (TotalHoursToSet / HOURSINDAY) * 2.0 * Math.PI; 
		}

		/**
		 * Signed radians per ms from the current angle to the target, so hands may swing either
		 * way; the set animation multiplies these by elapsed ms.
		 */
		private void CalculateSetIncrements() { 
			SecondAngleRadiansIncrement = (TheorSecondAngleRadiansToSet - TheorSecondAngleRadians) / TimeToSet; 
			MinuteAngleRadiansIncrement = (TheorMinuteAngleRadiansToSet - TheorMinuteAngleRadians) / TimeToSet; 
			HourAngleRadiansIncrement = (TheorHourAngleRadiansToSet - TheorHourAngleRadians) / TimeToSet; 
		}

		/**
		 * Chosen so that ResetTimeLeft times the increment starts at the current angle and reaches
		 * 0 when no time is left.
		 */
		private void CalculateResetIncrements() { 
			SecondAngleRadiansIncrement = TheorSecondAngleRadians / TimeToReset; 
			MinuteAngleRadiansIncrement = TheorMinuteAngleRadians / TimeToReset; 
			HourAngleRadiansIncrement = TheorHourAngleRadians / TimeToReset; 
		}

		/**
		 * Converts a theoretical angle (0 at the top) into the screen angle the rotation uses (0
		 * pointing right, y growing down) by subtracting π/2. Example: 0 becomes -π/2, then 3π/2
		 * after the 2π correction, and cos = 0, sin = -1 point straight up. A single 2π is enough
		 * for any input from -3π/2 up, and the rotation gives the same point for larger results.
		 */
		private double CalculateHandAngles(double HandAngleRadians) {
			double AdjustedHandAngle = HandAngleRadians - Math.PI / 2.0;
			if ( AdjustedHandAngle < 0.0) {AdjustedHandAngle += (2.0 * Math.PI);}
			return(AdjustedHandAngle);
		}

		/**
		 * Called on every tick. Reads the clock once, then updates state in one mode, checking
		 * Setting first, then CountingDown, then Resetting. Then it rebuilds the hand outlines and
		 * requests a repaint. When stopped and not resetting, only the rebuild runs, so the
		 * readout and hands keep their last values.
		 */
		public void recalculate() {
			/* job to do in timertaskperformer for repainting clock display*/

			
			/******************************************************************/
			TimeNow = Calendar.getInstance();
			TimeNowLong = TimeNow.getTimeInMillis(); 

			if(Setting) {
				
				SetTimeUsed = TimeNowLong - SetTimeLong;
				
				// Finishing clears the elapsed accounting, so a fresh start counts the whole new
				// duration.
				if (SetTimeUsed >= TimeToSet) {
					Setting = false;
					DisplayTimeLong = 0;
					ElapsedNowTimeLong = 0; 
					ElapsedPreviouslyTimeLong = 0;
					
					// DisplayTimeLong was just set to 0, so the readout is built in the
					// space-prefixed form below.
					if(DisplayTimeLong < 0){
						if (Math.abs(HourNowToSet) == 0) { 
							HourNowString = new String("+00");
						}
						else {
							if (Math.abs(HourNowToSet) < 10) { 
								HourNowString = new String("+0" + Double.toString(Math.abs(HourNowToSet)));
								}
							else {
								HourNowString = new String("+" + Double.toString(Math.abs(HourNowToSet)));
							}		
						}
					}	
					else {
						// Double.toString keeps a '.0', so 1 hour gives ' 01.0' and 12 gives '
						// 12.0'; only the first three characters are used.
						if (HourNowToSet == 0) { 
							HourNowString = new String(" 00");
                            }
						else {
							if (HourNowToSet < 10) { 
								HourNowString = new String(" 0" + Double.toString(HourNowToSet));
                             }
							else {
								HourNowString = new String(" " + Double.toString(HourNowToSet));
                            }		
						}
					}	
					
					// Minutes follow the same pattern without a sign column: 5 gives '05.0' and 30
					// gives '30.0', cut to two characters.
					if (Math.abs(MinuteNowToSet) == 0) { 
						MinuteNowString = new String("00");
						}
					else {
						if (Math.abs(MinuteNowToSet) < 10) { 
							MinuteNowString = new String("0" + Double.toString(Math.abs(MinuteNowToSet)));
							}
						else {
							MinuteNowString = new String(Double.toString(Math.abs(MinuteNowToSet)));
						}		
					}
					// Seconds keep their fraction: 30.5 becomes '30.5' and 7.25 becomes '07.25'.
					if (Math.abs(TotalSecondsToSet) < 10) { 
						SecondNowString = new String("0" + Double.toString(Math.abs(TotalSecondsToSet)));
					}
					else {
						SecondNowString = new String(Double.toString(Math.abs(TotalSecondsToSet)));
					}		

					/* Variable number of d.p. of Milliseconds */
					if (SecondNowString.length() < 3) {
						SecondStringEnd = 2;
					}
					else {
						if (SecondNowString.length() < 5) {
							SecondStringEnd = SecondNowString.length();
						}
						else {
							SecondStringEnd = 5;
						}
					}
					
					// Seconds are cut, not rounded: '30.5' keeps 4 characters and '45.256' becomes
					// '45.25'. The 5430500 ms example reads ' 01:30:30.5'.
					TimedString = new String(HourNowString.substring(0,3) + ":" + MinuteNowString.substring(0,2) + ":" + SecondNowString.substring(0,SecondStringEnd));
				
/* Turn off Count Down Time Gems */
					OneMinTGOn = false;
					ThirtySecTGOn = false;
					FifteenSecTGOn = false;
					BaseTGOn = false;
					FiveSecTGOn = false;
					FourSecTGOn = false;
					ThreeSecTGOn = false;
					TwoSecTGOn = false;
					OneSecTGOn = false;

					/*Set for drawing the hands at the set time - they should have arrived already */
					HourAngleRadians = CalculateHandAngles(TheorHourAngleRadiansToSet);
					// Display angles are placed exactly on the targets, since the last animated
					// step stopped just short of them.
					MinuteAngleRadians = CalculateHandAngles(TheorMinuteAngleRadiansToSet);
					SecondAngleRadians = CalculateHandAngles(TheorSecondAngleRadiansToSet);
					
					// Targets are cleared once the hands have been placed on them.
					TheorMinuteAngleRadiansToSet = 0.0;
					TheorHourAngleRadiansToSet = 0.0;
					TheorSecondAngleRadiansToSet = 0.0;			

				}
				else {
			
					/* Angles for drawing the line - CalculateHandAngles normalizes to 0 to 2 * Pi */
					HourAngleRadians = CalculateHandAngles(TheorHourAngleRadians);
					// The display angle is taken before the theoretical angle advances, so the
					// drawn hands trail the animation by one tick.
					MinuteAngleRadians = CalculateHandAngles(TheorMinuteAngleRadians);
					SecondAngleRadians = CalculateHandAngles(TheorSecondAngleRadians);
				
	/* Then move Theor Angles towards the set time at constant rate */
					TheorHourAngleRadians = TheorHourAngleRadiansInitial + SetTimeUsed * HourAngleRadiansIncrement;
					// Position is the start angle plus elapsed ms times the increment, so the rate
					// is constant: at 1500 ms the hands are halfway between start and target.
					TheorMinuteAngleRadians = TheorMinuteAngleRadiansInitial + SetTimeUsed * MinuteAngleRadiansIncrement;
					TheorSecondAngleRadians = TheorSecondAngleRadiansInitial + SetTimeUsed * SecondAngleRadiansIncrement;			

				}
			}

			else {
			
				// Runs on every tick while counting; nothing here stops at zero, so the countdown
				// carries on into negative time.
				if(CountingDown) {
					/* Code to count down starts here*/ 
					ElapsedNowTimeLong = (TimeNowLong - StartTimeLong);
					
					// Example: with 60000 ms set, 5000 ms into this run and 20000 ms from earlier
					// runs, 35000 ms remain.
					DisplayTimeLong = CountdownTimeLong - (ElapsedNowTimeLong + ElapsedPreviouslyTimeLong);
					
					// Long division truncates toward zero and the remainder keeps the dividend's
					// sign, so -65500 ms gives HourNow 0 and MinuteNow -1.
					HourNow = DisplayTimeLong / MILLISINHOURL;
					TotalHours = DisplayTimeLong / MILLISINHOUR;

					MinuteNow = (DisplayTimeLong % MILLISINHOURL) / MILLISINMINUTEL;
					TotalMinutes = (DisplayTimeLong % MILLISINHOURL) / MILLISINMINUTE;

					// Seconds after removing whole hours and minutes, sign kept: for -65500 ms,
					// (-65500 + 60000) / 1000 = -5.5.
					SecondNow = (DisplayTimeLong - HourNow * MILLISINHOUR - MinuteNow * MILLISINMINUTE)/MILLISINSECOND;
					TotalSeconds = (DisplayTimeLong - HourNow * MILLISINHOUR - MinuteNow * MILLISINMINUTE)/MILLISINSECOND;

/* Time Gems */
					if (DisplayTimeLong > 60000) {OneMinTGOn = false; ThirtySecTGOn = false; FifteenSecTGOn = false; BaseTGOn = false; FiveSecTGOn = false; FourSecTGOn = false; ThreeSecTGOn = false; TwoSecTGOn = false; OneSecTGOn = false;}
					else {
					// Remaining time selects the pips. Above 60 s none are lit. From 60 s to just
					// above 30 s: the one-minute pip, the base and the 5-second ring. Up to 15 s
					// the thirty-second pip is added, and up to 5 s the fifteen-second pip. After
					// that only the base and one ring per second, 5 to 1, then the base alone
					// until -1 s. Each band includes its upper bound, so exactly 30000 ms still
					// lights the thirty-second pip.
					if (DisplayTimeLong <= 60000 && DisplayTimeLong > 30000) {OneMinTGOn = true; ThirtySecTGOn = false; FifteenSecTGOn = false; BaseTGOn = true; FiveSecTGOn = true; FourSecTGOn = false; ThreeSecTGOn = false; TwoSecTGOn = false; OneSecTGOn = false;}
					else {
					if (DisplayTimeLong <= 30000 && DisplayTimeLong > 15000) {OneMinTGOn = true; ThirtySecTGOn = true; FifteenSecTGOn = false; BaseTGOn = true; FiveSecTGOn = true; FourSecTGOn = false; ThreeSecTGOn = false; TwoSecTGOn = false; OneSecTGOn = false;}
					else {
					if (DisplayTimeLong <= 15000 && DisplayTimeLong > 5000) {OneMinTGOn = true; ThirtySecTGOn = true; FifteenSecTGOn = true; BaseTGOn = true; FiveSecTGOn = true; FourSecTGOn = false; ThreeSecTGOn = false; TwoSecTGOn = false; OneSecTGOn = false;}
					else {
					if (DisplayTimeLong <= 5000 && DisplayTimeLong > 4000) {OneMinTGOn = false; ThirtySecTGOn = false; FifteenSecTGOn = false; BaseTGOn = true; FiveSecTGOn = true; FourSecTGOn = false; ThreeSecTGOn = false; TwoSecTGOn = false; OneSecTGOn = false;}
					else {
					if (DisplayTimeLong <= 4000 && DisplayTimeLong > 3000) {OneMinTGOn = false; ThirtySecTGOn = false; FifteenSecTGOn = false; BaseTGOn = true; FiveSecTGOn = false; FourSecTGOn = true; ThreeSecTGOn = false; TwoSecTGOn = false; OneSecTGOn = false;}
					else {
					if (DisplayTimeLong <= 3000 && DisplayTimeLong > 2000) {OneMinTGOn = false; ThirtySecTGOn = false; FifteenSecTGOn = false; BaseTGOn = true; FiveSecTGOn = false; FourSecTGOn = false; ThreeSecTGOn = true; TwoSecTGOn = false; OneSecTGOn = false;}
					else {
					if (DisplayTimeLong <= 2000 && DisplayTimeLong > 1000) {OneMinTGOn = false; ThirtySecTGOn = false; FifteenSecTGOn = false; BaseTGOn = true; FiveSecTGOn = false; FourSecTGOn = false; ThreeSecTGOn = false; TwoSecTGOn = true; OneSecTGOn = false;}
					else {
					if (DisplayTimeLong <= 1000 && DisplayTimeLong > 0) {OneMinTGOn = false; ThirtySecTGOn = false; FifteenSecTGOn = false; BaseTGOn = true; FiveSecTGOn = false; FourSecTGOn = false; ThreeSecTGOn = false; TwoSecTGOn = false; OneSecTGOn = true;}
					else {
					if (DisplayTimeLong <= 0 && DisplayTimeLong > -1000) {OneMinTGOn = false; ThirtySecTGOn = false; FifteenSecTGOn = false; BaseTGOn = true; FiveSecTGOn = false; FourSecTGOn = false; ThreeSecTGOn = false; TwoSecTGOn = false; OneSecTGOn = false;}
					else {
					if (DisplayTimeLong <= -1000) {OneMinTGOn = false; ThirtySecTGOn = false; FifteenSecTGOn = false; BaseTGOn = false; FiveSecTGOn = false; FourSecTGOn = false; ThreeSecTGOn = false; TwoSecTGOn = false; OneSecTGOn = false;}
				 }	}	}	}	}	}	}	}	}	}

				
					// Negative remaining time is shown as overrun with '+' and absolute values:
					// -65500 ms reads '+00:01:05.5'.
					if(DisplayTimeLong < 0){
						if (Math.abs(HourNow) == 0) 
							{HourNowString = new String("+00");}
						else {
							if (Math.abs(HourNow) < 10) 
								{HourNowString = new String("+0" + Double.toString(Math.abs(HourNow)));}
							else 
								{HourNowString = new String("+" + Double.toString(Math.abs(HourNow)));}		
						}
					}	
					else {
						if (HourNow == 0) 
							{HourNowString = new String(" 00");}
						else {
							if (HourNow < 10) 
								{HourNowString = new String(" 0" + Double.toString(HourNow));}
							else 
								{HourNowString = new String(" " + Double.toString(HourNow));	}
						}
					}	
					
					if (Math.abs(MinuteNow) == 0) 
						{MinuteNowString = new String("00");}
					else {
						if (Math.abs(MinuteNow) < 10) 
							{MinuteNowString = new String("0" + Double.toString(Math.abs(MinuteNow)));}
						else 
							{MinuteNowString = new String(Double.toString(Math.abs(MinuteNow)));}		
					}
				
					if (Math.abs(TotalSeconds) < 10) 
						{SecondNowString = new String("0" + Double.toString(Math.abs(TotalSeconds)));}
					else 
						{SecondNowString = new String(Double.toString(Math.abs(TotalSeconds)));}		

					/* Variable number of d.p. of Milliseconds */
					if (SecondNowString.length() < 3) 
						{SecondStringEnd = 2;}
					else {
						if (SecondNowString.length() < 5) 
							{SecondStringEnd = SecondNowString.length();}
						else 
							{SecondStringEnd = 5;}
					}
					
					// Example: 45250 ms remaining reads ' 00:00:45.25'.
					TimedString = new String(HourNowString.substring(0,3) + ":" + MinuteNowString.substring(0,2) + ":" + SecondNowString.substring(0,SecondStringEnd));
						
					/* Angles for drawing the line - CalculateHandAngles normalizes to 0 to 2 * Pi */
					CalculateTheorHandAngles();
					// Here the theoretical angles are recomputed from the totals on every tick, so
					// the hands track the remaining time directly. A negative remaining time gives
					// negative angles, and the hands move back past the top toward the left.
					HourAngleRadians = CalculateHandAngles(TheorHourAngleRadians);
					MinuteAngleRadians = CalculateHandAngles(TheorMinuteAngleRadians);
					SecondAngleRadians = CalculateHandAngles(TheorSecondAngleRadians);

				}	
				else	{
					/* if resetting, bring the hands back to zero over the reset time */
					if (!CountingDown & Resetting) {
						// Example: at 1500 ms after the press, each hand sits at half its angle at
						// the time of the press.
						ResetTimeLeft = TimeToReset - (TimeNowLong - ResetTimeLong);	
						// Sweep done: the timing state, readout, pips and angles all return to
						// zero.
						if (ResetTimeLeft <= 0.0) {
							/* Resetting, but finished. Necessary code to set: DisplayTimeLong = 0, TimedString */
							Resetting = false;
							DisplayTimeLong = 0;
							ElapsedNowTimeLong = 0; 
							ElapsedPreviouslyTimeLong = 0;
							// Clearing the duration means a later start without a new set counts
							// from 0.
							CountdownTimeLong = 0;
							TimedString = new String(" 00:00:00.0");
		
/* Turn off Count Down Time Gems */
							OneMinTGOn = false;
							ThirtySecTGOn = false;
							FifteenSecTGOn = false;
							BaseTGOn = false;
							FiveSecTGOn = false;
							FourSecTGOn = false;
							ThreeSecTGOn = false;
							TwoSecTGOn = false;
							OneSecTGOn = false;
							
							TheorMinuteAngleRadians = 0.0;
							TheorHourAngleRadians = 0.0;
							TheorSecondAngleRadians = 0.0;			
					/* Necessary hand angles for display set */
							HourAngleRadians = CalculateHandAngles(TheorHourAngleRadians);
							MinuteAngleRadians = CalculateHandAngles(TheorMinuteAngleRadians);
							SecondAngleRadians = CalculateHandAngles(TheorSecondAngleRadians);
						}
						else {
						
							/* Necessary hand angles for display calculated */
							HourAngleRadians = CalculateHandAngles(TheorHourAngleRadians);
							MinuteAngleRadians = CalculateHandAngles(TheorMinuteAngleRadians);
							SecondAngleRadians = CalculateHandAngles(TheorSecondAngleRadians);
							
							/* The Theor hand angles are -> 0 at constant rate */
							TheorHourAngleRadians = ResetTimeLeft * HourAngleRadiansIncrement;
							// ResetTimeLeft falls from 3000 to 0, so each angle shrinks linearly
							// to 0.
							TheorMinuteAngleRadians = ResetTimeLeft * MinuteAngleRadiansIncrement;
							TheorSecondAngleRadians = ResetTimeLeft * SecondAngleRadiansIncrement;			

						}
					}	
				}
			}
			
			/******************** DRAW HANDS CODE ************************/
			
			/*Minute Hand - Clock Wise */
			for(int i = 0; i < MinuteHandRotated.length; i++) {
				// Standard 2-D rotation of each source point by the screen angle, then shifted to
				// the dial centre; because y points down, a growing angle turns the hand clockwise
				// on screen. At screen angle 0 the tip (193.8, 0) lands at (463.8, 270), right of
				// the centre.
				NewX = (MinuteHandCoords[i].getX() * Math.cos(MinuteAngleRadians)) - (MinuteHandCoords[i].getY() * Math.sin(MinuteAngleRadians));
				NewY = (MinuteHandCoords[i].getX() * Math.sin(MinuteAngleRadians)) + (MinuteHandCoords[i].getY() * Math.cos(MinuteAngleRadians));
				MinuteHandRotated[i].setLocation((CentreP + NewX), (CentreP + NewY)); 
			}

            // Clears the previous tick's outline before the new one is appended.
            MinuteHand.reset();
			// Traces the outline around the hand: pivot, along one side of the stem, out to the
			// arrowhead corner, the tip, back down the other side, then to the pivot.
			MinuteHand.moveTo((float)(MinuteHandRotated[0].getX()), (float)(MinuteHandRotated[0].getY()));
			MinuteHand.lineTo((float)(MinuteHandRotated[1].getX()), (float)(MinuteHandRotated[1].getY()));
			MinuteHand.lineTo((float)(MinuteHandRotated[3].getX()), (float)(MinuteHandRotated[3].getY()));
			MinuteHand.lineTo((float)(MinuteHandRotated[5].getX()), (float)(MinuteHandRotated[5].getY()));
			MinuteHand.lineTo((float)(MinuteHandRotated[7].getX()), (float)(MinuteHandRotated[7].getY()));
			MinuteHand.lineTo((float)(MinuteHandRotated[6].getX()), (float)(MinuteHandRotated[6].getY()));
			MinuteHand.lineTo((float)(MinuteHandRotated[4].getX()), (float)(MinuteHandRotated[4].getY()));
			MinuteHand.lineTo((float)(MinuteHandRotated[2].getX()), (float)(MinuteHandRotated[2].getY()));
			MinuteHand.lineTo((float)(MinuteHandRotated[0].getX()), (float)(MinuteHandRotated[0].getY()));
			MinuteHand.closePath();
		
			/*Hour Hand - Clock Wise */
			for(int i = 0; i < HourHandRotated.length; i++) {
				// The hour hand uses the same rotation with its own angle.
				NewX = (HourHandCoords[i].getX() * Math.cos(HourAngleRadians)) - (HourHandCoords[i].getY() * Math.sin(HourAngleRadians));
				NewY = (HourHandCoords[i].getX() * Math.sin(HourAngleRadians)) + (HourHandCoords[i].getY() * Math.cos(HourAngleRadians));
				HourHandRotated[i].setLocation((CentreP + NewX), (CentreP + NewY)); 
			}			

            HourHand.reset();
			HourHand.moveTo((float)(HourHandRotated[0].getX()), (float)(HourHandRotated[0].getY()));
			HourHand.lineTo((float)(HourHandRotated[1].getX()), (float)(HourHandRotated[1].getY()));
			HourHand.lineTo((float)(HourHandRotated[3].getX()), (float)(HourHandRotated[3].getY()));
			HourHand.lineTo((float)(HourHandRotated[5].getX()), (float)(HourHandRotated[5].getY()));
			HourHand.lineTo((float)(HourHandRotated[7].getX()), (float)(HourHandRotated[7].getY()));
			HourHand.lineTo((float)(HourHandRotated[6].getX()), (float)(HourHandRotated[6].getY()));
			HourHand.lineTo((float)(HourHandRotated[4].getX()), (float)(HourHandRotated[4].getY()));
			HourHand.lineTo((float)(HourHandRotated[2].getX()), (float)(HourHandRotated[2].getY()));
			HourHand.lineTo((float)(HourHandRotated[0].getX()), (float)(HourHandRotated[0].getY()));
			HourHand.closePath();
		
			// Only the tip needs rotating; paintComponent draws the line to the centre.
			NewX = (SecondHandCoord.getX() * Math.cos(SecondAngleRadians)) - (SecondHandCoord.getY() * Math.sin(SecondAngleRadians));
			NewY = (SecondHandCoord.getX() * Math.sin(SecondAngleRadians)) + (SecondHandCoord.getY() * Math.cos(SecondAngleRadians));
			SecondHandRotated.setLocation((CentreP + NewX), (CentreP + NewY));
			
			// Only requests a repaint; Swing paints later on the same thread.
			repaint();
		}

		public void paintComponent(Graphics pg) {
			/* draw code */
			
			/******************************************************************/
			Graphics2D g = (Graphics2D)pg;
			// super fills the background with the colour set in the constructor, and the dial is
			// drawn over it.
			super.paintComponent(g);
			// Antialiasing applies to every shape and string drawn after this.
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);


			/******************************************************************/
			/* Draw CHRONOBLUE COUNTDOWN S24 MARK I Watch */
			/******************************************************************/
	
			/* DRAWN MECHANISM */
			
			/* OUTER CIRCLE */
			g.setColor(csf.getOuterCircleColor());
			g.setStroke(csf.getOuterCircleStroke());
			// Ring top-left is the centre minus the radius: 270 - 256.5 = 13.5, with diameter 513.
			final double OuterStartPoint = CentreP - FaceSize * OuterCircleRatio / 2.0;
			final double OuterSize = FaceSize * OuterCircleRatio;
			g.draw( new Ellipse2D.Double(OuterStartPoint, OuterStartPoint, OuterSize, OuterSize) );
			
			/* MIDDLE CIRCLE */
			g.setColor(csf.getMiddleCircleColor());
			g.setStroke(csf.getMiddleCircleStroke());
			final double MiddleStartPoint = CentreP - FaceSize * MiddleCircleRatio / 2.0;
			// This local shadows the hub's MiddleSize field for the rest of paintComponent; the
			// hub drawing below uses HubDiameterRatio instead.
			final double MiddleSize = FaceSize * MiddleCircleRatio;
			g.draw( new Ellipse2D.Double(MiddleStartPoint, MiddleStartPoint, MiddleSize, MiddleSize) );

			/* INNER CIRCLE */
			g.setColor(csf.getInnerCircleColor());
			g.setStroke(csf.getInnerCircleStroke());
			final double InnerStartPoint = CentreP - FaceSize * InnerCircleRatio / 2.0;
			final double InnerSize = FaceSize * InnerCircleRatio;
			g.draw( new Ellipse2D.Double(InnerStartPoint, InnerStartPoint, InnerSize, InnerSize) );
			
			/* Tick Marks */
			double MinuteTickInnerRate = FaceSize * MinuteTickStartRatio / 2.0;
			double MinuteTickOuterRate = FaceSize * MinuteTickEndRatio / 2.0;
			g.setColor(csf.getMinuteTickColor());
			g.setStroke(csf.getMinuteTickStroke());
/* Minute Tick marks at 1 minute intervals */
			for (int i = 0; i < MinuteTicks.length; i++) {
				// Table columns are number, degrees, radians, sine, cosine, and only sine and
				// cosine are read: x from the cosine and y from the sine, with y growing down. So
				// 0 degrees is right of centre and 270 degrees is the top. Tick 1 at 276 degrees
				// starts at (270 + 22, 270 - 210) = (292, 60). Multiples of 5 are absent because
				// HourTicks draws them longer.
				inX = (int)(CentreP + Math.round(MinuteTickInnerRate * MinuteTicks[i][4]));
				inY = (int)(CentreP + Math.round(MinuteTickInnerRate * MinuteTicks[i][3]));
				outX = (int)(CentreP + Math.round(MinuteTickOuterRate * MinuteTicks[i][4]));
				outY = (int)(CentreP + Math.round(MinuteTickOuterRate * MinuteTicks[i][3]));
				g.draw(new Line2D.Double( inX, inY, outX, outY ));
			}

			double HourTickInnerRate = FaceSize * HourTickStartRatio / 2.0;
			double HourTickOuterRate = FaceSize * HourTickEndRatio / 2.0;
			g.setColor(csf.getHourTickColor());
			g.setStroke(csf.getHourTickStroke());
/* Hour Tick marks at 5 minute intervals */
			for (int i = 0; i < HourTicks.length; i++) {
				// Hour ticks use the same table layout and are drawn from 210.9 in to 185.25
				// pixels.
				inX = (int)(CentreP + Math.round(HourTickInnerRate * HourTicks[i][4]));
				inY = (int)(CentreP + Math.round(HourTickInnerRate * HourTicks[i][3]));
				outX = (int)(CentreP + Math.round(HourTickOuterRate * HourTicks[i][4]));
				outY = (int)(CentreP + Math.round(HourTickOuterRate * HourTicks[i][3]));
				g.draw(new Line2D.Double( inX, inY, outX, outY ));
			}

			/* DRAW NUMBERS */

			/* Minute Numbers at 5 minute intervals */
			for (int i = 0; i < HourTicks.length; i++) {
					// HourTicks also serves as the label list: column 0 is the printed minute
					// number, so 60 is drawn at the top and 15 on the right.
					double HourNumberInnerRate = FaceSize * MinuteNumbersRatio / 2.0;
					fontXC = (int)(CentreP + Math.round(HourNumberInnerRate * HourTicks[i][4]));
					// The string is centred on the ring point by shifting it left by half its
					// width and down by half the font height, and 2.85 lifts it slightly. For 60
					// at the top, fontYC = (int)(270 - 2.85 - 234) = 33.
					fontYC = (int)(CentreP - 2.85 + Math.round(HourNumberInnerRate * HourTicks[i][3]));
					fontXP = fontXC - MinuteFontMetrics.stringWidth(Integer.toString((int)HourTicks[i][0])) / 2;
					fontYP = fontYC + MinuteFontMetrics.getHeight() / 2;
					g.setColor(csf.getMinuteFontColor());
					g.setFont(csf.getMinuteFont());
					g.drawString(Integer.toString((int)HourTicks[i][0]), fontXP, fontYP);
			}

			/* Hour Numbers 1 - 24, the 24 highlighted */
			for (int i = 0; i < HourNums.length; i++) {

				double HourNumberInnerRate = FaceSize * HourNumbersRatio / 2.0;
				// Hour numbers 1 to 24 every 15 degrees on radius 151.05: 6 on the right, 12 at
				// the bottom, 24 at the top.
				fontXC = (int)(CentreP + Math.round(HourNumberInnerRate * HourNums[i][4]));
				fontYC = (int)(CentreP - 2.85 + Math.round(HourNumberInnerRate * HourNums[i][3]));
				fontXP = fontXC - HourFontMetrics.stringWidth(Integer.toString((int)HourNums[i][0])) / 2;
				fontYP = fontYC + HourFontMetrics.getHeight() / 2;
				// The last entry, 24, is drawn cyan; every other hour uses the configured colour.
				if ( i == HourNums.length - 1)	{ g.setColor(Color.cyan);}
				else {g.setColor(csf.getHourFontColor());}
				g.setFont(csf.getHourFont());
				g.drawString(Integer.toString((int)HourNums[i][0]), fontXP, fontYP);

			}
		// No image operation is applied; the logo's top-left is (246, 139).
		g.drawImage(cbLogo,null,logoXCoord ,logoYCoord);
			
			/* COUNT DOWN TIME GEMS */
		if (OneMinTGOn) {
					g.setColor(csf.getHourHandColor());
					g.fill(new Ellipse2D.Double( OneMinTGXPos, OneMinTGYPos, OneMinTGDiameter, OneMinTGDiameter ));	
		} 
		if (ThirtySecTGOn) {
					g.setColor(csf.getHourHandColor());
					g.fill(new Ellipse2D.Double( ThirtySecTGXPos, ThirtySecTGYPos, ThirtySecTGDiameter, ThirtySecTGDiameter ));	
		} 
		if (FifteenSecTGOn) {
					g.setColor(csf.getHourHandColor());
					g.fill(new Ellipse2D.Double( FifteenSecTGXPos, FifteenSecTGYPos, FifteenSecTGDiameter, FifteenSecTGDiameter ));	
		} 
		if (BaseTGOn) {
					g.setColor(csf.getHourHandColor());
					g.fill(new Ellipse2D.Double( BaseTGXPos, BaseTGYPos, BaseTGDiameter, BaseTGDiameter ));	
		} 
		// The seconds rings are filled black after the base pip, so they show as a black disk on
		// top of it; the countdown lights only one ring at a time.
		if (FiveSecTGOn) {
					g.setColor(Color.black);
					g.fill(new Ellipse2D.Double( FiveSecTGXPos, FiveSecTGYPos, FiveSecTGDiameter, FiveSecTGDiameter ));	
		} 
		if (FourSecTGOn) {
					g.setColor(Color.black);
					g.fill(new Ellipse2D.Double( FourSecTGXPos, FourSecTGYPos, FourSecTGDiameter, FourSecTGDiameter ));	
		}
		if (ThreeSecTGOn) {
					g.setColor(Color.black);
					g.fill(new Ellipse2D.Double( ThreeSecTGXPos, ThreeSecTGYPos, ThreeSecTGDiameter, ThreeSecTGDiameter ));	
		}
		if (TwoSecTGOn) {
					g.setColor(Color.black);
					g.fill(new Ellipse2D.Double( TwoSecTGXPos, TwoSecTGYPos, TwoSecTGDiameter, TwoSecTGDiameter ));	
		}
		if (OneSecTGOn) {
					g.setColor(Color.black);
					g.fill(new Ellipse2D.Double( OneSecTGXPos, OneSecTGYPos, OneSecTGDiameter, OneSecTGDiameter ));	
		}		

			// The lap line is drawn before the second hand, so the second hand covers it where
			// they overlap.
			if(LapOn) {
				g.setColor(csf.getLapHandColor());
				g.setStroke(csf.getSecondHandStroke());
				g.draw(new Line2D.Double( LapHandCoord.getX(), LapHandCoord.getY(), CentreP, CentreP ));	
			}
		
			// Drawing order decides overlap: the second hand first, then the minute and hour
			// hands, then the hub over all three.
			g.setColor(csf.getSecondHandColor());
			g.setStroke(csf.getSecondHandStroke());
			g.draw(new Line2D.Double( SecondHandRotated.getX(), SecondHandRotated.getY(), CentreP, CentreP ));	
 	
			g.setColor(csf.getMinuteHandColor());
	        g.fill(MinuteHand);
			
			g.setColor(csf.getHourHandColor());
	        g.fill(HourHand);
			
			/* Pivot/Hub - Concentric circle with graduated shading */
			g.setPaint(HubButtonFill);
			// Hub disk of diameter 39.9 centred on (270, 270), matching the radius-20 hot spot.
			g.fill(new Ellipse2D.Double( CentreP - FaceSize * HubDiameterRatio / 2.0, CentreP - FaceSize * HubDiameterRatio / 2.0, FaceSize * HubDiameterRatio, FaceSize * HubDiameterRatio ));	
			
			/* Pivot/Hub - Click Area Marker */
			if (HubOver) {
				// The ring round the hub uses the highlight colour only while the pointer is over
				// the hub.
				g.setPaint(csf.getHubMarkerHighlightColor());
			}
			else {
				g.setPaint(csf.getHubMarkerHighOffColor()); 
			}
				
			g.setStroke(csf.getHubMarkerStroke());
			g.draw( new Ellipse2D.Double( CentreP - FaceSize * HubDiameterRatio / 2.0, CentreP - FaceSize * HubDiameterRatio / 2.0, FaceSize * HubDiameterRatio, FaceSize * HubDiameterRatio ));

			
	
			/* Watch DESCRIPTION */
			{
				g.setColor(csf.getDialWords1Color());
				g.setFont(csf.getchronoblueFont());
				// 'chrono' and 'blue' are centred as one word: the block starts half their
				// combined width left of centre, and 'blue' begins where 'chrono' ends.
				g.drawString(chronoText, (int)(CentreP - (chronoTextWidth + blueTextWidth) / 2), Desc1YCoord);

				g.setColor(csf.getDialWords2Color());
				g.setFont(csf.getchronoblueFont());
				g.drawString(blueText, (int)(CentreP - (chronoTextWidth + blueTextWidth) / 2 + chronoTextWidth), Desc1YCoord);

				g.setColor(csf.getDialWords2Color());
				g.setFont(csf.getTypeFont());
				g.drawString(typeText, (int)(CentreP - typeTextWidth / 2), Desc2YCoord);

				g.setColor(csf.getDialWords2Color());
				g.setFont(csf.getMarkFont());
				g.drawString(markText, (int)(CentreP - markTextWidth / 2), Desc3YCoord);

				g.setColor(csf.getMinuteFontColor());
				g.setFont(csf.getTimedFont());
				// Readout baseline at y 325, just above the one-minute pip at 330; the lap text
				// sits lower at 350.
				g.drawString(TimedString, (int)(CentreP - TimedStringWidth / 2), 325);
				if(LapOn) {
					g.setColor(csf.getHourFontColor());
					g.setFont(csf.getLapFont());
					g.drawString(LapString, (int)(CentreP - LapWidth / 2), 350);
				}
			}
			
			/* CONTROL BUTTONS */
			g.setPaint(Color.white);
			g.setStroke(csf.getHubMarkerStroke());
			// White ring round the three buttons.
			g.draw( new Ellipse2D.Double( ControlsBorderXPos, ControlsBorderYPos, 2 * ControlsBorderRadius, 2 * ControlsBorderRadius));
					
			/* START/STOP Button */
			g.setPaint(StartButtonFill);
			g.fill(new Ellipse2D.Double( StartButtonXPos, StartButtonYPos, 2.0 * ButtonRadius, 2.0 * ButtonRadius));	

			/* RESET Button */
			g.setPaint(ResetButtonFill);
			g.fill(new Ellipse2D.Double( ResetButtonXPos, ResetButtonYPos, 2.0 * ButtonRadius, 2.0 * ButtonRadius));	

			/* SET Button */
			g.setPaint(SetButtonFill);
			g.fill(new Ellipse2D.Double( SetButtonXPos, SetButtonYPos, 2.0 * ButtonRadius, 2.0 * ButtonRadius));	
	
			/* Control Button Text */
			g.setFont(csf.getButtonFont());
			g.setColor(csf.getTextColor());
			// The start button shows the second label while counting down.
			if (CountingDown) 	{
				// Labels are centred across the button, and the baseline sits a quarter of the
				// font height below the button centre, which places the text near its middle.
				g.drawString(BuT1bString, (int)(StartButtonXPos + ButtonRadius - BuT1bWidth / 2), (int)(StartButtonYPos + ButtonRadius + ButtonFontHeight / 4));
			}
			else {
				g.drawString(BuT1aString, (int)(StartButtonXPos + ButtonRadius - BuT1aWidth / 2), (int)(StartButtonYPos + ButtonRadius + ButtonFontHeight / 4));
			}	
			
			g.drawString(BuT2String, (int)(ResetButtonXPos + ButtonRadius - BuT2Width / 2), (int)(ResetButtonYPos + ButtonRadius + ButtonFontHeight / 4));
			g.drawString(BuT3String, (int)(SetButtonXPos + ButtonRadius - BuT3Width / 2), (int)(SetButtonYPos + ButtonRadius + ButtonFontHeight / 4));
			
			/* Control Button Highlighters */
			g.setPaint(csf.getButtonColorEdge());
			g.setStroke(csf.getHubMarkerStroke());
			// The hovered button gets an outline in the gradient's edge colour; at most one flag
			// is true, so at most one outline is drawn.
			if(StartOver) 	{
				g.draw( new Ellipse2D.Double( StartButtonXPos, StartButtonYPos, 2.0 * ButtonRadius, 2.0 * ButtonRadius));
			}
			if(ResetOver) {
				g.draw( new Ellipse2D.Double( ResetButtonXPos, ResetButtonYPos, 2.0 * ButtonRadius, 2.0 * ButtonRadius));
			}
			if(SetOver) {
				g.draw( new Ellipse2D.Double( SetButtonXPos, SetButtonYPos, 2.0 * ButtonRadius, 2.0 * ButtonRadius));
			}
		}
	}
}
