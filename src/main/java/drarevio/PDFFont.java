package drarevio;

public class PDFFont extends PDFObject {
	PDFAttributeSet moAttributes = new PDFAttributeSet();
	 /**
	   * Construct a font object.
	   *
	   * @param foPDFXRef The PDFXRef object.
	   */
	  public PDFFont (PDFXRef foPDFXRef) {
	    super (foPDFXRef);
	    // Later setters change this same set, so entries added after construction are still
	    // written.
	    setValue (moAttributes);
	    moAttributes.setValue ("Type", new PDFName ("Font"));
	    moAttributes.setValue ("Subtype", new PDFName ("Type1"));
	    moAttributes.setValue ("Encoding", new PDFName ("WinAnsiEncoding"));
	  }

	  /**
	   * Set this font's name.
	   *
	   * @param name The name of the font.
	   */
	  public void setName (String name) {
	    moAttributes.setValue ("Name", new PDFName (name));
	  }

	  /**
	   * Set this font's baseFont.
	   *
	   * @param baseFont The name of the base font.
	   */
	  public void setBaseFont (String baseFont) {
	    moAttributes.setValue ("BaseFont", new PDFName (baseFont));
	  }
}
