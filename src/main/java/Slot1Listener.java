/*
 * Stores or recalls the first bpm slot. While editing, the displayed bpm is saved into
 * slotValues[0]; otherwise slotValues[0] becomes the displayed bpm. Either way, the slider and
 * slot label take that value and the edit button is recolored.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Slot1Listener implements ActionListener {

	public final void actionPerformed (ActionEvent evt) {
		if (Metronome.editing) {
			Metronome.slotValues[0] = Metronome.tempo.getBpm();
			Metronome.tempoSlider.setValue(Metronome.slotValues[0]);
			Metronome.slotLabels[0].setBackground(Color.BLACK);
			Metronome.slotLabels[0].setForeground(Color.WHITE);
			Metronome.slotLabels[0].setText(Integer.toString(Metronome.slotValues[0]));
			// Clearing editing here means the next press of any slot recalls instead of storing.
			Metronome.editing = false;
		} else {
			Metronome.tempo.setBpm(Metronome.slotValues[0]);
			Metronome.tempoSlider.setValue(Metronome.slotValues[0]);
			Metronome.slotLabels[0].setBackground(Color.BLACK);
			Metronome.slotLabels[0].setForeground(Color.WHITE);
			Metronome.slotLabels[0].setText(Integer.toString(Metronome.slotValues[0]));
		}
		Metronome.editButton.setBackground(new Color(205, 229, 229));
		Metronome.editButton.setForeground(Color.RED);
		Metronome.tempo.repaint();
	}
}
