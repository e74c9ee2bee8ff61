package drarevio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the PDF file and counts its bytes, so each object's xref offset is exact.
 */
public class PDFOutputStream {

    /**
     * Underlying stream
     */
    protected OutputStream moStream;

    /**
     * Bytes written so far
     */
    protected long mlOffset = 0;

    /**
     * Constructor
     *
     * @param foStream Stream to write to
     */
    public PDFOutputStream(OutputStream foStream) {
        moStream = foStream;
    }

    /**
     * Write text, one byte a character (ISO-8859-1)
     *
     * @param fsText Text to write
     */
    public void write(String fsText) throws IOException {
        write(fsText.getBytes("ISO-8859-1"));
    }

    /**
     * Write bytes
     *
     * @param faData Bytes to write
     */
    public void write(byte[] faData) throws IOException {
        moStream.write(faData);
        mlOffset += faData.length;
    }

    /**
     * Get the number of bytes written so far
     *
     * @return Offset of the next byte
     */
    public long getOffset() {
        return mlOffset;
    }
}
