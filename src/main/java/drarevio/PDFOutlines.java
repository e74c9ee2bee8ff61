package drarevio;

import java.io.IOException;
import java.util.Vector;

/**
 * The bookmarks given to PDFDocument.addOutline, in the order they were added. The outline
 * dictionary that holds them is made only when they are written, so a document with no such
 * bookmark uses no object number for it.
 */
public class PDFOutlines {

    /**
     * XRef that numbers the outline dictionary
     */
    protected PDFXRef moPDFXRef;

    /**
     * Bookmarks (PDFOutlineObject)
     */
    protected Vector mvOutlines = new Vector();

    /**
     * Constructor
     *
     * @param foPDFXRef PDF XRef
     */
    public PDFOutlines(PDFXRef foPDFXRef) {
        moPDFXRef = foPDFXRef;
    }

    /**
     * Add a bookmark after the ones already added
     *
     * @param foOutline Bookmark to add
     */
    public void addOutline(PDFOutlineObject foOutline) {
        mvOutlines.addElement(foOutline);
    }

    /**
     * Write the outline dictionary and its bookmarks, linked as one list
     *
     * @param foStream Stream to write to
     * @return The outline dictionary, or null when there is no bookmark
     */
    public PDFObject write(PDFOutputStream foStream) throws IOException {
        if (mvOutlines.size() == 0) {
            return null;
        }

        PDFDictObject loOutlines = new PDFDictObject(moPDFXRef);
        loOutlines.setValue("Type", new PDFName("Outlines"));
        loOutlines.setValue("First", new PDFObjectRef((PDFObject) mvOutlines.firstElement()));
        loOutlines.setValue("Last", new PDFObjectRef((PDFObject) mvOutlines.lastElement()));
        loOutlines.setValue("Count", new PDFNumber(mvOutlines.size()));

        for (int i = 0; i < mvOutlines.size(); i++) {
            PDFOutlineObject loOutline = (PDFOutlineObject) mvOutlines.elementAt(i);
            loOutline.setValue("Parent", new PDFObjectRef(loOutlines));
            if (i > 0) {
                loOutline.setValue("Prev", new PDFObjectRef((PDFObject) mvOutlines.elementAt(i - 1)));
            }
            if (i < mvOutlines.size() - 1) {
                loOutline.setValue("Next", new PDFObjectRef((PDFObject) mvOutlines.elementAt(i + 1)));
            }
        }

        loOutlines.write(foStream);
        for (int i = 0; i < mvOutlines.size(); i++) {
            ((PDFObject) mvOutlines.elementAt(i)).write(foStream);
        }
        return loOutlines;
    }
}
