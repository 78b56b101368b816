/*
 * Empties the tempo text field on any mouse click it receives.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClearTextListener extends MouseAdapter {
	
	public final void mouseClicked(MouseEvent evt) {
		Metronome.tempoField.setText("");
	}
}
