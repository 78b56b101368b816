/*
 * Delegates painting to the shared meterView after JPanel's normal background painting.
 */
import java.awt.Graphics;

import javax.swing.JPanel;

final class MeterPanel extends JPanel {

	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
		Metronome.meterView.paint(g);
	}
}
