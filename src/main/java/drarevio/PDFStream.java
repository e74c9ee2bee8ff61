package drarevio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

/**
 * Holds one PDF stream: a dictionary plus raw bytes. Each write encodes the bytes again and
 * overwrites the Filter and Length entries, so changing the encoding between writes takes effect.
 */
public class PDFStream extends PDFAbstractElement {
    /**
     * Stream dictionary attributes
     */
    protected PDFAttributeSet moAttributes = new PDFAttributeSet();

    /**
     * Stream data
     */
    protected ByteArrayOutputStream moData = new ByteArrayOutputStream();

    /**
     * Filter encoding algorithm
     */
    protected int miEncoding = ENCODE_ASCII85_FLATE;

    /* Available filter encoding algorithms */
    public final static int ENCODE_NONE = 0;
    public final static int ENCODE_ASCII85 = 1;
    public final static int ENCODE_FLATE = 2;
    /**
     * setEncoding stores any int. Only these four values produce data in write.
     */
    public final static int ENCODE_ASCII85_FLATE = 3;

    @Override
    public void write(PDFOutputStream foStream) throws IOException {
        // Stays null unless miEncoding matches one of the four cases below, and the Length step
        // needs it set.
        byte[] laByte = null;

        // Encode the data
        switch (miEncoding) {
            case ENCODE_NONE:
                // a Filter left by an earlier write would declare the raw bytes encoded
                moAttributes.mhValue.remove(new PDFName("Filter"));
                laByte = moData.toByteArray();
                break;
            case ENCODE_ASCII85:
                moAttributes.setValue("Filter", new PDFName("ASCII85Decode"));
                laByte = encodeAscii85(moData.toByteArray());
                break;
            case ENCODE_FLATE:
                moAttributes.setValue("Filter", new PDFArray().append(new PDFName("FlateDecode")));
                laByte = encodeFlate(moData.toByteArray());
                break;
            case ENCODE_ASCII85_FLATE:
                // Filters are listed in decode order: a reader removes ASCII85 first and then
                // inflates. That is the reverse of the encode order on the next lines.
                moAttributes.setValue("Filter", new PDFArray().append(new PDFName("ASCII85Decode")).append(new
                        PDFName("FlateDecode")));
                laByte = encodeAscii85(encodeFlate(moData.toByteArray()));
                break;
        }

        // Set the data length
        moAttributes.setValue("Length", new PDFNumber(laByte.length));

        // Write out the stream attributes
        moAttributes.write(foStream);

        // Write out the stream data
        foStream.write("stream\n");
        // Length was taken from these encoded bytes, not the raw data. The newline before
        // endstream is not counted in it.
        foStream.write(laByte);
        foStream.write("\nendstream\n");
    }

    /**
     * Append data to stream object
     *
     * @param fsText Value to append
     * @return PDFStream.  self
     */
    public PDFStream append(String fsText) {
        try {
            // The bytes are windows-1252, the WinAnsiEncoding that PDFFont gives every font,
            // whatever the platform's default charset.
            moData.write(fsText.getBytes("windows-1252"));
        } catch (IOException ex) {
            // The exception is only printed. The stream keeps whatever was written before it.
            System.out.println("Unexpected IOException: " + ex);
        }
        return this;
    }

    /**
     * Append character to stream object
     *
     * @param fcChar Character to append
     * @return PDFStream.  self
     */
    public PDFStream append(char fcChar) {
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits of the char.
        moData.write(fcChar);
        return this;
    }

    /**
     * Add a data dictionary attribute
     *
     * @param key   Name of attribute
     * @param value Value of attribute
     */
    public void setValue(String key, PDFAbstractElement value) {
        moAttributes.setValue(key, value);
    }

    /**
     * Use PDFStream encoding methods
     *
     * @param fiEncoding Encoding type.
     */
    public void setEncoding(int fiEncoding) {
        miEncoding = fiEncoding;
    }

    /**
     * Flate encode the stream data
     *
     * @param foData Data to encode
     * @return Encoded data
     */
    protected byte[] encodeFlate(byte[] foData) throws IOException {

        ByteArrayOutputStream deflatedData = new ByteArrayOutputStream();
        DeflaterOutputStream dos = new DeflaterOutputStream(deflatedData);

        dos.write(foData);
        // Closing finishes the deflater. Without it the final compressed block is not flushed and
        // the data is cut short.
        dos.close();
        deflatedData.close();

        return deflatedData.toByteArray();
    }

    /**
     * Ascii85 (Adobe) encode the stream data.
     *
     * @param foData Data to encode
     * @return Encoded data
     */
    protected byte[] encodeAscii85(byte[] foData) {
        int liByteNum = 0;
        int liTupleNum;
        byte[] laByteBuffer = new byte[5];
        long liBase85Tuple;
        // This is only an initial capacity of about 5 output bytes per 4 input bytes. The buffer
        // grows if needed.
        ByteArrayOutputStream deflatedData = new ByteArrayOutputStream((foData.length * 5) / 4 + 1); // Guess
        // buffer size

        while (liByteNum < foData.length) {

            liBase85Tuple = 0;
            // liTupleNum counts real input bytes. A final group of n bytes writes n+1 characters,
            // for example 2 bytes give 3 characters. The 'z' shortcut applies only to a full group
            // of four zero bytes.
            liTupleNum = 0;

            // Build the tuple
            for (int i = 0; i < 4; i++) {
                // Shifting even after the input runs out pads a short final group with zero bytes,
                // as the base-85 encoding expects.
                liBase85Tuple *= 256;
                if (liByteNum < foData.length) {
                    liBase85Tuple += (foData[liByteNum++] & 0xff);
                    liTupleNum++;
                }
            }

            // Check for zero tuple
            if (liBase85Tuple == 0 && liTupleNum == 4)
                deflatedData.write('z');
            else {
                // Encode in base 85
                for (int i = 4; i >= 0; i--) {
                    // Digits are filled from the least significant end. Adding 33 maps 0..84 onto
                    // '!'..'u'. Example: bytes 0,0,0,1 give tuple 1, written as "!!!!\"".
                    laByteBuffer[i] = (byte) ((liBase85Tuple % 85) + 33);
                    liBase85Tuple /= 85;
                }
                // Send encoded bytes
                deflatedData.write(laByteBuffer, 0, liTupleNum + 1);
            }
        }

        // Write end of data marker
        deflatedData.write('~');
        // "~>" ends the data. Empty input produces only these two characters.
        deflatedData.write('>');

        return deflatedData.toByteArray();
    }
}
