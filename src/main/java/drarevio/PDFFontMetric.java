package drarevio;

import org.apache.fontbox.afm.FontMetrics;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.font.encoding.WinAnsiEncoding;

/**
 * Metrics of one of the standard fonts that PDFDocument registers, read from the Adobe metrics
 * that pdfbox ships. Widths are in thousandths of the point size.
 */
public class PDFFontMetric {

    /**
     * Metrics name, as PDFDocument.setup registers it, and the standard font it stands for
     */
    protected static final String[][] FONT_NAMES = {
        {"SansSerif", "Helvetica"}, {"SansSerifB", "Helvetica-Bold"},
        {"SansSerifI", "Helvetica-Oblique"}, {"SansSerifBI", "Helvetica-BoldOblique"},
        {"Serif", "Times-Roman"}, {"SerifB", "Times-Bold"},
        {"SerifI", "Times-Italic"}, {"SerifBI", "Times-BoldItalic"},
        {"Monospace", "Courier"}, {"MonospaceB", "Courier-Bold"},
        {"MonospaceI", "Courier-Oblique"}, {"MonospaceBI", "Courier-BoldOblique"}};

    /**
     * Height of a capital letter in thousandths of the point size
     */
    public int capHeight;

    /**
     * Adobe metrics of the font
     */
    protected FontMetrics moMetrics;

    /**
     * Constructor
     *
     * @param fsMetricsName Metrics name, such as SansSerifB
     */
    public PDFFontMetric(String fsMetricsName) {
        for (int i = 0; i < FONT_NAMES.length; i++) {
            if (FONT_NAMES[i][0].equals(fsMetricsName)) {
                moMetrics = Standard14Fonts.getAFM(FONT_NAMES[i][1]);
            }
        }
        capHeight = (int) moMetrics.getCapHeight();
    }

    /**
     * Get the width of a character, as it is written in WinAnsiEncoding
     *
     * @param fcChar Character to measure
     * @param fiPointSize Point size
     * @return Width in thousandths of a point
     */
    public int charWidth(char fcChar, int fiPointSize) {
        return (int) moMetrics.getCharacterWidth(WinAnsiEncoding.INSTANCE.getName(fcChar)) * fiPointSize;
    }
}
