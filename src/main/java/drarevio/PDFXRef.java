package drarevio;

/**
 * This interface defines the required XRef methods
 */
public interface PDFXRef {
    /**
     * Set object offset in XRef
     *
     * @param fiNumber Object reference number
     * @param fdOffset Offset of object
     */
    public void setXrefOffset(int fiNumber, double fdOffset);

    /**
     * Get the XRef reference count
     *
     * @return Reference count
     */
    public int getXrefCount();

    /**
     * Get the next object number for allocation
     *
     * @return Next object number
     */
    public int getNextObjectNum();
}
