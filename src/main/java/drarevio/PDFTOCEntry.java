package drarevio;

/**
 * The PDF Table of Contents is made up of a series of these objects
 */
public class PDFTOCEntry {
    public int pageNum;
    public String description;
    /**
     * Unless the caller sets them, entries start at level 1 with offset 0.
     */
    public int level = 1;
    public int vertOffset = 0;
}
