import java.awt.Color;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Let's make the bpm display change as we drag the slider.
final class TempoSliderListener implements ChangeListener {
	
	private Metronome metronome;
	
	TempoSliderListener (Metronome metronome) {
		this.metronome = metronome;
	}
	
	public final void stateChanged (ChangeEvent evt) {
		// Any tempo change clears the highlight from every slot label.
		for (int i = 0; i < Metronome.slotLabels.length; i++) {
			Metronome.slotLabels[i].setBackground(new Color(205, 229, 229));
			Metronome.slotLabels[i].setForeground(Color.BLACK);
		}
		Metronome.tempo.setBpm(((JSlider)evt.getSource()).getValue());
		// Splits bpm into digits, e.g. 125 gives 1, 2, 5; the hundreds digit is kept within 0 to
		// 3.
		Metronome.hundredsView = new BeatIndicator((Metronome.tempo.getBpm() / 100) % 4);
		Metronome.tensView = new BeatIndicator((Metronome.tempo.getBpm() / 10) % 10);
		Metronome.onesView = new BeatIndicator((Metronome.tempo.getBpm()) % 10);
		if (Metronome.player != null) {
			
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
			// Restarts only when running and unmuted.
			if (Metronome.running && !Metronome.muted) Metronome.player.start();
			
		}
		Metronome.tempo.repaint();
	}
}
