package drarevio;

/**
 * One bookmark of the document outline: a title that opens a page.
 */
public class PDFOutlineObject extends PDFDictObject {

    /**
     * Constructor
     *
     * @param foPDFXRef PDF XRef
     */
    public PDFOutlineObject(PDFXRef foPDFXRef) {
        super(foPDFXRef);
    }

    /**
     * Set the page the bookmark opens, fitted to the window
     *
     * @param foPage Destination page
     */
    public void setDestination(PDFPage foPage) {
        setValue("Dest", new PDFArray().append(new PDFObjectRef(foPage)).append(new PDFName("Fit")));
    }

    /**
     * Set the text of the bookmark
     *
     * @param fsTitle Bookmark text
     */
    public void setTitle(String fsTitle) {
        setValue("Title", new PDFString(fsTitle));
    }
}
