/*
 * Records where the mouse was pressed, in frame coordinates, into Metronome.posX and posY,
 * replacing the centered location stored there.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MousePositionListener extends MouseAdapter {
    @Override
    public final void mousePressed(MouseEvent event) {
        Metronome.posX = (int) event.getX();
        Metronome.posY = (int) event.getY();
    }   // end public void mousePressed(MouseEvent event)
}
