/*
 * Base for a named CSS class rule. The name defaults to prefix plus element number and is fixed on
 * the first getName call, so set the number first; setName replaces it and clears the flag that
 * makes write emit a leading dot.
 */
package drarevio;

public abstract class CSSAbstractElement
{
    protected int miElementNo;
    protected String msPrefix = "";
    protected String msName = null;
    public abstract void write(java.io.Writer foWriter) throws Exception;
    public abstract String getKey();
    public int getElementNo() { return miElementNo; }
    public void setElementNo(int fiElementNo) { miElementNo = fiElementNo; }
    public String getName()
    {
        if(msName == null) msName = msPrefix + miElementNo;
        return msName;
    }
    public void setName(String fsName)
    {
        msName = fsName;
        mboolDot = false;
    }
    protected boolean mboolDot = true;
}
