package drarevio;

/**
 * A page size in points (72 to the inch).
 */
public class PDFSize {

    /**
     * Width and height in points
     */
    protected int miWidth;
    protected int miHeight;

    /**
     * Points between two lines of the report grid, as PDFDocument draws them
     */
    protected static final int LINE_HEIGHT = 13;

    /**
     * Constructor
     *
     * @param fiWidth Width in points
     * @param fiHeight Height in points
     */
    public PDFSize(int fiWidth, int fiHeight) {
        miWidth = fiWidth;
        miHeight = fiHeight;
    }

    /**
     * Copy constructor
     *
     * @param foSize Size to copy
     */
    public PDFSize(PDFSize foSize) {
        this(foSize.miWidth, foSize.miHeight);
    }

    /**
     * Set the orientation. 1 (landscape) turns a size that is taller than wide on its side; any
     * other value keeps the size as it is. Applying it twice gives the same size as once.
     *
     * @param fiOrientation 1 for landscape
     */
    public void setOrientation(int fiOrientation) {
        if (fiOrientation == 1 && miWidth < miHeight) {
            int liWidth = miWidth;
            miWidth = miHeight;
            miHeight = liWidth;
        }
    }

    public int getWidth() {
        return miWidth;
    }

    public int getHeight() {
        return miHeight;
    }

    /**
     * Get the whole lines of the report grid that fit on the page: 842 points give 64.
     *
     * @return Number of lines
     */
    public int getTotalLines() {
        return miHeight / LINE_HEIGHT;
    }
}
