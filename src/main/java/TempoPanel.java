/*
 * A plain JPanel whose static tempo field holds one bpm shared by every instance; init does
 * nothing and painting is the default.
 */
import java.awt.Graphics;

import javax.swing.JPanel;

public final class TempoPanel extends JPanel {
    private static int tempo;

    public static void init() {
    }

    public static void setBpm(int newTempo) {
        tempo = newTempo;
    }

    public static int getBpm() {
        return tempo;
    }

    @Override
    protected final void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
    }

}
