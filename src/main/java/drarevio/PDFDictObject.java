/*
 * PDF object holding one attribute set as its value; setValue and getValue reach that set by
 * string key, and setValue returns this for chaining.
 */
package drarevio;

public class PDFDictObject extends PDFObject
{
    PDFAttributeSet values = new PDFAttributeSet();

    public PDFDictObject(PDFXRef foPDFXRef)
    {
        super(foPDFXRef);

        setValue(values);
    }
    public PDFDictObject setValue(String key, PDFAbstractElement value)
    {
        values.setValue(key, value);
        return this;
    }
    public PDFAbstractElement getValue(String key)
    {
        return values.getValue(key);
    }

}
