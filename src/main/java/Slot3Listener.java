/*
 * Stores or recalls the third bpm slot. While editing, the displayed bpm goes into slotValues[2];
 * otherwise slotValues[2] is loaded as the displayed bpm. Both branches then set the slider,
 * relabel the slot in white on black and recolor the edit button.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Slot3Listener implements ActionListener {

	public final void actionPerformed (ActionEvent evt) {
		if (Metronome.editing) {
			Metronome.slotValues[2] = Metronome.tempo.getBpm();
			Metronome.tempoSlider.setValue(Metronome.slotValues[2]);
			Metronome.slotLabels[2].setBackground(Color.BLACK);
			Metronome.slotLabels[2].setForeground(Color.WHITE);
			Metronome.slotLabels[2].setText(Integer.toString(Metronome.slotValues[2]));
			// After one store, editing is off, so a following slot press recalls its saved value.
			Metronome.editing = false;
		} else {
			Metronome.tempo.setBpm(Metronome.slotValues[2]);
			Metronome.tempoSlider.setValue(Metronome.slotValues[2]);
			Metronome.slotLabels[2].setBackground(Color.BLACK);
			Metronome.slotLabels[2].setForeground(Color.WHITE);
			Metronome.slotLabels[2].setText(Integer.toString(Metronome.slotValues[2]));
		}
		Metronome.editButton.setBackground(new Color(205, 229, 229));
		Metronome.editButton.setForeground(Color.RED);
		Metronome.tempo.repaint();
	}
}
