import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

public final class BeatIndicator {
	int mode;
	Ellipse2D.Double shape;
	double x;
	double y;
	double width;
	double height;
	public BeatIndicator() {
		mode = 0;
		shape = new Ellipse2D.Double();
	}
	/**
	 * Sets a 1 px stroke first, so stems stay thin after a thicker beam.
	 */
	static void drawTick(Graphics2D g2, int x) {
		g2.setStroke(new BasicStroke(1));
		g2.drawLine(x, 15, x, 58);
	}
}
