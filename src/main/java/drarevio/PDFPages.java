package drarevio;

/**
 * The Pages dictionary: the rendered pages in order, as Kids, and their Count.
 */
public class PDFPages extends PDFDictObject {

    /**
     * References to the pages
     */
    protected PDFArray moKids = new PDFArray();

    /**
     * Constructor
     *
     * @param foPDFXRef PDF XRef
     */
    public PDFPages(PDFXRef foPDFXRef) {
        super(foPDFXRef);

        setValue("Type", new PDFName("Pages"));
        setValue("Kids", moKids);
        setValue("Count", new PDFNumber(0));
    }

    /**
     * Add a page after the pages already added
     *
     * @param foPage Page to add
     */
    public void addPage(PDFPage foPage) {
        moKids.append(new PDFObjectRef(foPage));
        ((PDFNumber) getValue("Count")).add(1);
    }

    /**
     * Get a reference to a page, as a Dest array needs it
     *
     * @param fiIndex Index of the page, 0 for the first page added
     * @return Reference to the page
     */
    public PDFAbstractElement getPage(int fiIndex) {
        return moKids.elementAt(fiIndex);
    }
}
