import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TempoFieldListener implements ActionListener {
	
	private String text;
	private Metronome metronome;
	
	TempoFieldListener (Metronome metronome) {
		this.metronome = metronome;
	}
	
	/**
	 * Text must be a whole number after trimming, or parseInt throws.
	 */
	public final void actionPerformed (ActionEvent evt) {
		text = Metronome.tempoField.getText();
		// Does nothing while muted or when the field is empty.
		if (!Metronome.muted && !text.equals("")) {
			// Parsed before the player is touched, so a bad number leaves playback as it was.
			int bpm = Integer.parseInt(text.trim());
			if (Metronome.player != null) {
				Metronome.player.stop();
				Metronome.player.close();
				Metronome.releasePlayer();
				metronome.refreshSettings();
				if (Metronome.player == null) {
					// No player could be built (refreshSettings logged why), so playback stops.
					Metronome.stopPlayer();
					return;
				}
				Metronome.tempo.setBpm(bpm);
				Metronome.player.setTempo(Metronome.tempo.getBpm());
				Metronome.tempoSlider.setValue(Metronome.tempo.getBpm());
				if (!Metronome.muted) {
					Metronome.running = true;
					Metronome.player.start();
				}
			} else {
				// With no player yet, refreshSettings() must create one before setTempo.
				metronome.refreshSettings();
				if (Metronome.player == null) {
					// No player could be built (refreshSettings logged why), so playback stops.
					Metronome.stopPlayer();
					return;
				}
				Metronome.tempo.setBpm(bpm);
				Metronome.player.setTempo(Metronome.tempo.getBpm());
				Metronome.tempoSlider.setValue(Metronome.tempo.getBpm());
				if (!Metronome.muted) {
					Metronome.running = true;
					Metronome.player.start();
				}
			}
			// A typed tempo always leaves the metronome running, so the button shows STOP.
			Metronome.updateStartButton();
			Metronome.startButton.setText("<html><center>STOP</center></html>");
			Metronome.tempo.repaint();
		}
	}
}
