/*
 * Stops, closes and releases any existing player before ending the JVM with status zero.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener implements ActionListener {

	public final void actionPerformed (ActionEvent evt) {
		if (Metronome.player != null) {
			Metronome.player.stop();
			Metronome.player.close();
			Metronome.releasePlayer();
		}
		System.exit(0);
	}
}
