package drarevio;

import com.sun.xml.tree.ElementNode;
import com.sun.xml.tree.XmlDocument;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * XmlToPdfSAXDriver - Utility class to generate a PDF report based on the input XML 
 *                     data file and an external definition file.
 *
 */
public class XmlToPdfSAXDriver implements DocumentHandler {

	/** node name */
	String msNodeName;

	/** unitNode iterate counter */
	int miUnitNodeCounter = 0;
	
	/** PDF render engine */
	XmlToPdf moRenderer = new XmlToPdf();

	/** XML content wrapper's element*/	
	ElementNode moUnitNode;

	/** buffer for xml items */	
	StringBuffer moNodeBuffer;
	
	/** the start time */
	long startTime;

	/** input XML data file name */
	String msInDataFile;
	
	/** output PDF data file name */
	String msOutPdfFileName;

	/** output security file name */
	String msOutSecurityFileName;

	/** output properties file name */
	String msPropertiesFileName;
	
	/**
	 * constructor that sets up the required parameters
	 * @param sInDataFile the input XML data file name
	 * @param sExternalDefLoc external Definition Source Location
	 * @param sReportName report name
	 * @param sOutputId output ID
	 * @param sOutputLoc output location
	 * @param sLocaleStr the locale string
	 * @throws Exception when the layout or the output file cannot be set up
	 */
	public XmlToPdfSAXDriver(
		String sInDataFile,	// xml input
		String sExternalDefLoc,	// definition source
		String sReportName,		// output sub-folder
		String sOutputId,		// output sub-folder
		String sOutputLoc,		// output location
		String sLocaleStr)		// locale string, ex: en_US, zh_TW.BIG5
	throws Exception
	{
		setUpFileLocation(sReportName, sOutputId, sOutputLoc, sLocaleStr);
		moRenderer.GeneratePDFSetup(sInDataFile, sExternalDefLoc, msOutPdfFileName,
			msOutSecurityFileName, msPropertiesFileName);
		
		msInDataFile = sInDataFile;
	}
	
	/**
	 * runs the driver that uses SAX parser behind the scene
	 * @throws Exception when the data cannot be read or laid out
	 */
	public void runDriver()
	throws Exception
	{
		try
		{
			
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			parserFactory.setValidating(false);
			SAXParser docParser = parserFactory.newSAXParser();

			Parser parser = docParser.getParser();
			parser.setDocumentHandler( this );
			
			InputSource source = null;
			// the parser reads the bytes itself, so the encoding that the file declares holds
			FileInputStream loXmlStream = new FileInputStream(msInDataFile);
			source = new InputSource( loXmlStream );
			source.setSystemId( "file://" + new File( msInDataFile ).getAbsolutePath() );

			parser.parse( source );
		}
		catch (Exception e)
		{
			// the application learns that the PDF is missing or incomplete
			throw e;
		}
	}
		
	/**
	 * Setup output file locations 
	 * @param sReportName xml report name
	 * @param sOutputId xml run output subfolder
	 * @param sOutputLoc xml run output Location
	 * @param sLocaleStr the locale string
	 */
	private void setUpFileLocation(
		String sReportName, 
		String sOutputId,
		String sOutputLoc,
		String sLocaleStr)
	{
		String sep = System.getProperty("file.separator");

		// output file locations			
		msOutPdfFileName = sOutputLoc
							+ sep + "Reports"
							+ sep + sReportName
							+ sep + "Output_"
							+ sOutputId
							+ sep + sLocaleStr
							+ sep + "PDF"
							+ sep + sReportName
							+ ".pdf"; 

		msOutSecurityFileName = sOutputLoc
							+ sep + "Reports"
							+ sep + sReportName
							+ sep + "Output_"
							+ sOutputId
							+ sep + sLocaleStr
							+ sep + sReportName
							+ "_security.xml";

		msPropertiesFileName = sOutputLoc
							+ sep + "Reports"
							+ sep + sReportName
							+ sep + "Output_"
							+ sOutputId
							+ sep + sLocaleStr
							+ sep + sReportName
							+ "_properties.xml";
	}

	/***************************************************************************
	 * SAX handler implementations
	 **************************************************************************/
	public void startDocument ()
	throws SAXException
	{
	}

	public void endDocument () 
	throws SAXException
	{
		try
		{
			moRenderer.GeneratePDFFinishDocument();
		}
		catch (Exception e)
		{
			throw new SAXException(e);
		}
	}

	public void characters (char[] ch, int start, int length)
	throws SAXException
	{
		// character data is not used
	}
  
	/**
	 * Sets the Document Locator. 
	 * We don't need it so we'll ignore it.
	 */
	@Override
	public void setDocumentLocator(Locator l){
	}

	public void ignorableWhitespace (char ch[], int start, int length)
	throws SAXException{
	}

	public void processingInstruction (String target, String data)
	throws SAXException{
	}

	/**
	 * name of the element that opens the current unit
	 */
	String msFirstLevelNode;

	/**
	 * Collects each element below the root into a unit buffer; a new unit
	 * starts when no unit is open.
	 */
	public void startElement (String name, AttributeList atts)
	throws SAXException
	{
		try
		{
			if (!name.equals("ReportData"))
			{
				if (miUnitNodeCounter==0) 
				{
					startDOM();
					msFirstLevelNode = name;
					miUnitNodeCounter++;
				}
				else if (name.equals(msFirstLevelNode))
				{
					// an element of the unit's own name nested in it is counted, so that its end
					// does not end the unit
					miUnitNodeCounter++;
				}
				startNode(name,atts);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void endElement (String name)
	throws SAXException
	{
		try
		{
			if (name.equals("ReportData"))
			{
				return;
			} else
			{
				// only the end of the element that opened the unit ends it
				if (!name.equals(msFirstLevelNode) || --miUnitNodeCounter > 0) 
				{
					endNode(name);
				} else if (name.equals(msFirstLevelNode)) 
				{
					miUnitNodeCounter = 0;
					endNode(name);
					endDOM();
				}
			}
		}
		catch (Exception e)
		{
			throw new SAXException(e);
		}
	}
	
	private void startDOM()
	throws Exception
	{
		moNodeBuffer = new StringBuffer(2048);
		moNodeBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); 
		moNodeBuffer.append("<ReportData>\n");
		
	}
    
	private void startNode(String sName,AttributeList atts)
	{
		
		try {
			moNodeBuffer.append("<");
			moNodeBuffer.append(sName + " ");
    	
			int attrCnt = atts.getLength();
			String name, value;
			for (int i=0; i<attrCnt; i++)
			{	   
				name = atts.getName(i);
				moNodeBuffer.append(name + "=");
				
				value = atts.getValue(i);
    	
				if (value.indexOf('&') != -1)
				{
					value = CommonUtil.replace(value, "&", "&#38;");
				}
				if (value.indexOf('<') != -1)
				{
					value = CommonUtil.replace(value, "<", "&#60;");
				}
				if (value.indexOf('>') != -1)
				{
					value = CommonUtil.replace(value, ">", "&#62;");
				}
				if (value.indexOf('\"') != -1)
				{
					value = CommonUtil.replace(value, "\"", "&#34;");
				}
				if (value.indexOf('\'') != -1)
				{
					value = CommonUtil.replace(value, "'", "&#39;");
				}
    	
				moNodeBuffer.append("\"" + value + "\" ");
			}
			moNodeBuffer.append(">\n");
		} catch (Exception e) {
			e.printStackTrace();
		} 	
	}

	private void endNode(String sName)
	{
		try {
			moNodeBuffer.append("</");
			moNodeBuffer.append(sName);
			moNodeBuffer.append(">\n");
		} catch (Exception e) {
			e.printStackTrace();
		}  	
	}
    
	private void endDOM()
	throws Exception
	{
		try {
			moNodeBuffer.append("</ReportData>\n");
    	
			InputStream xmlInputStream =
			new ByteArrayInputStream(moNodeBuffer.toString().getBytes("UTF-8"));
    	
			XmlDocument loDoc = XmlDocument.createXmlDocument(xmlInputStream, false);
    	
			moUnitNode = (ElementNode) loDoc.getDocumentElement();
    	
			moRenderer.GeneratePDFWritePages(moUnitNode);
      
			xmlInputStream.close();
		} catch (Exception e) {
			throw e;
		}
	}
}
