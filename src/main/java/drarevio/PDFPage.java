package drarevio;

import java.util.Vector;

/**
 * One report page: its size, margins, header and footer bands and body bands, written as a Page
 * dictionary once PDFDocument has rendered its content.
 */
public class PDFPage extends PDFDictObject {

    /**
     * Page number, from 1
     */
    public int miPageNum;

    /**
     * Page size in points
     */
    protected PDFSize moSize;

    /**
     * Page margins in report grid units
     */
    protected PDFMargins moMargins;

    /**
     * 1 for landscape, applied to the size given to setSize
     */
    protected int miOrientation = 0;

    /**
     * Header, footer and body bands
     */
    protected PDFBand moHeaderBand;
    protected PDFBand moFooterBand;
    protected Vector mvBands = new Vector();

    /**
     * Page font. No caller sets one, so the renderers use the document font.
     */
    protected PDFFontDesc moDefaultFont;

    /**
     * Resources of the page content
     */
    protected PDFAttributeSet moResources = new PDFAttributeSet();

    /**
     * Constructor
     *
     * @param foPDFXRef PDF XRef, or null for a page that is only rendered as HTML
     */
    public PDFPage(PDFXRef foPDFXRef) {
        super(foPDFXRef);

        setValue("Type", new PDFName("Page"));
        setValue("Resources", moResources);
    }

    public int getPageNum() {
        return miPageNum;
    }

    public void setOrientation(int fiOrientation) {
        miOrientation = fiOrientation;
    }

    /**
     * Set the page size. The MediaBox is taken from it.
     *
     * @param foSize Page size, which is copied
     */
    public void setSize(PDFSize foSize) {
        moSize = new PDFSize(foSize);
        moSize.setOrientation(miOrientation);
        setValue("MediaBox", new PDFArray().append(new PDFNumber(0)).append(new PDFNumber(0))
                .append(new PDFNumber(moSize.getWidth())).append(new PDFNumber(moSize.getHeight())));
    }

    public PDFSize getSize() {
        return moSize;
    }

    public void setMargins(PDFMargins foMargins) {
        moMargins = foMargins;
    }

    public PDFMargins getMargins() {
        return moMargins;
    }

    /**
     * Get the column where content starts: the left margin
     *
     * @return X dimension position in report grid units
     */
    public int getPositionX1() {
        return moMargins.left;
    }

    /**
     * Get the line where content starts: the top margin
     *
     * @return Y dimension position in report grid units
     */
    public int getPositionY1() {
        return moMargins.top;
    }

    public void setHeaderBand(PDFBand foBand) {
        moHeaderBand = foBand;
    }

    public PDFBand getHeaderBand() {
        return moHeaderBand;
    }

    public void setFooterBand(PDFBand foBand) {
        moFooterBand = foBand;
    }

    public PDFBand getFooterBand() {
        return moFooterBand;
    }

    /**
     * Add a body band below the bands already added
     *
     * @param foBand Band to add
     */
    public void addBand(PDFBand foBand) {
        mvBands.addElement(foBand);
    }

    public Vector getBands() {
        return mvBands;
    }

    public PDFFontDesc getDefaultFont() {
        return moDefaultFont;
    }

    public void setParent(PDFPages foPages) {
        setValue("Parent", new PDFObjectRef(foPages));
    }

    public void setContent(PDFStreamObject foContent) {
        setValue("Contents", new PDFObjectRef(foContent));
    }

    /**
     * Add an entry to the page resources, such as the Font dictionary
     *
     * @param fsName Resource name
     * @param foValue Resource value
     */
    public void addResource(String fsName, PDFAbstractElement foValue) {
        moResources.setValue(fsName, foValue);
    }
}
