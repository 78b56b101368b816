/*
 * Halts playback by delegating to Metronome.stopPlayer, whatever state the metronome is in.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {
	private Metronome holder;
	
	ResetListener (Metronome holder) {
		this.holder = holder;
	}
	
	public final void actionPerformed(ActionEvent evt) {
		Metronome.stopPlayer();
	}
}
