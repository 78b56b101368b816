import java.awt.Graphics;

import javax.swing.JPanel;

final class HundredsPanel extends JPanel {

	/**
	 * Reads the current static view, which the slider listener replaces on each change.
	 */
	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
		Metronome.hundredsView.paint(g);
	}
}

// This will paint the hundredth bpm digit.
