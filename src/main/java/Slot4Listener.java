/*
 * Stores or recalls the fourth bpm slot. When editing, the displayed bpm is saved in
 * slotValues[3]; when not, slotValues[3] replaces the displayed bpm. In both cases the slider
 * follows, the slot label shows the value in white on black, and the edit button is recolored.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Slot4Listener implements ActionListener {

	public final void actionPerformed (ActionEvent evt) {
		if (Metronome.editing) {
			Metronome.slotValues[3] = Metronome.tempo.getBpm();
			Metronome.tempoSlider.setValue(Metronome.slotValues[3]);
			Metronome.slotLabels[3].setBackground(Color.BLACK);
			Metronome.slotLabels[3].setForeground(Color.WHITE);
			Metronome.slotLabels[3].setText(Integer.toString(Metronome.slotValues[3]));
			// Turning editing off ends edit mode after a single store, so later presses recall.
			Metronome.editing = false;
		} else {
			Metronome.tempo.setBpm(Metronome.slotValues[3]);
			Metronome.tempoSlider.setValue(Metronome.slotValues[3]);
			Metronome.slotLabels[3].setBackground(Color.BLACK);
			Metronome.slotLabels[3].setForeground(Color.WHITE);
			Metronome.slotLabels[3].setText(Integer.toString(Metronome.slotValues[3]));
		}
		Metronome.editButton.setBackground(new Color(205, 229, 229));
		Metronome.editButton.setForeground(Color.RED);
		Metronome.tempo.repaint();
	}
}
