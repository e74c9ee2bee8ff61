/*
 * Writes one CSS font class named by getName, emitting only the properties that are set; an empty
 * string, or a size of -1, means unset and is left out. getKey joins the prefix and every
 * property, so fonts with equal settings share a key whatever their names.
 */
package drarevio;

//font-family     : Helvetica, Arial, Times New Roman, ...
//font-weight     : normal, bold
//font-style      : normal, italic
//font-size       : 12 (in px)

//.fontxx{font-family:Helvetica;font-weight:bold;font-style:normal;font-size:12px;}

public class CSSFont extends CSSAbstractElement
{
    public String msFontFamily = "";
    public int miFontSize = -1;
    public String msFontWeight = "";
    public String msFontStyle = "";

    public CSSFont()
    {
        msPrefix = "font";
    }
    
    public void write(java.io.Writer foWriter) throws Exception
    {
        if(mboolDot) foWriter.write(".");
        foWriter.write(getName());
        foWriter.write("{");
        if(!"".equals(msFontFamily))
            foWriter.write("font-family:" + msFontFamily + ";");
        if(!"".equals(msFontWeight))
            foWriter.write("font-weight:" + msFontWeight + ";");
        if(!"".equals(msFontStyle))
            foWriter.write("font-style:" + msFontStyle + ";");
        if(miFontSize != -1)
            foWriter.write("font-size:" + miFontSize + "px;");
        foWriter.write("}\n");
    }
    public String getKey()
    {
        // For example, family Arial, weight bold, no style and size 12 give font:Arial,bold,,12.
        String lsKey = msPrefix
            + ":" + msFontFamily
            + "," + msFontWeight
            + "," + msFontStyle
            + "," + miFontSize;
        return lsKey;
    }
}
