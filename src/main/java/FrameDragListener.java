import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class FrameDragListener extends MouseMotionAdapter {
	
	public final void mouseDragged(MouseEvent evt) {
		// The frame follows the pointer, offset by posX and posY.
		Metronome.frame.setLocation(evt.getXOnScreen() - Metronome.posX, evt.getYOnScreen()
				- Metronome.posY);
	
	}
}
