/*
 * Treats each action event as a tap. Tap times alternate between two slots, and the gap between
 * them sets the tempo; any old player is released, a new one is built and started at that tempo.
 * It then marks the metronome running, relabels the button STOP, stops and drops any timer, and
 * clears mute.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JSlider;

final class StartListener implements ActionListener {
	
	private Metronome metronome;
	
	StartListener (Metronome metronome) {
		this.metronome = metronome;
	}
	
	// Calculates a bpm value from the tap interval.
	public final void actionPerformed (ActionEvent evt) {
		Metronome.lastTap = new Date();
		if(Metronome.tapIndex == 0) {
			Metronome.tapTimes[0] = Metronome.lastTap.getTime();
			Metronome.tapIndex = 1;
		} else {
			Metronome.tapTimes[1] = Metronome.lastTap.getTime();
			Metronome.tapIndex = 0;
		}
		// Math.abs keeps the gap positive whichever slot was written last: taps at 1000 ms and
		// 1500 ms give 500 ms, which later becomes 60000 / 500 = 120 bpm.
		Metronome.tapInterval = Math.abs(Metronome.tapTimes[1]-Metronome.tapTimes[0]);
		if (Metronome.player != null) {
			Metronome.player.stop();
			Metronome.player.close();
			Metronome.releasePlayer();
		}
		metronome.refreshSettings();
		if (Metronome.player == null) {
			// No player could be built (refreshSettings logged why), so playback stops.
			Metronome.stopPlayer();
			return;
		}
		Metronome.tempo.setBpm((int)((60*1000)/Metronome.tapInterval));
		Metronome.tempoSlider.setValue(Metronome.tempo.getBpm());
		Metronome.player.setTempo(Metronome.tempo.getBpm());
		Metronome.player.start();
		Metronome.running = true;
		Metronome.updateStartButton();
		Metronome.startButton.setText("<html><center>STOP</center></html>");
		if (Metronome.timer != null) {
			Metronome.timer.stop();
			Metronome.timer = null;
		}
		if (Metronome.muted) {
			Metronome.muteButton.setBackground(new Color(229, 229, 205));
			Metronome.muteButton.setForeground(Color.BLACK);
			Metronome.muteButton.setText("Mute");
			Metronome.muted = false;
		}
	}
}
