package drarevio;

/**
 * The <B>PDFName</B> class represents a PDF name.
 *
 */

public class PDFName extends PDFAbstractElement {

  protected String msName;

  /**
   * Creates a new PDFName with no associated name.
   */
  public PDFName () {
  }

  /**
   * Creates a new PDFName with a specified name.
   *
   * @param fsName - the name
   */
  public PDFName (String fsName) {
    msName = fsName;
  }

  /**
   * Write the name to an output stream.
   */
  public void write(PDFOutputStream foStream)
    throws java.io.IOException {
    // The name is written directly after the slash, without escaping.
    foStream.write ("/");
    foStream.write (msName);
  }

  /**
   * Sets the name.
   *
   * @param fsName - the name
   */
  public void setName (String fsName) {
    msName = fsName;
  }

  /**
   * Retrieves the name.
   *
   * @return the name
   */
  public String getName () {
    return msName;
  }

  /**
   * Returns the hashcode for this name.
   *
   * @return the hashcode
   */
  public int hashCode () {
    // Hash and equality both use the name text, so equal names can serve as the same key.
    return msName.hashCode();
  }

  /**
   * Compares this name to an object.
   *
   * @param obj - the object to compare to
   * @return true if the object is an identical name, false otherwise
   */
  public boolean equals (Object obj) {
    // Only another PDFName with identical text is equal.
    return
      (obj != null) &&
      (obj instanceof PDFName) &&
      msName.equals (((PDFName) obj).msName);
  }
}
