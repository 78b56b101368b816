import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeterSelectListener implements ActionListener {
	
	private Metronome metronome;
	
	MeterSelectListener (Metronome metronome) {
		this.metronome = metronome;
	}

	public final void actionPerformed (ActionEvent evt) {
		// Combo index is zero-based, so index 3 means 4 beats.
		Metronome.meterView.beats = Metronome.meterBox.getSelectedIndex() + 1;
		BeatPlayer.setMeter(Metronome.meterBox.getSelectedIndex() + 1);
		// Only a ready, running player is rebuilt; otherwise the meter is just recorded.
		if (Metronome.ready) {
			if (Metronome.running) {
				Metronome.player.stop();
				Metronome.player.release();
				Metronome.releasePlayer();
				metronome.refreshSettings();
				Metronome.player.setTempo(Metronome.tempo.getBpm());
				Metronome.player.start();
			} 
		}
		Metronome.tempo.repaint();
	}
}
