package drarevio;

import java.io.IOException;

/**
 * A PDF number. An int is written as an integer, a double as PDFDocument writes its numbers.
 */
class PDFNumber extends PDFAbstractElement {

    /**
     * Number value
     */
    protected double mdValue;

    /**
     * true when the value was given as an int
     */
    protected boolean mboolIsInteger;

    /**
     * Constructor
     *
     * @param fiValue Integer value
     */
    public PDFNumber(int fiValue) {
        mdValue = fiValue;
        mboolIsInteger = true;
    }

    /**
     * Constructor
     *
     * @param fdValue Real value
     */
    public PDFNumber(double fdValue) {
        mdValue = fdValue;
    }

    /**
     * Add to the value, as an outline Count grows
     *
     * @param fiValue Value to add
     */
    public void add(int fiValue) {
        mdValue += fiValue;
    }

    public void write(PDFOutputStream foStream) throws IOException {
        if (mboolIsInteger)
            foStream.write(Integer.toString((int) mdValue));
        else
            foStream.write(PDFDocument.nf.format(mdValue));
    }
}
