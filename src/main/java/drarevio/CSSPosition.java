/*
 * Writes an absolutely placed CSS class with preserved white-space. Top and left are in px, and
 * Integer.MIN_VALUE marks either one as unset, so that property is left out. getKey depends on the
 * coordinates alone, so top 100 and left 40 give pos:100,40.
 */
package drarevio;

public class CSSPosition extends CSSAbstractElement
{
    //position : absolute
    //white-space : pre
    //top : 100px
    //left : 40px
    public int miTop = Integer.MIN_VALUE;
    public int miLeft = Integer.MIN_VALUE;
    public CSSPosition()
    {
        msPrefix = "pos";
    }
    public CSSPosition(int fiTop, int fiLeft)
    {
        // Chaining to this() gives this form the pos prefix too.
        this();
        miTop = fiTop;
        miLeft = fiLeft;
    }

    public void write(java.io.Writer foWriter) throws Exception
    {
        if(mboolDot) foWriter.write(".");
        foWriter.write(getName());
        foWriter.write("{");
        foWriter.write("position:absolute;white-space:pre;");
        if(miTop != Integer.MIN_VALUE) foWriter.write("top:" + miTop + "px;");
        if(miLeft != Integer.MIN_VALUE) foWriter.write("left:" + miLeft + "px;");
        foWriter.write("}\n");
    }
    public String getKey()
    {
        String lsKey = msPrefix + ":" + miTop + "," + miLeft;
        return lsKey;
    }
}
