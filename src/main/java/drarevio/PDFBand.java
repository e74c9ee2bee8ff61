package drarevio;

import java.util.Vector;

public class PDFBand 
{
	/*  height of the band. */
	public int height;		
	/*  all items of the band (PDFText) */
	protected Vector mvText;	
	/*  font of the band. */
	protected PDFFontDesc moFont;	
	/*  name of the band. */
	protected String msBandName;	
    
        /* Constructor. */
	public PDFBand(String fsBandName)
	{
            msBandName = fsBandName;
	}	
   
        /* Add element to band. */
	public void addText(PDFText foPDFText) 
	{
            // The list is created on the first add. getTexts returns null until then, which
            // renderBand checks for.
            if (mvText == null) 
            {
                mvText = new Vector();
            }
            mvText.addElement(foPDFText);
	}	

	/* get all texts contained in a band. */
        public Vector getTexts()
	{
            return mvText;
	}

	/* get font used to write texts in a band. */
	public PDFFontDesc getFont() 
	{
            return moFont;
	}
    
        /* Set font to be used for band. */
	public void setFont(PDFFontDesc foFont)
	{
            moFont = foFont;
	}

	/*  Get name of band. */
	public String getName()
	{
            return msBandName;
	}
}
