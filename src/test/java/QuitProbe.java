import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Run in a child JVM by MetronomeTest: starts the program, quits through the x button ("x") or
 * the ESC binding ("esc"), and exits with status 3 if the program is still alive after that.
 */
public class QuitProbe {
    public static void main(String[] args) throws Exception {
        Metronome.main(args);
        SwingUtilities.invokeAndWait(() -> {
            try {
                if (args[0].equals("x")) {
                    java.lang.reflect.Field close = Metronome.class.getDeclaredField("closeButton");
                    close.setAccessible(true);
                    ((JButton) close.get(null)).doClick();
                } else {
                    JRootPane root = Metronome.frame.getRootPane();
                    Object name = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                            .get(KeyStroke.getKeyStroke("ESCAPE"));
                    root.getActionMap().get(name).actionPerformed(
                            new ActionEvent(root, ActionEvent.ACTION_PERFORMED, "escape"));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        Thread.sleep(5000);
        System.exit(3);
    }
}
