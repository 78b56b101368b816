/*
 * Copies the meterCombo selection index into PercussionTable.index. If the metronome is started
 * and running, the player is then rebuilt through refreshSettings and restarted at the displayed
 * tempo. Unlike the meter and pattern listeners, it does not repaint the tempo display.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SoundSelectListener implements ActionListener {
	
	private Metronome metronome;
	
	SoundSelectListener (Metronome metronome) {
		this.metronome = metronome;
	}


	public final void actionPerformed (ActionEvent evt) {
		PercussionTable.index = Metronome.meterCombo.getSelectedIndex();
		if (Metronome.started) {
			if (Metronome.running) {
				Metronome.player.stop();
				Metronome.player.close();
				Metronome.releasePlayer();
				metronome.refreshSettings();
				if (Metronome.player == null) {
					// No player could be built (refreshSettings logged why), so playback stops.
					Metronome.stopPlayer();
					return;
				}
				Metronome.player.setTempo(Metronome.tempo.getBpm());
				Metronome.player.start();
			}
		}
	}
}
