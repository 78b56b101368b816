/*
 * Toggles the hidden flag. Hiding makes the tempo display and slider invisible and turns the
 * button black with an Unhide label. Unhiding shows both again and restores the Hide tempo label
 * on a (229, 229, 205) background.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideButtonListener implements ActionListener {

	public final void actionPerformed (ActionEvent evt) {
		if (Metronome.hidden) {
			Metronome.hideTempoButton.setText("<html><center>Hide tempo</center></html>");
			Metronome.hideTempoButton.setBackground(new Color(229, 229, 205));
			Metronome.hideTempoButton.setForeground(Color.BLACK);
			Metronome.tempo.setVisible(true);
			Metronome.tempoSlider.setVisible(true);
			Metronome.hidden = false;

		} else {
			Metronome.hideTempoButton.setBackground(Color.BLACK);
			Metronome.hideTempoButton.setForeground(Color.WHITE);
			Metronome.tempo.setVisible(false);
			Metronome.tempoSlider.setVisible(false);
			Metronome.hidden = true;
			Metronome.hideTempoButton.setText("<html><center>Unhide<br/>tempo</center></html>");

		}
	}
}
