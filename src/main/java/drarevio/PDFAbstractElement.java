/*
 * Base for PDF values that write their own syntax to a PDFOutputStream.
 */
package drarevio;

import java.io.IOException;

public abstract class PDFAbstractElement 
{
	PDFAbstractElement() {}
	public abstract void write(PDFOutputStream foStream) throws IOException;
}
