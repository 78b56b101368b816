/*
 * Applies the pattern combo's selection to the pattern view and the player class. When the
 * metronome is both started and running, it stops, closes and releases the player, has
 * refreshSettings build a new one, and restarts it at the displayed tempo.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AccentSelectListener implements ActionListener {
	
	private Metronome metronome;
	
	AccentSelectListener(Metronome metronome) {
		this.metronome = metronome;
	}

	public final void actionPerformed (ActionEvent evt) {
		Metronome.patternView.mode = Metronome.patternCombo.getSelectedIndex();
		MetronomePlayer.setPattern(Metronome.patternCombo.getSelectedIndex());
		if (Metronome.started) {
			if (Metronome.running) {
				Metronome.player.setPattern(Metronome.patternCombo.getSelectedIndex());
				// Teardown comes before refreshSettings, whose result is read back from
				// Metronome.player and null-checked below.
				Metronome.player.stop();
				Metronome.player.close();
				Metronome.releasePlayer();
				metronome.refreshSettings();
				if (Metronome.player == null) {
					// No player could be built (refreshSettings logged why), so playback stops.
					Metronome.stopPlayer();
					Metronome.tempo.repaint();
					return;
				}
				Metronome.player.setTempo(Metronome.tempo.getBpm());
				Metronome.player.start();
			} 
		}
		Metronome.tempo.repaint();
	}
}
