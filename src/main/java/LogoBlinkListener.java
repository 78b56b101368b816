import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * MuteListener's timer listener: each tick shows or hides the logo, so it blinks while muted.
 */
final class LogoBlinkListener implements ActionListener {

	public final void actionPerformed (ActionEvent evt) {
		Metronome.toggleLogo();
	}
}
