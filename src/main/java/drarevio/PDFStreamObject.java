package drarevio;

/**
 * Makes a PDFStream the value of this PDFObject. Every append goes straight to that stream's data.
 */
public class PDFStreamObject extends PDFObject {

    /**
     * PDF Stream
     */
    public PDFStream moStream = new PDFStream();

    /**
     * Constructor
     *
     * @param foPDFXRef PDF XRef
     */
    public PDFStreamObject(PDFXRef foPDFXRef) {
        super(foPDFXRef);

        // Add stream to PDF object
        setValue(moStream);
    }

    /**
     * Append data to stream object
     *
     * @param fsText Value to append
     * @return PDFStreamObject.  self
     */
    public PDFStreamObject append(String fsText) {
        moStream.append(fsText);
        return this;
    }

    /**
     * Append number to stream object
     *
     * @param fiNumber Number to append
     * @return PDFStreamObject.  self
     */
    public PDFStreamObject append(int fiNumber) {
        // Written as decimal text with no separator, for example 42 becomes "42". Callers add
        // their own spacing.
        moStream.append(Integer.toString(fiNumber));
        return this;
    }
}
