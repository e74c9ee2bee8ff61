package drarevio;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * Holds one piece of page text together with its font, colour and position, and optionally the
 * report field definition it came from.
 */
public class PDFText {
    /**
     * Text value
     */
    protected String msValue;

    /**
     * Text font description
     */
    protected PDFFontDesc moFont;

    /**
     * Text color description
     */
    protected PDFColorDesc moColor;

    /**
     * Text position description
     */
    protected PDFPosition moPosition;

    /**
     * Text bounding block alignment.  Not currently used.
     */
    protected int miAlignment;

    /**
     * Set to <code>true</code> if this field is listed in the security
     * resource as a DataField.  It means that this field may need data
     * merged into it before being used if it is not a leaf node in the
     * XML tree, ie., it has children.
     */
    protected boolean isSecurityField;

    /**
     * Set to <code>true</code> if this field is listed in the security
     * resource as a DataField and has no children in the XML tree
     */
    protected boolean isLeafSecurityField;

    /**
     * Name of XML leaf containing raw data that needs to be merged into
     * the field.  Set if this field is a DataField.
     */
    protected String msSecurityAttribute;

    /**
     * Name of ReportField leaf containing raw data that needs to be
     * merged into the field.  Set if this field is a DataField.
     */
    protected String msSecurityValue;

    /**
     * Set to <code>true</code> if this field is listed in the security
     * resource as a OutlineField.
     */
    protected boolean isOutlineField;

    /**
     * Name of OutlineField description
     */
    protected String msOutlineField;

    /* Text alignment within bounding box.  Not Used */
    public final static int LEFT = 0;
    public final static int RIGHT = 1;
    /**
     * setAlignment accepts any int. These constants are not enforced.
     */
    public final static int CENTER = 2;

    // Associated field definition in the report definition
    // Used to get at properties of the field.
    private ReportFieldDefinition moFieldDefinition = null;

    /**
     * Default constructor
     */
    public PDFText() {
    }

    /**
     * Constructor
     *
     * @param fsValue Text value
     */
    public PDFText(String fsValue) {
        msValue = fsValue;
    }

    /**
     * Get text value
     *
     * @return Text value
     */
    public String getValue() {
        // A null value reads back as an empty string, so getValue never returns null even after
        // setValue(null).
        if (msValue == null)
            return "";
        else
            return msValue;
    }

    /**
     * Set text value
     *
     * @param fsValue Text value to set
     */
    public void setValue(String fsValue) {
        msValue = fsValue;
    }

    /**
     * Set long value
     *
     * @param flValue Raw value
     */
    public void setValue(long flValue) {
        msValue = Long.toString(flValue);
    }

    /**
     * Set long value with formatting
     *
     * @param flValue  Raw value
     * @param foFormat Use this format
     */
    public void setValue(long flValue, NumberFormat foFormat) {
        // The result depends on the format and its locale. For example, 1234567 with a US grouping
        // format becomes "1,234,567".
        msValue = foFormat.format(flValue);
    }

    /**
     * Set double value
     *
     * @param fdValue Raw value
     */
    public void setValue(double fdValue) {
        // Double.toString switches to exponent form for large or small values. For example,
        // 10000000.0 becomes "1.0E7". Use the NumberFormat overload to avoid that.
        msValue = Double.toString(fdValue);
    }

    /**
     * Set double value with formatting
     *
     * @param fdValue  Raw value
     * @param foFormat Use this format
     */
    public void setValue(double fdValue, NumberFormat foFormat) {
        msValue = foFormat.format(fdValue);
    }

    /**
     * Set date value
     *
     * @param fdValue Raw value
     */
    public void setValue(Date fdValue) {
        // Date.toString uses the default time zone and a fixed English layout. Pass a DateFormat
        // for any other form.
        msValue = fdValue.toString();
    }

    /**
     * Set date value with formatting
     *
     * @param fdValue  Raw value
     * @param foFormat Use this format
     */
    public void setValue(Date fdValue, DateFormat foFormat) {
        msValue = foFormat.format(fdValue);
    }

    /**
     * Get font description
     *
     * @return PDFFontDesc
     */
    public PDFFontDesc getFont() {
        return moFont;
    }

    /**
     * Set font description
     *
     * @param foFont PDFFontDesc
     */
    public void setFont(PDFFontDesc foFont) {
        moFont = foFont;
    }

    /**
     * Get text color description
     *
     * @return PDFColorDesc
     */
    public PDFColorDesc getTextColor() {
        return moColor;
    }

    /**
     * Set text color description
     *
     * @param foColor PDFColorDesc
     */
    public void setTextColor(PDFColorDesc foColor) {
        moColor = foColor;
    }

    /**
     * Get text block alignment, for example, LEFT, RIGHT, CENTER.
     *
     * @return int Alignment constant
     */
    public int getAlignment() {
        return miAlignment;
    }

    /**
     * Set text block alignment.  For example, LEFT, RIGHT, CENTER.
     *
     * @param fiAlignment Alignment constant to set
     */
    public void setAlignment(int fiAlignment) {
            miAlignment = fiAlignment;
    }

    /**
     * Get text position
     *
     * @return PDFPosition
     */
    public PDFPosition getPosition() {
        return moPosition;
    }

    /**
     * Set text position
     *
     * @param fiX X dimension position
     * @param fiY Y dimension position
     */
    public void setPosition(int fiX, int fiY) {
        moPosition = new PDFPosition(fiX, fiY);
    }

    /**
     * Set text position with existing PDFPosition
     *
     * @param foPDFPosition PDFPosition
     */
    public void setPosition(PDFPosition foPDFPosition) {
        // Stores the given reference, not a copy, so this text shares the instance with the
        // caller.
        moPosition = foPDFPosition;
    }

    /**
     * Convert object to string
     *
     * @return String representation of this object
     */
    public String toString() {
        // Describes only the security markers, not the text value. The result is empty when none
        // are set.
        String lsText = "";

        if (msSecurityAttribute != null)
            lsText += " DataField: " + msSecurityAttribute;
        // A leaf security field is reported only as a leaf, never as both.
        if (isSecurityField && !isLeafSecurityField)
            lsText += " is a security field";
        if (isLeafSecurityField)
            lsText += " is a leaf security field";

        return lsText;
    }

    /**
     * Get field definition
     *
     * @return field definition
     */
    public ReportFieldDefinition getFieldDefinition() {
        // Null unless setFieldDefinition was called.
        return moFieldDefinition;
    }

    /**
     * Set field definition
     *
     * @param foFieldDefinition Field definition
     */
    public void setFieldDefinition(ReportFieldDefinition foFieldDefinition) {
        moFieldDefinition = foFieldDefinition;
    }
}
