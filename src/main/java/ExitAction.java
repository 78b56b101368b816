/*
 * Disposes the main frame, then ends the JVM with status zero.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ExitAction extends AbstractAction
{
	public final void actionPerformed(ActionEvent evt) {
		Metronome.frame.dispose();
		System.exit(0);
	}

}
