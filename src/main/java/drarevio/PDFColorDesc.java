/*
 * Holds a color as one packed int, with red in bits 16-23, green in bits 8-15 and blue in bits
 * 0-7, and offers shared named colors.
 */
package drarevio;

import java.io.Serializable;

/**
 * Basic Color Support for DrareVio.
 *
 */
public class PDFColorDesc implements Serializable 
{
	protected int rgb;

	public static PDFColorDesc black = new PDFColorDesc(0, 0, 0);
	public static PDFColorDesc red = new PDFColorDesc(255, 0, 0);
	public static PDFColorDesc green = new PDFColorDesc(0, 255, 0);
	public static PDFColorDesc blue = new PDFColorDesc(0, 0, 255);
	public static PDFColorDesc magenta = new PDFColorDesc(255, 0, 255);
	public static PDFColorDesc cyan = new PDFColorDesc(0, 255, 255);
	public static PDFColorDesc darkgray = new PDFColorDesc(63, 63, 63);	//63
	public static PDFColorDesc gray = new PDFColorDesc(127, 127, 127);	//127
	public static PDFColorDesc lightGray = new PDFColorDesc(191, 191, 191);	//191
	public static PDFColorDesc yellow = new PDFColorDesc(255, 255, 0);
	public static PDFColorDesc orange = new PDFColorDesc(255, 127, 0);
	public static PDFColorDesc pink = new PDFColorDesc(255, 127, 127);
	public static PDFColorDesc white = new PDFColorDesc(255, 255, 255);

	public PDFColorDesc(int r, int g, int b) 
	{
		// Each channel is masked to its low 8 bits first, so 256 becomes 0; orange (255, 127, 0)
		// packs to 0xFF7F00, which is 16744192.
		rgb = ((r & 0xff) << 16) + ((g & 0xff) << 8) + (b & 0xff);
	}

	public int getRed() 
	{
		// Masking before the shift isolates the red byte, so 0xFF7F00 gives 255.
		return (rgb & 0xff0000) >> 16;
	}

	public int getGreen() 
	{
		return (rgb & 0xff00) >> 8;
	}

	public int getBlue() 
	{
		return (rgb & 0xff);
	}

	public int getRGB() 
	{
		return rgb;
	}
}
