/*
 * Paints the rhythm figure chosen by the mode of the shared BeatIndicator in Metronome.patternView
 * as black note heads, vertical stems and horizontal beams. Two modes add a bracket with a 3, and
 * one adds a small dot. Every head follows the same steps: set the holder's x, y, width and
 * height, copy them into its ellipse, rotate the Graphics by -π/8 about the head's center, fill
 * and outline, then rotate back by +π/8. Writing the holder on each paint means it keeps the last
 * head's frame afterwards.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class BeatPanel extends JPanel {
	@Override
	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Read on every paint, so a changed mode shows at this panel's next repaint.
		BeatIndicator bi = Metronome.patternView;
		Graphics2D g2 = (Graphics2D) g;
		// Modes outside 0 to 5 match no case and leave only what super.paintComponent painted.
		switch (bi.mode) {
			// One head at x 45 with center (52.5, 59.5); its stem at x 57 sits near the head's
			// right edge, which reaches x 60.
			case 0:
				// setRenderingHints replaces the Graphics' existing hints with just these two;
				// every case repeats this setup before drawing.
				RenderingHints r = new RenderingHints(
						RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				r.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				g2.setRenderingHints(r);
				bi.x = 45;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				// Rotating about the center, 45 + 15/2 and 55 + 9/2, tilts the head in place. The
				// matching rotation after drawing undoes it; without that, every later head, stem
				// and beam would be tilted too.
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				bi.drawTick(g2, 57);
				break;
			// Two heads at x 37 and 62, with stems 12 to the right of each at 49 and 74, joined by
			// one 3-pixel beam at y 15 from x 51 to 72.
			case 1:
				r = new RenderingHints(
						RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				r.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				g2.setRenderingHints(r);
				bi.x = 37;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				bi.x = 62;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				// The beam stroke is set before drawTick, which then resets the stroke to 1 pixel
				// for the stems.
				g2.setStroke(new BasicStroke(3));
				g2.drawLine(51, 15, 72, 15);
				bi.drawTick(g2, 49);
				bi.drawTick(g2, 74);
				break;
			// Two heads at x 25 and 65 with stems at 38 and 78 and one beam, plus a 3 at (55, 10).
			// The bracket lines at y 5 run from x 40 to 52 and 65 to 76, leaving a gap for the
			// digit.
			case 2:
				r = new RenderingHints(
						RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				r.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				g2.setRenderingHints(r);
				bi.x = 25;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				bi.x = 65;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setStroke(new BasicStroke(3));
				g2.drawLine(40, 15, 76, 15);
				bi.drawTick(g2, 38);
				bi.drawTick(g2, 78);
				g2.drawString("3", 55, 10);
				// These bracket lines follow drawTick, so they use its 1-pixel stroke rather than
				// the beam's 3.
				g2.drawLine(40, 5, 52, 5);
				g2.drawLine(65, 5, 76, 5);
				break;
			// Three heads at x 25, 45 and 65 with stems 13 past each at 38, 58 and 78, under the
			// same beam and bracket as mode 2.
			case 3:
				r = new RenderingHints(
							RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				r.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				g2.setRenderingHints(r);
				bi.x = 25;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				bi.x = 45;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				bi.x = 65;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setStroke(new BasicStroke(3));
				g2.drawLine(40, 15, 76, 15);
				bi.drawTick(g2, 38);
				bi.drawTick(g2, 58);
				bi.drawTick(g2, 78);
				g2.drawString("3", 55, 10);
				g2.drawLine(40, 5, 52, 5);
				g2.drawLine(65, 5, 76, 5);
				break;
			// Four heads 15 apart at x 20, 35, 50 and 65, stems at 33, 48, 63 and 78, and two
			// 5-pixel beams at y 15 and 24.
			case 4:
				r = new RenderingHints(
							RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				r.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				g2.setRenderingHints(r);
				bi.x = 20;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				bi.x = 35;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				bi.x = 50;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				bi.x = 65;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				// The 5-pixel stroke applies to both beam lines; the ticks that follow set it back
				// to 1.
				g2.setStroke(new BasicStroke(5));
				g2.drawLine(35, 15, 76, 15);
				g2.drawLine(35, 24, 76, 24);
				bi.drawTick(g2, 33);
				bi.drawTick(g2, 48);
				bi.drawTick(g2, 63);
				bi.drawTick(g2, 78);
				break;
			// A 5 by 5 dot at x 38, then heads at x 20 and 65 with stems at 33 and 78. A full beam
			// runs at y 15, and a short second beam at y 24 covers only x 69 to 76 beside the
			// right stem.
			case 5:
				r = new RenderingHints(
							RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				r.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				g2.setRenderingHints(r);
				// The dot is drawn with no rotation, so it needs no rotate-back.
				bi.x = 38;
				bi.y = 55;
				bi.width = 5;
				bi.height  = 5;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				// Width and height return to 15 by 9 after the dot's 5 by 5; the holder has no
				// defaults, so each head must set all four values.
				bi.x = 20;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				bi.x = 65;
				bi.y = 55;
				bi.width = 15;
				bi.height  = 9;
				bi.shape.x = bi.x;
				bi.shape.y = bi.y;
				bi.shape.width = bi.width;
				bi.shape.height = bi.height;
				g2.rotate(-(Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setColor(Color.BLACK);
				g2.fill(bi.shape);
				g2.draw(bi.shape);
				g2.rotate((Math.PI/8.0), bi.x + (bi.width / 2.0), bi.y + (bi.height / 2.0));
				g2.setStroke(new BasicStroke(5));
				g2.drawLine(35, 15, 76, 15);
				g2.drawLine(69, 24, 76, 24);
				bi.drawTick(g2, 33);
				bi.drawTick(g2, 78);
		}
	}
}
