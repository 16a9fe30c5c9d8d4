/*
 * Switches Swing to the cross-platform look and feel, ignoring any failure so the default remains,
 * then creates and shows a cbcdowns24mkIClass on the event dispatch thread.
 */
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class cbcdowns24mkImain {
  public static void main(String args[]) {
    try {
      UIManager.setLookAndFeel(
        UIManager.getCrossPlatformLookAndFeelClassName());
    } catch (UnsupportedLookAndFeelException |
      ClassNotFoundException | InstantiationException |
      IllegalAccessException e) {}
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        new cbcdowns24mkIClass().setVisible(true);
      }
    });
  }
}
