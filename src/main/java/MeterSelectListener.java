/*
 * Sets the meter digit and the player's repeat count to one more than the beats combo's zero-based
 * index, so index 3 gives 4 beats. When the metronome is started and running, the player is
 * rebuilt through refreshSettings and restarted at the displayed tempo.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeterSelectListener implements ActionListener {
	
	private Metronome metronome;
	
	MeterSelectListener (Metronome metronome) {
		this.metronome = metronome;
	}

	public final void actionPerformed (ActionEvent evt) {
		Metronome.meterView.digit = Metronome.beatsCombo.getSelectedIndex() + 1;
		MetronomePlayer.setRepeats(Metronome.beatsCombo.getSelectedIndex() + 1);
		if (Metronome.started) {
			if (Metronome.running) {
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
