/*
 * Draws a digit as seven filled paths in a space about 35 wide and 63 tall, placed at the
 * Graphics' current origin. Each segment is filled and outlined in black when lit, or in a light
 * blue-green accent when unlit. The paths and both colors are static, so every digit constructor
 * rebuilds one set shared by all instances, and paint only chooses the color for each path. The
 * no-argument constructor leaves the paths alone and gives BeatPanel a mutable holder. BeatPanel
 * writes x, y, width and height, copies them into the ellipse, and calls drawTick for stems.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

/**
 * Draws a single digit (0-9) as a seven-segment figure. Built with no argument, it instead holds
 * the note head shape and mode that BeatPanel draws the pattern with.
 */
public final class BeatIndicator {
	/**
	 * Selects the figure BeatPanel draws; BeatPanel handles 0 to 5 and draws nothing for other
	 * values.
	 */
	int mode;
	/**
	 * One ellipse reused for every note head; BeatPanel overwrites its frame before each fill, so
	 * it never holds more than one head at a time.
	 */
	Ellipse2D.Double shape;
	/**
	 * x, y, width and height keep the last frame BeatPanel set, and BeatPanel takes the rotation
	 * center from them as x + width/2, y + height/2.
	 */
	double x;
	double y;
	double width;
	double height;
	public BeatIndicator() {
		mode = 0;
		shape = new Ellipse2D.Double();
	}
	/**
	 * Draws a one-pixel vertical stem from y 15 to y 58 at column x. The 1-pixel stroke stays set
	 * on g2 afterwards, so any line BeatPanel draws after a tick is thin.
	 */
	static void drawTick(Graphics2D g2, int x) {
		g2.setStroke(new BasicStroke(1));
		g2.drawLine(x, 15, x, 58);
	}

    /**
     * Only 0 to 9 match a case in paint; any other value changes nothing on the Graphics except
     * its rendering hints.
     */
    int digit;
    /**
     * All seven paths are static, shared by every instance and reassigned with the same
     * coordinates by each digit constructor.
     */
    private static GeneralPath topBar;
    private static GeneralPath leftTop;
    private static GeneralPath rightTop;
    private static GeneralPath bottomBar;
    private static GeneralPath leftBottom;
    private static GeneralPath rightBottom;
    private static GeneralPath bottomStrip;
    /**
     * Lit segments use darkColor (black); unlit ones use accentColor, so unlit segments still show
     * in a light tint.
     */
    private static Color darkColor;
    private static Color accentColor;

    public BeatIndicator(int digit) {
        this.digit = digit;
        
        darkColor = new Color(0, 0, 0);
        accentColor = new Color(159, 210, 210);
        
        // basic shapes for this drawing
        topBar = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        // topBar is a trapezoid 32 wide along y 0, narrowing to x 5 to 28 at y 5; like the other
        // paths, it returns to its start point before closePath.
        topBar.moveTo((float) 0.0, (float) 0.0);
        topBar.lineTo((float) 32.0, (float) 0.0);
        topBar.lineTo((float) 28.0, (float) 5.0);
        topBar.lineTo((float) 5.0, (float) 5.0);
        topBar.lineTo((float) 0.0, (float) 0.0);
        topBar.closePath();
        
        // leftTop is the upper-left vertical, x 0 to 5 and y 5 to 30, beveled at both ends.
        leftTop = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        leftTop.moveTo((float) 0.0, (float) 5.0);
        leftTop.lineTo((float) 5.0, (float) 10.0);
        leftTop.lineTo((float) 5.0, (float) 25.0);
        leftTop.lineTo((float) 0.0, (float) 30.0);
        leftTop.lineTo((float) 0.0, (float) 5.0);
        leftTop.closePath();
        
        // rightTop mirrors leftTop on x 28 to 33.
        rightTop = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        rightTop.moveTo((float) 33.0, (float) 5.0);
        rightTop.lineTo((float) 28.0, (float) 10.0);
        rightTop.lineTo((float) 28.0, (float) 25.0);
        rightTop.lineTo((float) 33.0, (float) 30.0);
        rightTop.lineTo((float) 33.0, (float) 5.0);
        rightTop.closePath();

        // bottomBar is the middle segment: a hexagon pointed at both ends, spanning y 30 to 36
        // around y 33.
        bottomBar = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        bottomBar.moveTo((float) 0.0, (float) 33.0);
        bottomBar.lineTo((float) 5.0, (float) 30.0);
        bottomBar.lineTo((float) 27.0, (float) 30.0);
        bottomBar.lineTo((float) 32.0, (float) 33.0);
        bottomBar.lineTo((float) 27.0, (float) 36.0);
        bottomBar.lineTo((float) 5.0, (float) 36.0);
        bottomBar.lineTo((float) 0.0, (float) 33.0);
        bottomBar.closePath();
        
        // leftBottom is the lower-left vertical, x 0 to 5 and y 35 to 60.
        leftBottom = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        leftBottom.moveTo((float) 0.0, (float) 35.0);
        leftBottom.lineTo((float) 5.0, (float) 40.0);
        leftBottom.lineTo((float) 5.0, (float) 55.0);
        leftBottom.lineTo((float) 0.0, (float) 60.0);
        leftBottom.lineTo((float) 0.0, (float) 35.0);
        leftBottom.closePath();
        
        // rightBottom is the lower-right vertical, on x 30 to 35.
        rightBottom = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        rightBottom.moveTo((float) 35.0, (float) 35.0);
        rightBottom.lineTo((float) 30.0, (float) 40.0);
        rightBottom.lineTo((float) 30.0, (float) 55.0);
        rightBottom.lineTo((float) 35.0, (float) 60.0);
        rightBottom.lineTo((float) 35.0, (float) 35.0);
        rightBottom.closePath();
        
        // bottomStrip is the bottom horizontal segment, y 58 to 63, widening downward from x 5 to
        // 28 to x 0 to 33.
        bottomStrip = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        bottomStrip.moveTo((float) 5.0, (float) 58.0);
        bottomStrip.lineTo((float) 28.0, (float) 58.0);
        bottomStrip.lineTo((float) 33.0, (float) 63.0);
        bottomStrip.lineTo((float) 0.0, (float) 63.0);
        bottomStrip.lineTo((float) 5.0, (float) 58.0);
        bottomStrip.closePath();
    }


    /**
     * Sets antialiasing and quality hints on the caller's Graphics, which stay in effect there
     * after return, then colors all seven segments for the current digit; the last color set also
     * stays on the Graphics.
     */
    public final void paint(Graphics graphics) {
        // Create a rendering context (Graphics2D)
        Graphics2D g2 = (Graphics2D) graphics;
        
        // Set up rendering hints
        RenderingHints hints = new RenderingHints(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        hints.put(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        g2.setRenderingHints(hints);
        
        
        /* 
         * Draw the digit: lit segments in the dark color,
         * unlit segments in the background color. Other values draw nothing.
         */
        switch (digit) {
            // Zero lights every segment except bottomBar, the middle one.
            case 0:
                // Each segment is filled and then outlined in the same color; the outline adds the
                // stroke width along the edge, so a segment shows slightly larger than its fill.
                g2.setColor(darkColor);
                g2.fill(topBar);
                g2.draw(topBar);
                g2.fill(leftTop);
                g2.draw(leftTop);
                g2.fill(rightTop);
                g2.draw(rightTop);
                g2.fill(leftBottom);
                g2.draw(leftBottom);
                g2.fill(rightBottom);
                g2.draw(rightBottom);
                g2.fill(bottomStrip);
                g2.draw(bottomStrip);

                g2.setColor(accentColor);
                g2.fill(bottomBar);
                g2.draw(bottomBar);
                break;

            // One lights only the two right verticals; the other five get the accent.
            case 1:
                g2.setColor(darkColor);
                g2.fill(rightTop);
                g2.draw(rightTop);
                g2.fill(rightBottom);
                g2.draw(rightBottom);

                g2.setColor(accentColor);
                g2.fill(topBar);
                g2.draw(topBar);
                g2.fill(leftTop);
                g2.draw(leftTop);
                g2.fill(bottomBar);
                g2.draw(bottomBar);
                g2.fill(leftBottom);
                g2.draw(leftBottom);
                g2.fill(bottomStrip);
                g2.draw(bottomStrip);
                break;

            // Two lights the top, upper right, middle, lower left and bottom.
            case 2:
                g2.setColor(darkColor);
                g2.fill(topBar);
                g2.draw(topBar);
                g2.fill(rightTop);
                g2.draw(rightTop);
                g2.fill(bottomBar);
                g2.draw(bottomBar);
                g2.fill(leftBottom);
                g2.draw(leftBottom);
                g2.fill(bottomStrip);
                g2.draw(bottomStrip);

                g2.setColor(accentColor);
                g2.fill(leftTop);
                g2.draw(leftTop);
                g2.fill(rightBottom);
                g2.draw(rightBottom);
                break;

            // Three lights the top, both right verticals, middle and bottom.
            case 3:
                g2.setColor(darkColor);
                g2.fill(topBar);
                g2.draw(topBar);
                g2.fill(rightTop);
                g2.draw(rightTop);
                g2.fill(bottomBar);
                g2.draw(bottomBar);
                g2.fill(rightBottom);
                g2.draw(rightBottom);
                g2.fill(bottomStrip);
                g2.draw(bottomStrip);

                g2.setColor(accentColor);
                g2.fill(leftTop);
                g2.draw(leftTop);
                g2.fill(leftBottom);
                g2.draw(leftBottom);
                break;

            // Four lights both upper verticals, the middle and the lower right; top and bottom
            // stay unlit.
            case 4:
                g2.setColor(darkColor);
                g2.fill(leftTop);
                g2.draw(leftTop);
                g2.fill(rightTop);
                g2.draw(rightTop);
                g2.fill(bottomBar);
                g2.draw(bottomBar);
                g2.fill(rightBottom);
                g2.draw(rightBottom);

                g2.setColor(accentColor);
                g2.fill(topBar);
                g2.draw(topBar);
                g2.fill(leftBottom);
                g2.draw(leftBottom);
                g2.fill(bottomStrip);
                g2.draw(bottomStrip);
                break;

            // Five lights the top, upper left, middle, lower right and bottom.
            case 5:
                g2.setColor(darkColor);
                g2.fill(topBar);
                g2.draw(topBar);
                g2.fill(leftTop);
                g2.draw(leftTop);
                g2.fill(bottomBar);
                g2.draw(bottomBar);
                g2.fill(rightBottom);
                g2.draw(rightBottom);
                g2.fill(bottomStrip);
                g2.draw(bottomStrip);

                g2.setColor(accentColor);
                g2.fill(rightTop);
                g2.draw(rightTop);
                g2.fill(leftBottom);
                g2.draw(leftBottom);
                break;

            // Six lights every segment but the upper right.
            case 6:
                g2.setColor(darkColor);
                g2.fill(topBar);
                g2.draw(topBar);
                g2.fill(leftTop);
                g2.draw(leftTop);
                g2.fill(bottomBar);
                g2.draw(bottomBar);
                g2.fill(leftBottom);
                g2.draw(leftBottom);
                g2.fill(rightBottom);
                g2.draw(rightBottom);
                g2.fill(bottomStrip);
                g2.draw(bottomStrip);

                g2.setColor(accentColor);
                g2.fill(rightTop);
                g2.draw(rightTop);
                break;

            // Seven lights the top and both right verticals.
            case 7:
                g2.setColor(darkColor);
                g2.fill(topBar);
                g2.draw(topBar);
                g2.fill(rightTop);
                g2.draw(rightTop);
                g2.fill(rightBottom);
                g2.draw(rightBottom);

                g2.setColor(accentColor);
                g2.fill(leftTop);
                g2.draw(leftTop);
                g2.fill(bottomBar);
                g2.draw(bottomBar);
                g2.fill(leftBottom);
                g2.draw(leftBottom);
                g2.fill(bottomStrip);
                g2.draw(bottomStrip);
                break;

            // Eight lights all seven and never switches to the accent color, so darkColor stays
            // set after paint.
            case 8:
                g2.setColor(darkColor);
                g2.fill(topBar);
                g2.draw(topBar);
                g2.fill(leftTop);
                g2.draw(leftTop);
                g2.fill(rightTop);
                g2.draw(rightTop);
                g2.fill(bottomBar);
                g2.draw(bottomBar);
                g2.fill(leftBottom);
                g2.draw(leftBottom);
                g2.fill(rightBottom);
                g2.draw(rightBottom);
                g2.fill(bottomStrip);
                g2.draw(bottomStrip);
                break;

            // Nine lights every segment but the lower left.
            case 9:
                g2.setColor(darkColor);
                g2.fill(topBar);
                g2.draw(topBar);
                g2.fill(leftTop);
                g2.draw(leftTop);
                g2.fill(rightTop);
                g2.draw(rightTop);
                g2.fill(bottomBar);
                g2.draw(bottomBar);

                g2.fill(rightBottom);
                g2.draw(rightBottom);
                g2.fill(bottomStrip);
                g2.draw(bottomStrip);

                g2.setColor(accentColor);
                g2.fill(leftBottom);
                g2.draw(leftBottom);
                break;
        }   // end case
    }   // end public void paint(Graphics graphics)
} // end BeatIndicator
