package drarevio;

import java.io.IOException;

/**
 * An indirect PDF object: a value written as "n 0 obj ... endobj", whose byte offset goes into the
 * xref table. The number is taken from the PDFXRef when the object is made, so every object made
 * must be written before the xref table is.
 */
public class PDFObject extends PDFAbstractElement {

    /**
     * Object number, 0 when there is no PDFXRef
     */
    protected int miObjectNum;

    /**
     * XRef that hands out the number and records the offset
     */
    protected PDFXRef moPDFXRef;

    /**
     * Value written between obj and endobj
     */
    protected PDFAbstractElement moValue;

    /**
     * Constructor
     *
     * @param foPDFXRef PDF XRef, or null for an object that is never written (an HTML page)
     */
    public PDFObject(PDFXRef foPDFXRef) {
        moPDFXRef = foPDFXRef;
        if (foPDFXRef != null) {
            miObjectNum = foPDFXRef.getNextObjectNum();
        }
    }

    /**
     * Set the value of this object
     *
     * @param foValue Value to write
     */
    public void setValue(PDFAbstractElement foValue) {
        moValue = foValue;
    }

    /**
     * Record the offset of this object and write it
     *
     * @param foStream Stream to write to
     */
    public void write(PDFOutputStream foStream) throws IOException {
        moPDFXRef.setXrefOffset(miObjectNum, foStream.getOffset());
        foStream.write(miObjectNum + " 0 obj\n");
        moValue.write(foStream);
        foStream.write("endobj\n");
    }
}
