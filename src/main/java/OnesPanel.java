import java.awt.Graphics;

import javax.swing.JPanel;

final class OnesPanel extends JPanel {

	/**
	 * Reads the current static view, which the slider listener replaces on each change.
	 */
	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
		Metronome.onesView.paint(g);
	}
}

// This will paint the ones bpm digit.
