package drarevio;

public class PDFFont extends PDFObject {
	PDFAttributeSet foAttributes = new PDFAttributeSet();
	 /**
	   * Construct a font object.
	   *
	   * @param foPDFXRef The PDFXRef object.
	   */
	  public PDFFont (PDFXRef foPDFXRef) {
	    super (foPDFXRef);
	    // Later setters change this same set, so entries added after construction are still
	    // written.
	    setValue (foAttributes);
	    foAttributes.setValue ("Type", new PDFName ("Font"));
	    foAttributes.setValue ("Subtype", new PDFName ("Type1"));
	    foAttributes.setValue ("Encoding", new PDFName ("WinAnsiEncoding"));
	  }

	  /**
	   * Set this font's name.
	   *
	   * @param name The name of the font.
	   */
	  public void setName (String name) {
	    foAttributes.setValue ("Name", new PDFName (name));
	  }

	  /**
	   * Set this font's baseFont.
	   *
	   * @param baseFont The name of the base font.
	   */
	  public void setBaseFont (String baseFont) {
	    foAttributes.setValue ("BaseFont", new PDFName (baseFont));
	  }
}
