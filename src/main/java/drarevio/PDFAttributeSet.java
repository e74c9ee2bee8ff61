/*
 * Dictionary from PDFName keys to PDF elements, written between << and >> with one pair per line;
 * the String overloads wrap the key in a new PDFName.
 */
package drarevio;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

class PDFAttributeSet extends PDFAbstractElement 
{
	protected Hashtable mhValue = new Hashtable();

	public PDFAttributeSet() {}

	public void write(PDFOutputStream foStream) throws IOException 
	{
		foStream.write("<<\n");

		// Pairs come out in Hashtable enumeration order, not in the order they were set.
		Enumeration e = mhValue.keys();
		while (e.hasMoreElements()) 
		{
			PDFName loKey = (PDFName) e.nextElement();
			PDFAbstractElement loValue = (PDFAbstractElement) mhValue.get(loKey);

			loKey.write(foStream);
			foStream.write(" ");
			loValue.write(foStream);

			// Nested dictionaries and arrays already end their output with a newline, so none is
			// added after them.
			if (!(loValue instanceof PDFAttributeSet) && !(loValue instanceof PDFArray))
				foStream.write("\n");
		}

		foStream.write(">>\n");
	}

	public void setValue(PDFName foKey, PDFAbstractElement foValue) 
	{
		mhValue.put(foKey, foValue);
	}

	public void setValue(String fsKey, PDFAbstractElement foValue) 
	{
		setValue(new PDFName(fsKey), foValue);
	}

	public PDFAbstractElement getValue(PDFName foKey) 
	{
		return (PDFAbstractElement) mhValue.get(foKey);
	}

	public PDFAbstractElement getValue(String fsKey) 
	{
		return getValue(new PDFName(fsKey));
	}
}
