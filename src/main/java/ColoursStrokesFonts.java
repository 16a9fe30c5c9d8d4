import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;

/**
 * The colours, strokes and fonts shared by the clock, the Set window and the information
 * window. The dial is drawn on black, and the button labels are white on a gradient from a
 * bright blue edge to a dark blue centre.
 */
public class ColoursStrokesFonts {

    final Color dialBlue = new Color(40, 120, 255);
    final Color darkBlue = new Color(0, 20, 90);
    final BasicStroke thinStroke = new BasicStroke(1.0f);
    final BasicStroke baseStroke;
    final int fontStyle;

    /**
     * strokeWidth is the width in pixels of the heavier lines (outer circle, hour ticks, slider
     * paths and hover outlines). bold makes every font bold.
     */
    public ColoursStrokesFonts(int strokeWidth, boolean bold) {
        baseStroke = new BasicStroke(strokeWidth);
        fontStyle = bold ? Font.BOLD : Font.PLAIN;
    }

    private Font font(int size) {
        return new Font(Font.SANS_SERIF, fontStyle, size);
    }

    public Color getBackgroundColor() { return Color.black; }
    public Color getTextColor() { return Color.white; }
    public Color getButtonColorEdge() { return dialBlue; }
    public Color getButtonColorCentre() { return darkBlue; }
    public Color getOuterCircleColor() { return dialBlue; }
    public Color getMiddleCircleColor() { return Color.gray; }
    public Color getInnerCircleColor() { return Color.gray; }
    public Color getMinuteTickColor() { return Color.lightGray; }
    public Color getHourTickColor() { return Color.white; }
    public Color getMinuteFontColor() { return Color.white; }
    public Color getHourFontColor() { return Color.lightGray; }
    public Color getHourHandColor() { return dialBlue; }
    public Color getMinuteHandColor() { return Color.white; }
    public Color getSecondHandColor() { return Color.red; }
    public Color getLapHandColor() { return Color.yellow; }
    public Color getHubMarkerHighlightColor() { return Color.white; }
    public Color getHubMarkerHighOffColor() { return Color.darkGray; }
    public Color getDialWords1Color() { return Color.white; }
    public Color getDialWords2Color() { return dialBlue; }
    public Color getSliderPathColor() { return Color.gray; }

    public BasicStroke getOuterCircleStroke() { return baseStroke; }
    public BasicStroke getMiddleCircleStroke() { return thinStroke; }
    public BasicStroke getInnerCircleStroke() { return thinStroke; }
    public BasicStroke getMinuteTickStroke() { return thinStroke; }
    public BasicStroke getHourTickStroke() { return baseStroke; }
    public BasicStroke getSecondHandStroke() { return thinStroke; }
    public BasicStroke getHubMarkerStroke() { return baseStroke; }
    public BasicStroke getSliderPathStroke() { return baseStroke; }
    public BasicStroke getButtonOutlineStroke() { return baseStroke; }

    public Font getMinuteFont() { return font(14); }
    public Font getHourFont() { return font(12); }
    public Font getchronoblueFont() { return font(24); }
    public Font getLocationFont() { return font(12); }
    public Font getTypeFont() { return font(14); }
    public Font getMarkFont() { return font(12); }
    public Font getTimedFont() { return font(20); }
    public Font getLapFont() { return font(14); }
    public Font getButtonFont() { return font(10); }
    public Font getSetButtonFont() { return font(18); }
    public Font getTimeFont() { return font(32); }
}
