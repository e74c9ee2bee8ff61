package drarevio;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * Builds a PDF in one pass. Each object is written to the output as soon as it is produced, its
 * byte offset is recorded, and the xref table and trailer are written last by endFile.
 */
public class PDFDocument implements PDFXRef {

	protected int miStartxref; // offset for startxref

	protected PDFCatalog moCatalog; // catalog object
	protected PDFPages moPages; // pages object
	protected PDFObject moProcSet; // Procedure set
	protected PDFAttributeSet moPageFonts; // fonts in the current page
	protected PDFStreamObject moDataStream; // all content for the page is
											// collected in this object
	protected PDFOutputStream moFile; // output file
	protected PDFPage moPage;

	protected int miPositionX; // Keep track of current position in page
	protected int miPositionY;

	protected int miPageHeight; // Keep track of current page height
	protected PDFColorDesc moCurrentColor;// Keep track of current color
	protected PDFFontDesc moCurrentFont;// Keep track of current font
	protected PDFFontDef moCurrentFontDef;// Keep track of current font
	protected int miCurrentFontSize; // Keep track of current font size
	protected Vector mvFonts; // list of available fonts

	protected int miNextObjectNum;// next object number

	/**
	 * Entry i holds the byte offset, as a Double, of object number i+1. Object 0 is the head of
	 * the free list and is not stored here.
	 */
	protected Vector mvXRef; // Xref table

	protected PDFFontDef moWidthFont; // Keep track of current font for
										// stringWidth
	protected int miWidthSize; // Keep track of current font for stringWidth

	protected static final double WIDTH_FACTOR = 0.25;

	/**
	 * Numbers are written with one to three decimals: 12 is written as "12.0", 0.33333 as "0.333".
	 * PDF wants a point and ASCII digits whatever the default locale.
	 */
	protected static final DecimalFormat nf = new DecimalFormat("#0.0##", new DecimalFormatSymbols(Locale.US));
	/**
	 * Xref offsets must be exactly ten digits, zero-padded.
	 */
	protected static final DecimalFormat offsetFormat = new DecimalFormat("0000000000", new DecimalFormatSymbols(Locale.US));

	protected int miPageNum;

	protected int miTotalPages;

	protected int miFactorX = 5;
	protected int miFactorY = PDFSize.LINE_HEIGHT;

	protected PDFOutlines moOutlines;// PDFOutlines object (Used to generate
										// Bookmarks)

	protected Properties  pageNumberToObject;
	protected Properties  objectToContentObject;

	protected Vector mvTOCEntries = new Vector(); // Toc elements vector
	protected String msPrevTOCEntry = null;

	/**
	 * Create a new document. Object numbering starts at 1.
	 */
	public PDFDocument() {
		// Object 0 is reserved for the xref free-list head, so real objects are numbered from 1.
		miNextObjectNum = 1;
		mvXRef = new Vector();
	}

	/**
	 * Add a rectangle to the current page with the current color and a top-left
	 * corner of (x,y) and with a width of width and a height of height.
	 */
	protected void addRectToPage(double x, double y, double width, double height) {

		// PDF puts the origin at the bottom left, so the caller's top-left y is flipped. With page
		// height 792, y 100 and height 50, the lower edge is written at 642.
		moDataStream.append(nf.format(x)).append(" ").append(nf.format((miPageHeight) - y - height)).append(
				" ").append(nf.format(width)).append(" ").append(nf.format(height)).append(" re f\n");
	}

	// Colours
	protected void selectColor(PDFColorDesc foColor) {
		// Colour is written only when it changes. renderPage resets moCurrentColor to null, so the
		// first text on each page always sets its colour. Components go from 0-255 to 0-1, e.g.
		// 128 becomes 0.502.
		if (!foColor.equals(moCurrentColor)) {
			moDataStream.append(nf.format(foColor.getRed() / (double) 255));
			moDataStream.append(" ");
			moDataStream.append(nf.format(foColor.getGreen() / (double) 255));
			moDataStream.append(" ");
			moDataStream.append(nf.format(foColor.getBlue() / (double) 255));
			moDataStream.append(" ");
			moDataStream.append("rg\n");
			moCurrentColor = foColor;
		}
	}

	/**
	 * Select the font to use for rendering the page.
	 *
	 * @param font
	 *            The font to select.
	 */
	protected void selectFont(PDFFontDesc font, int pointSize) throws java.io.IOException {
		PDFFontDef fontDef = null;

		// fix up the full name of the font
		StringBuffer fullNameBuf = new StringBuffer(20);
		// The resource name is the family plus "B" and/or "I", e.g. "SansSerifBI". A font object
		// is created and written the first time a family/style pair is used; later pages refer to
		// it. If nothing matches, no font change is emitted, unless no font is selected on this page
		// yet: then the first registered font is taken, as setFont does.
		fullNameBuf.append(font.getName());
		if ((font.getStyle() & PDFFontDesc.BOLD) != 0) {
			fullNameBuf.append("B");
		}
		if ((font.getStyle() & PDFFontDesc.ITALIC) != 0) {
			fullNameBuf.append("I");
		}
		String fullName = fullNameBuf.toString();

		// find the matching font
		for (Enumeration e = mvFonts.elements(); e.hasMoreElements();) {
			PDFFontDef fd = (PDFFontDef) e.nextElement();

			// matching font?
			if (fd.name.equals(font.getName()) && fd.style == font.getStyle()) {

				// found it!
				fontDef = fd;

				// need to add it to the list of fonts?
				if (fontDef.fontObject == null) {
					// create the font object
					PDFFont fontObject = new PDFFont(this);
					fontObject.setName(fullName);
					fontObject.setBaseFont(fontDef.pdfName);
					fontDef.fontObject = fontObject;

					// write the font object to the output file
					fontObject.write(moFile);
				}
				break;
			}
		}

		if (fontDef == null && moCurrentFontDef == null) {
			PDFFontDef loFirstFont = (PDFFontDef) mvFonts.elementAt(0);
			selectFont(new PDFFontDesc(loFirstFont.name, loFirstFont.style, font.getSize()), pointSize);
		}

		if (fontDef != null) {
			// set the font in the collection if it isn't already set
			if (moPageFonts.getValue(fullName) == null) {
				moPageFonts.setValue(fullName, new PDFObjectRef(fontDef.fontObject));
			}

			// Tf is emitted only when the definition or size differs from the last one emitted on
			// this page.
			if (fontDef != moCurrentFontDef || pointSize != miCurrentFontSize) {
				// write the font change to the content stream
				moDataStream.append("/").append(fullName).append(" ").append(font.getSize()).append(
						" Tf\n");
				moCurrentFontDef = fontDef;
				miCurrentFontSize = pointSize;
			}
		}
	}

	/**
	 * End of file.
	 */
	protected void endFile() throws java.lang.Exception {
		// initialize a new trailer dictionary
		PDFAttributeSet trailer = new PDFAttributeSet();

		// render the TOC
		renderTOC(mvTOCEntries);

		// write the outlines given to addOutline; with any, they are the document's outline
		PDFObject loOutlines = moOutlines.write(moFile);
		if (loOutlines != null) {
			moCatalog.setOutlines(loOutlines);
		}

		// write the catalog dictionary
		moCatalog.write(moFile);
		// renderTOC runs before the catalog is written because it sets the catalog's Outlines and
		// PageMode entries.
		moPages.write(moFile);

		// write xref table.
		miStartxref = (int) moFile.getOffset();
		writeXref();

		// Size counts object 0 as well, hence getXrefCount rather than the vector size.
		trailer.setValue("Size", new PDFNumber(getXrefCount()));
		trailer.setValue("Root", new PDFObjectRef(moCatalog));

		// write the trailer
		writeLine("trailer");
		trailer.write(moFile);

		// write startxref posn.
		writeLine("startxref");
		writeLine(Integer.toString(miStartxref));

		// write footer
		writeLine("%%EOF");
	}

	/**
	 * Render the TOC.
	 * 
	 * @param fvTOCEntries
	 *            The collection of TOC entries to render.
	 */
	protected void renderTOC(Vector fvTOCEntries) throws java.io.IOException {
		// don't render anything if there aren't any entries
		if (fvTOCEntries == null || fvTOCEntries.size() == 0) {
			return;
		}

		// create the outlines dictionary
		PDFDictObject outlines = new PDFDictObject(this);

		// levelStack slot n holds the latest entry at level n, and slot 0 is the outline root. An
		// entry at level L takes its parent from slot L-1, so each level may be at most one deeper
		// than the previous entry's.
		int lastLevel = 0;
		Vector outlineEntries = new Vector(fvTOCEntries.size());
		Vector levelStack = new Vector();
		levelStack.setSize(10); // expanded below as needed
		levelStack.setElementAt(outlines, 0);

		for (Enumeration e = fvTOCEntries.elements(); e.hasMoreElements();) {
			// get the next TOC entry
			PDFTOCEntry tocEntry = (PDFTOCEntry) e.nextElement();
			PDFDictObject parentEntry;

			// check if the parent references need updating
			if (tocEntry.level < lastLevel) {
				// Moving back to a shallower level closes the deeper chains: each ancestor's Last
				// points to its most recent child.
				for (int i = tocEntry.level; i < lastLevel; i++) {
					parentEntry = (PDFDictObject) levelStack.elementAt(i);
					parentEntry.setValue("Last", new PDFObjectRef((PDFDictObject) levelStack
							.elementAt(i + 1)));
				}
			}

			// check if this level hasn't been used before
			if (tocEntry.level != lastLevel) {
				// make sure there is enough space
				if (levelStack.size() < tocEntry.level + 1) {
					levelStack.setSize(tocEntry.level + 10);
				}

				// clear previous entries for this stack
				levelStack.setElementAt(null, tocEntry.level + 1);
			}

			// create the dictionary for the entry and add it to the list of
			// entries
			PDFDictObject outlineEntry = new PDFDictObject(this);

			// The value to increase "count" parent node with depending on
			// whether or not the current TOC entry is visible
			int increment;
			// Level-1 entries add 1 to the root's Count. Deeper entries subtract 1 from their
			// parent's, so a parent with three children ends at -3, which viewers show collapsed.
			if (tocEntry.level == 1) {
				increment = 1;
			}
			else {
				increment = -1;
			}

			// get the parent entry and increase the number of entries in it
			parentEntry = (PDFDictObject) levelStack.elementAt(tocEntry.level - 1);
			PDFNumber count = (PDFNumber) parentEntry.getValue("Count");
			if (count == null) {
				// no existing count so add it
				count = new PDFNumber(increment);
				parentEntry.setValue("Count", count);
			}
			else {
				// add to the existing count
				count.add(increment);
			}

			// if there is no "First" entry of the parent then this is it anyway
			if (parentEntry.getValue("First") == null) {
				parentEntry.setValue("First", new PDFObjectRef(outlineEntry));
			}

			// create the destination array
			PDFArray dest = new PDFArray();
			// pageNum is 1-based. The top of the view is measured from miPageHeight, the height of
			// the last page rendered.
			dest.append(moPages.getPage(tocEntry.pageNum - 1));
			dest.append(new PDFName("XYZ"));
			dest.append(new PDFNumber(0.0));
			dest.append(new PDFNumber(miPageHeight - tocEntry.vertOffset));
			dest.append(new PDFObjectRef()); // undefined

			// initialize the outline entry dictionary
			outlineEntry.setValue("Title", new PDFString(tocEntry.description));
			outlineEntry.setValue("Parent", new PDFObjectRef(parentEntry));
			outlineEntry.setValue("Dest", dest);

			// now set the "Next" field of the last entry in this level (if there
			// is one)
			PDFDictObject prevEntry = (PDFDictObject) levelStack.elementAt(tocEntry.level);
			// Links this entry to the previous sibling in both directions.
			if (prevEntry != null) {
				prevEntry.setValue("Next", new PDFObjectRef(outlineEntry));
				outlineEntry.setValue("Prev", new PDFObjectRef(prevEntry));
			}

			// add this entry to the stack
			levelStack.setElementAt(outlineEntry, tocEntry.level);

			// update last level
			lastLevel = tocEntry.level;

			// add the entry to the list
			outlineEntries.addElement(outlineEntry);
		}

		// check if the last parent references need updating
		for (int i = 0; i < lastLevel; i++) {
			((PDFDictObject) levelStack.elementAt(i)).setValue("Last", new PDFObjectRef(
					(PDFDictObject) levelStack.elementAt(i + 1)));
		}

		// render the outlines entries
		outlines.write(moFile);
		for (Enumeration e = outlineEntries.elements(); e.hasMoreElements();) {
			PDFAbstractElement abstractElem = (PDFAbstractElement) e.nextElement();
			abstractElem.write(moFile);
		}

		// add the TOC to the catalog
		moCatalog.setOutlines(outlines);
		// Viewers open with the bookmark panel shown. This must happen before the catalog is
		// written.
		moCatalog.setPageMode("UseOutlines");
	}

	/**
	 * renderPage Render the page
	 * 
	 * @param foPage
	 *            The page to render.
	 * 
	 */

	protected void renderPage(PDFPage foPage, XmlToPdf foDriver) throws Exception {
		miPageNum = foPage.getPageNum();
		moPage = foPage;
		msPrevTOCEntry = null; // To keep TOC pointing to the correct page

		PDFFontDesc loFontDesc; // First Font, remember throughout page
								// rendering

		// Set the default font description. Page default font is applied to all
		// fonts in the page if font is
		// undefined at other levels (i.e. band). If this is undefined, use the
		// document default font
		if (foPage.getDefaultFont() == null) {
			loFontDesc = moCurrentFont;
		}
		else {
			loFontDesc = new PDFFontDesc(foPage.getDefaultFont());
			loFontDesc.inheritFrom(moCurrentFont); // fill in undefined settings
													// from the document font
		}

		// init the fonts for this page
		moPageFonts = new PDFAttributeSet();
		moCurrentFontDef = null;
		miCurrentFontSize = 0;
		moCurrentColor = null;
		// Per-page state is reset so the first text on each page re-emits its font and colour into
		// a fresh content stream.
		moDataStream = new PDFStreamObject(this);

		// write the stream information to the page object
		foPage.setParent(moPages);
		foPage.setContent(moDataStream);
		foPage.addResource("Font", moPageFonts);
		foPage.addResource("ProcSet", new PDFObjectRef(moProcSet));

		PDFSize loPageSize = new PDFSize(foPage.getSize());
		loPageSize.setOrientation(getOrientation());

		miPageHeight = loPageSize.getHeight();// This is used to set page
												// relative paragraph data

		miPositionX = 0;
		// After BT the text origin is bottom left and Td is relative. Starting at (0, page height)
		// makes the first Td land at (x, height - y), e.g. dy 692 for y 100 on a 792-high page.
		miPositionY = miPageHeight;

		moPages.addPage(foPage);

		// start the text
		moDataStream.append("BT\n");
		// prepare for first band
		int liPositionY = foPage.getPositionY1(); // Render content from top of
													// page

		PDFBand loBand = null;
		// The header is a conventional band data structure
		if (foPage.getHeaderBand() != null) {
			// renderBand and renderText overwrite moCurrentFont, so it is reset before each band.
			moCurrentFont = loFontDesc; // Set default Font for page/band
			loBand = foPage.getHeaderBand();
			renderBand(loBand, liPositionY);

			liPositionY += loBand.height; // Shift Y position by previous band
		}

		// render each body band
		Vector lvBand = foPage.getBands();

		for (int i = 0; i < lvBand.size(); i++) {
			moCurrentFont = loFontDesc; // Set default Font for page/band
			loBand = (PDFBand) lvBand.elementAt(i);

			// render band
			renderBand(loBand, liPositionY);
			liPositionY += loBand.height; // Y-pos is updated for next band
		}

		// The footer is a conventional band data structure, and is displayed
		// from the end of the page
		if (foPage.getFooterBand() != null) {
			moCurrentFont = loFontDesc; // Set default Font for page/band
			loBand = foPage.getFooterBand();

			// The footer is placed from the page bottom, whatever the body bands used: 66 lines,
			// margin 2 and band height 3 give row 61.
			renderBand(loBand, loPageSize.getTotalLines() - foPage.getMargins().bottom - loBand.height);
		}

		// Reset to default page level font
		moCurrentFont = loFontDesc;

		// render the page
		moDataStream.append("ET\n");
		// The page dictionary refers to the stream by object, so both must be written.
		foPage.write(moFile);
		moDataStream.write(moFile);
	}

	/**
	 * renderBand Render a band
	 * 
	 * @param foBand
	 *            The band to render.
	 * @param fiPositionY
	 *            The vertical position of the band.
	 * 
	 */
	protected void renderBand(PDFBand foBand, int fiPositionY) throws Exception {
		PDFFontDesc loBandFont;
		PDFText loText;
		PDFPosition loBandPosition;

		// set the default font description. Band default font is applied to all
		// fonts in the band
		// if font is undefined at other levels. If this is
		// undefined, use the current (page) font
		if (foBand.getFont() == null) {
			loBandFont = moCurrentFont; // This is the page font when band font
										// is not defined
		}
		else {
			// use the band font
			loBandFont = new PDFFontDesc(foBand.getFont());
			loBandFont.inheritFrom(moCurrentFont); // fill in undefined settings
													// from the page font
		}

		loBandPosition = new PDFPosition(moPage.getPositionX1(), fiPositionY);

		if (foBand.getTexts() == null) {
			return; // Cater for bands that are defined but are empty
		}

		Enumeration e = foBand.getTexts().elements();

		while (e.hasMoreElements()) {
			loText = (PDFText) e.nextElement();

			// Reset for each text so one text's own font does not carry into the next.
			moCurrentFont = loBandFont; // Reset font to initialised Band Font
			renderText(loText, loBandPosition);
		}
	}

	/**
	 * renderText Render a text item
	 * 
	 * @param foText
	 *            The text to render.
	 * @param foBandPosition
	 *            The position of the band containing the text.
	 * 
	 */
	protected void renderText(PDFText foText, PDFPosition foBandPosition) throws Exception {
		// Works on a copy so the band offset is not added into the text's own position.
		PDFPosition loPosition = new PDFPosition(foText.getPosition());

		loPosition.add(foBandPosition); // Y-position of text is in respect to
										// band start position

		loPosition.x = loPosition.x * miFactorX;
		// Grid units become points: column 10 gives x 50, row 2 gives y 26.
		loPosition.y = loPosition.y * miFactorY;

		// create the font
		PDFFontDesc loFont;
		if (foText.getFont() == null) {
			loFont = moCurrentFont;
		}
		else {
			loFont = new PDFFontDesc(foText.getFont());
			loFont.inheritFrom(moCurrentFont); // (must do) see above...
		}

		// select new font if required
		selectFont(loFont, loFont.getSize());

		// set the text color
		PDFColorDesc loColor = foText.getTextColor();
		if (loColor == null) {
			loColor = PDFColorDesc.black;
		}
		selectColor(loColor);

		String lsValue = foText.getValue();
		PDFPosition loCursorPos = new PDFPosition(); // position in pdf co-ords

		// position the cursor (pdf co-ords)
		loCursorPos.x = loPosition.x;
		// y is the top of the text. Adding the ascent moves it down to the baseline, e.g. 7 for
		// size 10 with cap height 700.
		loCursorPos.y = loPosition.y + moCurrentFontDef.getAscent(loFont.getSize());

		int liWidth;

		switch (foText.getAlignment()) {
		case PDFText.RIGHT:
			liWidth = moCurrentFontDef.stringWidth(lsValue, loFont.getSize());
			// For right alignment, x is the right edge.
			loCursorPos.x = loPosition.x - liWidth;
			break;

		case PDFText.CENTER:
			liWidth = moCurrentFontDef.stringWidth(lsValue, loFont.getSize());
			// For centring, x is the centre: width 60 at x 200 starts at 170.
			loCursorPos.x = loPosition.x - (liWidth / 2);
			break;

		default:
			// no other position values need to be calculated
			break;
		}

		// move position to above location
		moDataStream.append(loCursorPos.x - miPositionX).append(" ");
		// Td is relative to the previous start, so only the difference is written, with y flipped
		// for bottom-up coordinates.
		moDataStream.append(miPositionY - loCursorPos.y).append(" Td ");

		// write the string
		moDataStream.append(new PDFString(lsValue).toString()).append(" Tj\n");

		// update the current position
		miPositionX = loCursorPos.x;
		miPositionY = loCursorPos.y;

		// skip an outline entry that repeats the previous one on this page
		if (foText.isOutlineField && !foText.msOutlineField.equals(msPrevTOCEntry)) {
			PDFTOCEntry loPDFTOCEntry = new PDFTOCEntry();
			loPDFTOCEntry.pageNum = miPageNum;
			loPDFTOCEntry.vertOffset = loPosition.y;
			loPDFTOCEntry.description = foText.msOutlineField;
			mvTOCEntries.addElement(loPDFTOCEntry);
			msPrevTOCEntry = foText.msOutlineField;
		}
	}

	/**
	 * Start file. Write header.
	 */
	protected void startFile() throws java.io.IOException {
		// Mandatory header. This tells us the PDF version
		writeLine("%PDF-1.3");

		// write the proc set information
		moProcSet.write(moFile);
	}

	/**
	 * Write line to file
	 */

	protected void writeLine(String line) throws java.io.IOException {
		moFile.write(line);
		moFile.write("\n");
	}

	/**
	 * Write text to the PDF file
	 */
	protected void writeText(String text) throws java.io.IOException {

		moFile.write(text);
	}

	/*
	 * writeXref Write the xref table
	 * 
	 */
	public void writeXref() throws IOException {
		// Write Table descriptor + Object count
		moFile.write("xref" + "\n");
		// A single subsection starting at object 0 covers every object, so the count is the number
		// of stored offsets plus one.
		moFile.write("0" + " "); // at least right for ObjectNum 0
		moFile.write(Integer.toString(mvXRef.size() + 1)); // size plus 1 for
															// object 0
		// A null reference to object 0
		moFile.write("\n");
		// Each xref entry must be exactly 20 bytes, trailing space and newline included.
		// Generation 65535 marks object 0 as the free-list head.
		moFile.write("0000000000 65535 f \n");

		for (int i = 0; i < mvXRef.size(); i++) {
			// real values, offset value for i+1 because item 0 is a special
			// case
			Double loDouble = (Double) mvXRef.elementAt(i);

			if (loDouble != null) {
				// The offset is cut to an int and padded to ten digits, e.g. 1234 becomes
				// "0000001234".
				moFile.write(offsetFormat.format(loDouble.intValue()));
				moFile.write(" 00000 n \n");
			}
		}

	}

	public int getXrefCount() {
		// add an extra 1 because there is an Xref that is a null reference
		return mvXRef.size() + 1;
	}

	/**
	 * Returns the current number, then advances it. The first call after construction returns 1.
	 */
	public int getNextObjectNum() {
		return miNextObjectNum++;
	}

	/**
	 * setXrefOffset sets the xref object with number "objectNum" to "offset"
	 */
	public void setXrefOffset(int objectNum, double offset) {
		// expand array size if necessary

		if (mvXRef.size() < objectNum) {
			// resize the Vector
			mvXRef.setSize(objectNum);
		}

		// Object numbers are 1-based and stored one slot lower. Growing the vector leaves gaps as
		// null: setting object 5 when the size is 3 gives size 5, with slot 3 empty until it is
		// set.
		mvXRef.setElementAt(new Double(offset), objectNum - 1);
	}

	public void addFont(String name, int style, String pdfName, String metricsClassName) {
		mvFonts.addElement(new PDFFontDef(name, style, pdfName, metricsClassName));
	}

	public void addOutline(PDFPage foDestinationPage, String fsCaption) {
		PDFOutlineObject loObjectToAdd = new PDFOutlineObject(this);
		loObjectToAdd.setDestination(foDestinationPage);
		loObjectToAdd.setTitle(fsCaption);
		moOutlines.addOutline(loObjectToAdd);
	}

	/**
	 * Setup the document.
	 */
	public void setup(java.io.OutputStream stream) {

		// create the font vector
		mvFonts = new Vector();

		// create the catalog object
		moCatalog = new PDFCatalog(this);

		// now create the pages object and add it to the catalog
		moPages = new PDFPages(this);
		moCatalog.setPages(moPages);

		// bookmarks given to addOutline are kept here until endFile
		moOutlines = new PDFOutlines(this);

		pageNumberToObject = new Properties ();
		objectToContentObject = new Properties ();
		// create the proc set
		PDFArray procArray = new PDFArray();
		procArray.append(new PDFName("PDF"));
		procArray.append(new PDFName("Text"));
		procArray.append(new PDFName("ImageB"));
		moProcSet = new PDFObject(this);
		moProcSet.setValue(procArray);

		// add standard fonts
		addFont("SansSerif", PDFFontDesc.PLAIN, "Helvetica", "SansSerif");
		addFont("SansSerif", PDFFontDesc.BOLD, "Helvetica-Bold", "SansSerifB");
		addFont("SansSerif", PDFFontDesc.ITALIC, "Helvetica-Oblique", "SansSerifI");
		addFont("SansSerif", PDFFontDesc.BOLD | PDFFontDesc.ITALIC, "Helvetica-BoldOblique",
				"SansSerifBI");

		addFont("Serif", PDFFontDesc.PLAIN, "Times-Roman", "Serif");
		addFont("Serif", PDFFontDesc.BOLD, "Times-Bold", "SerifB");
		addFont("Serif", PDFFontDesc.ITALIC, "Times-Italic", "SerifI");
		addFont("Serif", PDFFontDesc.BOLD | PDFFontDesc.ITALIC, "Times-BoldItalic", "SerifBI");

		addFont("Monospaced", PDFFontDesc.PLAIN, "Courier", "Monospace");
		addFont("Monospaced", PDFFontDesc.BOLD, "Courier-Bold", "MonospaceB");
		addFont("Monospaced", PDFFontDesc.ITALIC, "Courier-Oblique", "MonospaceI");
		addFont("Monospaced", PDFFontDesc.BOLD | PDFFontDesc.ITALIC, "Courier-BoldOblique",
				"MonospaceBI");

		// create the output stream for the file
		moFile = new PDFOutputStream(stream);

		// set the default font
		moCurrentFont = new PDFFontDesc("Monospaced", PDFFontDesc.PLAIN, 9);
	}

	public void setFont(PDFFontDesc font) throws Exception {

		// Falls back to the first registered font when nothing matches.
		moWidthFont = (PDFFontDef) mvFonts.elementAt(0);
		miWidthSize = font.getSize();

		// find the matching font

		for (Enumeration e = mvFonts.elements(); e.hasMoreElements();) {
			PDFFontDef fd = (PDFFontDef) e.nextElement();

			// matching font?
			if (fd.name.equals(font.getName()) && fd.style == font.getStyle()) {

				// found it!
				moWidthFont = fd;
				break;
			}
		}
	}

	public int charWidth(char ch) throws Exception {

		int width = 0;
		if (moWidthFont != null) {
			// Measured at ten times the set size, e.g. size 9 is measured at 90. Returns 0 until
			// setFont has been called.
			width = moWidthFont.charWidth(ch, miWidthSize * 10);
		}
		return width;
	}

	public int stringWidth(String s) throws Exception {

		int width = 0;
		if (moWidthFont != null) {
			width = moWidthFont.stringWidth(s, miWidthSize * 10);
		}
		return width;
	}

	public int getOrientation() {
		return miOrientation;
	}

	public void setOrientation(int fiOrientation) {
		// Any value other than 1 is stored as 0.
		if (fiOrientation == 1) {
			miOrientation = 1;
		}
		else {
			miOrientation = 0;
		}

	}

	private int miOrientation = 0; // This is the default if not
									// set
}
