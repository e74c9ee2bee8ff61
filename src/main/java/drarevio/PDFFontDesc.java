package drarevio;

/**
 * The <B>PDFFontDesc</B> Simple class to represent the three
 * essentials of a pdf font - Name, Size and Style
 *
 */

public class PDFFontDesc {

	/**
	 * The font name. Refer to DEFAULT_NAME for default name.
	 */
	protected String name;

	/**
	 * The style of the font.
	 */
	protected int style;

	/**
	 * The size of the font.
	 */
	protected int size;

	/**
	 * Integer denoting a plain font style.
	 */
	public static final int PLAIN = 0;
	/**
	 * Integer denoting a bold font style.
	 */
	public static final int BOLD = 1;
	/**
	 * Integer denoting an italic font style.
	 */
	public static final int ITALIC = 2;
	/**
	 * Style is parent's style.
	 */
	public static final int INHERIT_STYLE = -1;
	/**
	 * Size is parent's size.
	 */
	public static final int INHERIT_SIZE = -1;
	/**
	 * Name is parent's name.
	 */
	public static final String INHERIT_NAME = "";
	/**
	 * Default font size of 12.
	 */
	public static final int DEFAULT_SIZE = 12;
	/**
	 * Default font name of Courier.
	 */
	public static final String DEFAULT_NAME = "Courier";
	/**
	 * Default font style of PLAIN.
	 */
	public static final int DEFAULT_STYLE = PDFFontDesc.PLAIN;

	/**
	 * Default font which states the above defaults.
	 */
	public static final PDFFontDesc DEFAULT_FONT = new PDFFontDesc(DEFAULT_NAME, DEFAULT_STYLE, DEFAULT_SIZE);

	/**
	 * Creates a new font.
	 */
	public PDFFontDesc() {
		name = PDFFontDesc.INHERIT_NAME;
		style = PDFFontDesc.INHERIT_STYLE;
		size = PDFFontDesc.INHERIT_SIZE;
	}

	/**
	 * Creates a new font with all three essential font settings specified.
	 *
	 * @param name
	 *            - font name
	 * @param style
	 *            - font style
	 * @param size
	 *            - font size
	 */
	public PDFFontDesc(String name, int style, int size) {
		this.name = name;
		this.style = style;
		this.size = size;
	}

	/**
	 * Creates a new font from an existing font.
	 *
	 * @param other
	 *            - existing font
	 */
	public PDFFontDesc(PDFFontDesc other) {
		// A null source leaves every field at its Java default.
		if (other != null) {
			this.name = other.name;
			this.style = other.style;
			this.size = other.size;
		}
	}

	/**
	 * Sets the name of the font.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the name of the font.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the family name of the font.
	 */
	public String getFamilyName() {
		if (this.name.equals("Courier")) {
			return "Courier New";
		}
		else {
			return this.name;
		}
	}

	/**
	 * Sets the style of the font.
	 */
	public void setStyle(int style) {
		this.style = style;
	}

	/**
	 * Returns the style of the font.
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * Sets the size of the font.
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Returns the size of the font.
	 */
	public int getSize() {
		return size;
	}

	/**
	 * Adjusts the size of the font by a certain factor.
	 *
	 * @param factor
	 *            - scaling factor
	 */
	public void scaleBy(double factor) {
		if (size != PDFFontDesc.INHERIT_SIZE) {
			// The result is cut to an int: size 9 scaled by 1.5 becomes 13.
			size *= factor;
		}
	}

	/**
	 * Inheret style, size, and name from fo_parentFont.
	 *
	 * @param foParentFont
	 *            The parent font
	 */
	public void inheritFrom(PDFFontDesc foParentFont) {

		// Only the inherit markers are replaced; explicit values stay. The parent must not be
		// null.
		if (name.equals(PDFFontDesc.INHERIT_NAME)) {
			name = foParentFont.name;
		}
		if (size == PDFFontDesc.INHERIT_SIZE) {
			size = foParentFont.size;
		}
		// INHERIT_STYLE is -1, so it cannot clash with PLAIN (0) or the BOLD/ITALIC bit flags.
		if (style == PDFFontDesc.INHERIT_STYLE) {
			style = foParentFont.style;
		}
	}

	/**
	 * Returns a new font by combining two other fonts.
	 *
	 * @param foChildFont
	 *            - the child font
	 * @param foParentFont
	 *            - the parent font
	 */
	public static PDFFontDesc combineFont(PDFFontDesc foChildFont, PDFFontDesc foParentFont) {
		PDFFontDesc loFont = null;
		if (foChildFont == null) {
			// A null child returns the parent itself, not a copy, so later changes to the result
			// also change the parent.
			loFont = foParentFont;
		}
		else {
			loFont = new PDFFontDesc(foChildFont);
			loFont.inheritFrom(foParentFont);

		}

		return loFont;
	}

	public String toString() {
		return new StringBuffer().append("Name: ").append(name).append(" Style: ").append(style).append(" Size: ").append(
				size).toString();
	}

}
