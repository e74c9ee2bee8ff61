/*
 * Ordered list of PDF elements that writes itself as a bracketed sequence; append returns the
 * array so calls can be chained.
 */
package drarevio;

import java.io.IOException;
import java.util.Vector;

class PDFArray extends PDFAbstractElement 
{
	protected Vector mvValue = new Vector();

	public PDFArray() {}

	public void write(PDFOutputStream foStream) throws IOException 
	{
		// Each element is preceded by a space, so elements a and b print as "[  a b ]" plus a
		// newline, and an empty array prints "[  ]".
		foStream.write("[ ");

		for (int i = 0; i < mvValue.size(); i++) 
		{
			foStream.write(" ");
			PDFAbstractElement loValue = (PDFAbstractElement) mvValue.elementAt(i);
			loValue.write(foStream);
		}

		foStream.write(" ]\n");
	}

	public PDFArray append(PDFAbstractElement obj) 
	{
		mvValue.addElement(obj);
		return this;
	}

	public PDFAbstractElement elementAt(int index) 
	{
		return (PDFAbstractElement) mvValue.elementAt(index);
	}
}
