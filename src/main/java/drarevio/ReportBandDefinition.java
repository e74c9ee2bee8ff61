package drarevio;

import java.util.Vector;

/**
 * This class represents one report band.  The <code>mvText</code>
 * and <code>mvField</code> point to vectors of non-data fields and
 * data fields (<code>ReportFieldDefinition</code>) that must be
 * layed out for the band.  The <code>mvBand</code> is a vector
 * of child bands of this instance.
 */
public class ReportBandDefinition {
    /**
     * Describes the text displayed on the band
     */
    public Vector mvText;

    /**
     * Data fields. mvText, mvField and mvBand all stay null until their first add, so readers must
     * check for null.
     */
    public Vector mvField;

    /**
     * Describes the child bands of a parent band
     */
    public Vector mvBand;

    /**
     * Default font to use if specified fonts are not found or
     * filled in the template incorrectly.
     */
    public String FontName;
    public int FontStyle;
    public int FontSize;

    /**
     * Band height
     */
    public int height;

    /**
     * Both flags default to false when not set from the template.
     */
    public boolean PageBreak = false;
    public boolean OnEveryPage = false;

    /**
     * Name of XML node containing data
     */
    public String dataSource;

    /**
     * Set <code>noBreakAcrossPage</code> to <code>true</code> if this band should
     * not be split across pages.
     */
    public boolean noBreakAcrossPage = false;

    /* Stores the band identifier */
    private String msName = null;

    /**
     * Default constructor
     */
    public ReportBandDefinition() {

    }

    /**
     * Add a non-data field to this band
     *
     * @param foText Non-data field to add
     */
    public void addText(ReportFieldDefinition foText) {
        if (mvText == null)
            mvText = new Vector();
        mvText.addElement(foText);
        // Adding a field also sets its parent back-reference. A field added to two bands points to
        // the later one, while both vectors still hold it.
        foText.setParentBand(this);
    }

    /**
     * Add a data field to this band
     *
     * @param foField Data field to add
     */
    public void addField(ReportFieldDefinition foField) {
        if (mvField == null)
            mvField = new Vector();
        mvField.addElement(foField);
        foField.setParentBand(this);
    }

    /**
     * Add a child band to this band
     *
     * @param foBand Child band to add
     */
    public void addBand(ReportBandDefinition foBand) {
        if (mvBand == null)
            mvBand = new Vector();
        // Child bands get no back-reference to this band, unlike fields.
        mvBand.addElement(foBand);
    }

    /**
     * Convert band to String
     *
     * @return String Formatted band
     */
    public String toString() {
        // 5 KB is only a starting capacity. The buffer grows for large band trees.
        StringBuffer lsbText = new StringBuffer(5 * 1024);
        int i;

        lsbText.append("Height: " + height);
        if (dataSource != null)
            lsbText.append(" DataSource: " + dataSource);
        lsbText.append(" On Every Page: " + OnEveryPage);
        lsbText.append(" No Break Across Page: " + noBreakAcrossPage);

        // Display all non-data fields
        if (mvText != null) {
            for (i = 0; i < mvText.size(); i++) {
                // No separator is needed here because a field's toString starts with a space,
                // giving output such as "Text 1 X: 10 Y: 20".
                lsbText.append("\nText " + (i + 1) + mvText.elementAt(i));
            }
        }

        // Display all data fields
        if (mvField != null) {
            for (i = 0; i < mvField.size(); i++) {
                lsbText.append("\nField " + (i + 1) + mvField.elementAt(i));
            }
        }

        // Display all bands.  Recursive call.
        if (mvBand != null) {
            for (i = 0; i < mvBand.size(); i++) {
                // Recurses through child bands, so the band tree must not contain cycles.
                lsbText.append("\nBand " + (i + 1) + "\n" + mvBand.elementAt(i));
            }
        }

        return (lsbText.toString());
    }

    /**
     * Returns the band identifier as set in band element.
     */
    public String getName() {
        // Null until setName is called.
        return msName;
    }

    /**
     * Set band identifier from band element attribute.
     *
     * @param name Band identifier from band attribute
     */
    public void setName(String name) {
        msName = name;
    }
}
