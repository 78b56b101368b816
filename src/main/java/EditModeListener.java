/*
 * Toggles the editing flag that the slot listeners read; while it is on, the edit button is red
 * with white text, and when it is off it returns to (205, 229, 229) with black text.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditModeListener implements ActionListener {

	public final void actionPerformed (ActionEvent evt) {
		if (!Metronome.editing) {
			Metronome.editButton.setBackground(Color.RED);
			Metronome.editButton.setForeground(Color.WHITE);
			Metronome.editing = true;
		} else {
			Metronome.editButton.setBackground(new Color(205, 229, 229));
			Metronome.editButton.setForeground(Color.BLACK);
			Metronome.editing = false;
		}
	}
}
