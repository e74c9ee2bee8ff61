/*
 * Exercises the PDF writer's building blocks with no report run. It covers margin parsing and its
 * fallback, PDFStream's ASCII85 and Flate encoders, writing a stream again after its encoding
 * changes, and escaping in PDFString literals.
 */
package drarevio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.InflaterInputStream;

import org.junit.jupiter.api.Test;

/**
 * The rules of the PDF writer's own parts.
 */
class PdfPrimitivesTest
{
    static String margins(PDFMargins foMargins)
    {
        return foMargins.top + "," + foMargins.bottom + "," + foMargins.left + "," + foMargins.right;
    }

    @Test
    void marginsFallBackToDefaultsOnABadValue()
    {
        // The four strings map in order to top, bottom, left and right.
        assertEquals("1,2,3,4", margins(new PDFMargins("1", "2", "3", "4")));
        // One bad value, a non-number here or a negative one below, replaces all four margins with
        // the defaults 2,2,4,2, not just the bad one.
        assertEquals("2,2,4,2", margins(new PDFMargins("5", "x", "3", "3")));
        assertEquals("2,2,4,2", margins(new PDFMargins("5", "3", "3", "-1")));
    }

    @Test
    void streamEncodingsDecodeBack() throws Exception
    {
        PDFStream loStream = new PDFStream();
        assertEquals("9jqo^BlbD-BleB1DJ+*+F(f,q~>", ascii85(loStream, "Man is distinguished".getBytes(StandardCharsets.US_ASCII)));
        // four zero bytes are "z"; a short last group of n bytes gives n+1 characters
        assertEquals("z!!!!\"~>", ascii85(loStream, new byte[] {0, 0, 0, 0, 0, 0, 0, 1}));
        // Two bytes give three characters before ~>, and no bytes give only the end marker.
        assertEquals("!!*~>", ascii85(loStream, new byte[] {0, 1}));
        assertEquals("~>", ascii85(loStream, new byte[0]));

        byte[] laData = "BT /F1 12 Tf (flate) Tj ET\n".repeat(20).getBytes(StandardCharsets.US_ASCII);
        // The Flate output is checked by inflating it with the JDK's InflaterInputStream, which
        // must give back the exact input bytes.
        byte[] laInflated = new InflaterInputStream(new ByteArrayInputStream(loStream.encodeFlate(laData))).readAllBytes();
        assertArrayEquals(laData, laInflated);
    }

    @Test
    void aStreamWrittenAgainWithoutEncodingDropsItsFilter() throws Exception
    {
        PDFStream loStream = new PDFStream();
        loStream.append("BT ET");
        // The first write uses the stream's default encoding. After ENCODE_NONE the second output
        // has no Filter entry, and Length is 5, the raw byte count of "BT ET".
        loStream.write(new PDFOutputStream(new ByteArrayOutputStream()));
        loStream.setEncoding(PDFStream.ENCODE_NONE);
        ByteArrayOutputStream loOutput = new ByteArrayOutputStream();
        loStream.write(new PDFOutputStream(loOutput));
        assertEquals("<<\n/Length 5\n>>\nstream\nBT ET\nendstream\n", loOutput.toString("ISO-8859-1"));
    }

    static String ascii85(PDFStream foStream, byte[] faData)
    {
        return new String(foStream.encodeAscii85(faData), StandardCharsets.US_ASCII);
    }

    @Test
    void stringEscapesWhatWouldEndOrBreakTheLiteral()
    {
        // Parentheses and the backslash gain a backslash, and tab, newline and carriage return
        // become \t, \n and \r, all inside the enclosing parentheses.
        assertEquals("(a\\(b\\)c\\\\d\\te\\nf\\rg)", new PDFString("a(b)c\\d\te\nf\rg").toString());
    }
}
