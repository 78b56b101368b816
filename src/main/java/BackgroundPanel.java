/*
 * Loads bkgnd.png from beside this class at construction, letting read failures escape as
 * IOException, and paints it unscaled at the panel's top-left over the normal panel background.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

final class BackgroundPanel extends JPanel {
	private Image background;
	BackgroundPanel() throws IOException {
		background = ImageIO.read(this.getClass()
				.getResource("bkgnd.png"));
		// the logo is loaded but never drawn
		ImageIO.read(this.getClass()
				.getResource("perMUmet_logo.png"));
	}
	@Override
	public final void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D)g;
		// This hint affects only text drawn later through g, not the image.
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.drawImage(background, 0, 0, null);
	}
}
