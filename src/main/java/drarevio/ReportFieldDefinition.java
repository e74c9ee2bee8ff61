package drarevio;

/**
 * Describes one field of a report band. dataSource and dataField are public fields and also have
 * accessors, and both routes reach the same values.
 */
public class ReportFieldDefinition {
    /**
     * Field X and Y dimension positions
     */
    public int positionX;
    public int positionY;

    /**
     * Text alignment in the field
     */
    public int alignment;

    /**
     * Default value
     */
    public String value;

    /**
     * Name of XML node containing data
     */
    public String dataSource;

    /**
     * Name of XML field containing data.
     */
    public String dataField;

    /**
     * Name of font to use. If this is null then use the default
     * font.
     */
    public String FontName;

    /**
     * Style (bold or italic) of font to use. Overrides default
     * style.
     */
    public int FontStyle;

    /**
     * Font size to use.  If set to 0, read the default size.
     */
    public int FontSize;

    /**
     * Set to <code>true</code> if this field is listed in the security
     * resource as a DataField.  It means that this field may need data
     * merged into it before being used if it is not a leaf node in the
     * XML tree, ie., it has children.
     */
    public boolean isSecurityField;

    /**
     * Set to <code>true</code> if this field is listed in the security
     * resource as a DataField and has no children in the XML tree
     */
    public boolean isLeafSecurityField;

    /**
     * Set to true if this field is an Outline Field.
     */
    public boolean isOutlineField;

    /**
     * Title for Outline field.
     */
    public String OutlineTitle = null;

    private boolean mboolIsTextField = false;
    private boolean mboolIsFixedLengthField = false;
    /**
     * -1 means no fixed length has been set.
     */
    private int miValueLength = -1;
    private String msDefaultSubstitutionValue = null;
    /**
     * The default pad is a single space. setPadCharacter accepts a string of any length.
     */
    private String msPadCharacter = " ";
    private boolean mboolClearReadValueAtPageEnd = true;
    private boolean mboolUseFirstReadSubstitutionVal = true;
    private boolean mboolIsSubstitutionTarget = false;
    /**
     * Caches the identifier. The two-argument constructor and the first getFieldIdentifier call
     * fill it. Later setDataSource or setDataField calls do not refresh it.
     */
    private String msIdenStr = null;
    private ReportBandDefinition moParentBand = null;

    /**
     * Default constructor
     */
    public ReportFieldDefinition() {

    }

    /**
     * Data source and field constructor
     *
     * @param fsDataSource Name of XML node containing data
     * @param fsDataField  Name of XML field containing data
     */
    public ReportFieldDefinition(String fsDataSource, String fsDataField) {
        dataSource = fsDataSource;
        dataField = fsDataField;
        // For example, ("Order", "Total") gives "Order.Total".
        msIdenStr = fsDataSource + "." + fsDataField;
    }

    /**
     * Convert class to String
     *
     * @return String representation
     */
    public String toString() {
        StringBuffer lsbText = new StringBuffer(256);

        // Write out position and other attributes
        lsbText.append(" X:" + " " + positionX + " Y:" + " " + positionY + " ");
        // Only non-null values and true flags are printed, so a default field shows just its
        // position.
        if (value != null)
            lsbText.append(" Value: " + value);
        if (dataSource != null)
            lsbText.append(" DataSource: " + dataSource);
        if (dataField != null)
            lsbText.append(" DataField: " + dataField);
        if (isSecurityField)
            lsbText.append(" is a security field");
        if (isLeafSecurityField)
            lsbText.append(" is a leaf security field");
        if (isOutlineField)
            lsbText.append(" is an Outline field");

        return (lsbText.toString());
    }

    /**
     * Sets whether the field is a text field.
     *
     * @param fboolIsTextField True if field is a text field. Otherwise False.
     */
    public final void setTextField(boolean fboolIsTextField) {
        mboolIsTextField = fboolIsTextField;
    }

    /**
     * Returns the boolean value set for the text field attribute.
     *
     * @return True if field is a text field. Otherwise False.
     */
    public final boolean isTextField() {
        return mboolIsTextField;
    }

    /**
     * Sets the boolean value for FixedLengthField depending on the tag
     * used.
     *
     * @param fboolIsFixedLengthField Boolean representing whether a Fixed
     *                                length field or not.
     */
    public final void setFixedLengthField(boolean fboolIsFixedLengthField) {
        mboolIsFixedLengthField = fboolIsFixedLengthField;
    }

    /**
     * Returns the boolean value set for the fixed length field attribute.
     *
     * @return True if field is a fixed length field. Otherwise False.
     */
    public final boolean isFixedLengthField() {
        return mboolIsFixedLengthField;
    }

    /**
     * Method to set the fixed length field value.
     *
     * @param fiFixedLengthValue Raw data.
     */
    public final void setFixedLengthValue(int fiFixedLengthValue) {
        // Stored as given, with no range check. -1 remains the "not set" value.
        miValueLength = fiFixedLengthValue;
    }

    /**
     * Returns the value of fixed length field.
     *
     * @return int Fixed length value set to the field.
     */
    public final int getFixedLengthValue() {
        return miValueLength;
    }

    /**
     * Method to set default value
     *
     * @param fsDefaultValue Raw data.
     */
    public final void setDefaultSubstitutionValue(String fsDefaultValue) {
        msDefaultSubstitutionValue = fsDefaultValue;
    }

    /**
     * Returns the default substitution value.
     *
     * @return String Default substitution value.
     */
    public final String getDefaultValue() {
        // Returns the substitution default, which is null until setDefaultSubstitutionValue is
        // called.
        return msDefaultSubstitutionValue;
    }

    /**
     * Method to set Pad character Value
     *
     * @param fsPadCharacter Char.
     */
    public final void setPadCharacter(String fsPadCharacter) {
        msPadCharacter = fsPadCharacter;
    }

    /**
     * Returns the value of <code>padCharacter</code> attribute.
     *
     * @return String
     */
    public final String getPadCharacter() {
        return msPadCharacter;
    }

    /**
     * Method to set if the field is substitution target
     *
     * @param fboolIsSubstitutionTarget Boolean
     */
    public final void setSubstitutionTarget(boolean fboolIsSubstitutionTarget) {
        mboolIsSubstitutionTarget = fboolIsSubstitutionTarget;
    }

    /**
     * Returns if the field is substitution Target field.
     *
     * @return boolean
     */
    public final boolean isSubstitutionTarget() {
        return mboolIsSubstitutionTarget;
    }

    /**
     * Method to set if the substitution value has to be
     * used from first read
     *
     * @param fboolUseFirstRead Boolean
     */
    public final void setUseFirstRead(boolean fboolUseFirstRead) {
        mboolUseFirstReadSubstitutionVal = fboolUseFirstRead;
    }

    /**
     * Returns if the substitution value has to be used from first read.
     *
     * @return boolean
     */
    public final boolean useFirstRead() {
        return mboolUseFirstReadSubstitutionVal;
    }

    /**
     * Method to get the Identification String of
     * the field.
     */
    public String getFieldIdentifier() {
        // Once set, the cached value wins over the current dataSource and dataField.
        if (msIdenStr != null)
            return msIdenStr;
        // Concatenation turns a null part into "null", for example "null.null" on a
        // default-constructed field. Set both parts before the first call.
        msIdenStr = dataSource + "." + dataField;
        return msIdenStr;
    }

    /**
     * Method to set the Identification String of
     * the field.
     */
    public void setIdentityStrString(String fsIdenStr) {
        // Replaces the cached identifier. Later changes to dataSource or dataField do not override
        // it.
        msIdenStr = fsIdenStr;
    }

    /**
     * Method to get the dataField mapping to the page field
     */
    public String getDataField() {
        return dataField;
    }

    /**
     * Method to get the dataSource mapping to the page field
     */
    public String getDataSource() {
        return dataSource;
    }

    /**
     * Method to set dataField
     */
    public void setDataField(String dataField) {
        // Does not update a cached identifier.
        this.dataField = dataField;
    }

    /**
     * Method to set dataSource
     */
    public void setDataSource(String dataSource) {
        // Does not update a cached identifier.
        this.dataSource = dataSource;
    }

    /**
     * Method to return the parent band of the field.
     *
     * @return ReportBandDefinition
     */
    public ReportBandDefinition getParentBand() {
        return moParentBand;
    }

    /**
     * Method to set the reference of the parent band
     * in the field definition.
     *
     * @param parentBand Parent band of the field.
     */
    public void setParentBand(ReportBandDefinition parentBand) {
        // ReportBandDefinition.addText and addField call this. Only the most recent band is kept.
        moParentBand = parentBand;
    }

    /**
     * This method is used to get the boolean to indicate if the
     * read valuse for a field needs to be reset to null value at
     * page break. This field is used in page assembly where
     * processing can be at different child node and inorder to
     * blank out the values in the field(set in header). This is
     * applicable for fields on header where we need to blank out
     * the value at page break or at the end of grouped data. This
     * set to 'true' would clear the value at page end.
     *
     * @return boolean Returns the boolean attribute set for clear
     * read value as set from freeform report template.
     */
    public boolean isClearReadValueAtPageEnd() {
        // Defaults to true, so the read value is cleared at page end unless the template turns
        // this off.
        return mboolClearReadValueAtPageEnd;
    }

    /**
     * This method is used to set the boolean to indicate if the
     * read valuse for a field needs to be reset to null value at
     * page break. This field is used in page assembly where
     * processing can be at different child node and inorder to
     * blank out the values in the field(set in header). This is
     * applicable for fields on header where we need to blank out
     * the value at page break or at the end of grouped data. This
     * set to 'true' would clear the value at page end.
     *
     * @param fboolClearReadValueAtPageEnd Boolean representing the flag set in template.
     */
    public void setClearReadValueAtPageEnd(boolean fboolClearReadValueAtPageEnd) {
        mboolClearReadValueAtPageEnd = fboolClearReadValueAtPageEnd;
    }
}
