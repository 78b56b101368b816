/*
 * Stores or recalls the second bpm slot. In edit mode, the displayed bpm is written to
 * slotValues[1]; outside it, slotValues[1] becomes the displayed bpm. Both paths move the slider,
 * show the value on the slot label and recolor the edit button.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Slot2Listener implements ActionListener {

	public final void actionPerformed (ActionEvent evt) {
		if (Metronome.editing) {
			Metronome.slotValues[1] = Metronome.tempo.getBpm();
			Metronome.tempoSlider.setValue(Metronome.slotValues[1]);
			Metronome.slotLabels[1].setBackground(Color.BLACK);
			Metronome.slotLabels[1].setForeground(Color.WHITE);
			Metronome.slotLabels[1].setText(Integer.toString(Metronome.slotValues[1]));
			// Leaving edit mode here makes the next slot press a recall rather than a store.
			Metronome.editing = false;
		} else {
			Metronome.tempo.setBpm(Metronome.slotValues[1]);
			Metronome.tempoSlider.setValue(Metronome.slotValues[1]);
			Metronome.slotLabels[1].setBackground(Color.BLACK);
			Metronome.slotLabels[1].setForeground(Color.WHITE);
			Metronome.slotLabels[1].setText(Integer.toString(Metronome.slotValues[1]));
		}
		Metronome.editButton.setBackground(new Color(205, 229, 229));
		Metronome.editButton.setForeground(Color.RED);
		Metronome.tempo.repaint();
	}
}
