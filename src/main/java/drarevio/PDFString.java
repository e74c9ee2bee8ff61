package drarevio;

import java.io.IOException;

/**
 * Writes its value as a PDF literal string enclosed in parentheses.
 */
class PDFString extends PDFAbstractElement {
    /**
     * String value
     */
    protected String msValue;

    /**
     * Default constructor
     */
    public PDFString() {
    }

    /**
     * Constructor
     *
     * @param fsValue String value
     */
    public PDFString(String fsValue) {
        msValue = fsValue;
    }

    /**
     * Write the PDF string to a file
     *
     * @param file File to write string to
     */
    @Override
    public void write(PDFOutputStream file) throws IOException {
        file.write(toString());
    }

    /**
     * Set String value
     *
     * @param fsValue String value to set
     */
    public void setValue(String fsValue) {
        msValue = fsValue;
    }

    /**
     * Get String value
     *
     * @return String value
     */
    public String getValue() {
        return msValue;
    }

    /**
     * Convert object to PDF string
     *
     * @return Object as String
     */
    public String toString() {
        // Escape special characters inside the parentheses
        StringBuffer bytes = new StringBuffer(msValue.length() + 2);

        // msValue must be set first, because the default constructor leaves it null and this
        // method reads its length.
        bytes.append("(");
        for (int i = 0; i < msValue.length(); i++) {
            char ch = msValue.charAt(i);
            // Unescaped parentheses or backslashes could end the literal early or start an escape.
            // For example, a(b is written as (a\(b).
            if (ch == '(' || ch == ')') {
                bytes.append('\\').append(ch);
            } else if (ch == '\t') {
                bytes.append("\\t");
            } else if (ch == '\r') {
                bytes.append("\\r");
            } else if (ch == '\n') {
                bytes.append("\\n");
            } else if (ch == '\\') {
                bytes.append("\\\\");
            } else {
                // All other characters, including non-ASCII ones, are copied unchanged.
                bytes.append(ch);
            }
        }
        bytes.append(")");

        return bytes.toString();
    }
}
