package drarevio;

/**
 * A position on the page, in report grid units or in points.
 */
public class PDFPosition {

    /**
     * X and Y dimension positions
     */
    public int x;
    public int y;

    /**
     * Default constructor, at 0, 0
     */
    public PDFPosition() {
    }

    /**
     * Constructor
     *
     * @param fiX X dimension position
     * @param fiY Y dimension position
     */
    public PDFPosition(int fiX, int fiY) {
        x = fiX;
        y = fiY;
    }

    /**
     * Copy constructor
     *
     * @param foPosition Position to copy
     */
    public PDFPosition(PDFPosition foPosition) {
        this(foPosition.x, foPosition.y);
    }

    /**
     * Move this position by another one
     *
     * @param foPosition Offset to add
     */
    public void add(PDFPosition foPosition) {
        x += foPosition.x;
        y += foPosition.y;
    }
}
