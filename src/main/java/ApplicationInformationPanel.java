import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Information window shown by a click on the clock's hub. It names the program as the dial
 * writes it. A JFrame hides on close by default, so the close box only hides it.
 */
public class ApplicationInformationPanel extends JFrame {

    ColoursStrokesFonts aipCSF;

    public ApplicationInformationPanel(ColoursStrokesFonts csf) {
        super("chronoblue - COUNTDOWN S24");
        aipCSF = csf;
        JPanel aipPanel = new JPanel() {
            public void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                super.paintComponent(g2);
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                    RenderingHints.VALUE_ANTIALIAS_ON);
                // "chrono" and "blue" are centred together, each in its own colour.
                g2.setFont(aipCSF.getchronoblueFont());
                FontMetrics chronoblueFontMetrics = g2.getFontMetrics();
                int chronoWidth = chronoblueFontMetrics.stringWidth("chrono");
                int chronoXPos = (getWidth() - chronoWidth - chronoblueFontMetrics.stringWidth("blue")) / 2;
                g2.setColor(aipCSF.getDialWords1Color());
                g2.drawString("chrono", chronoXPos, 50);
                g2.setColor(aipCSF.getDialWords2Color());
                g2.drawString("blue", chronoXPos + chronoWidth, 50);
                g2.setFont(aipCSF.getTypeFont());
                g2.drawString("COUNTDOWN S24", (getWidth() - g2.getFontMetrics().stringWidth("COUNTDOWN S24")) / 2, 80);
                g2.setFont(aipCSF.getMarkFont());
                g2.drawString("Mark I", (getWidth() - g2.getFontMetrics().stringWidth("Mark I")) / 2, 105);
            }
        };
        aipPanel.setBackground(aipCSF.getBackgroundColor());
        aipPanel.setPreferredSize(new Dimension(320, 140));
        getContentPane().add(aipPanel);
        setResizable(false);
        pack();
    }
}
