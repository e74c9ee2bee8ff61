package drarevio;

import java.io.IOException;

/**
 * An indirect reference "n 0 R" to a PDFObject. With no object it writes the null object.
 */
public class PDFObjectRef extends PDFAbstractElement {

    /**
     * Referenced object
     */
    protected PDFObject moObject;

    /**
     * Constructor for the null object
     */
    public PDFObjectRef() {
    }

    /**
     * Constructor
     *
     * @param foObject Referenced object
     */
    public PDFObjectRef(PDFObject foObject) {
        moObject = foObject;
    }

    public void write(PDFOutputStream foStream) throws IOException {
        if (moObject == null)
            foStream.write("null");
        else
            foStream.write(moObject.miObjectNum + " 0 R");
    }
}
