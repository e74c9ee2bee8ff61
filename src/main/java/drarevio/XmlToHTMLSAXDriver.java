/*
 * Splits a report XML file into units while streaming it with SAX, and renders each unit as HTML
 * pages. runDriver hands the file to a SAX parser with this class as the handler. Each element
 * directly under the ReportData root, with all its descendants, is written as markup into a string
 * buffer and wrapped in its own ReportData root. That markup is then parsed into a DOM and passed
 * to the renderer. The constructor must run first because it sets up the renderer, and endDocument
 * calls the renderer's finishing step after the whole file is read.
 */
package drarevio;

import com.sun.xml.tree.ElementNode;
import com.sun.xml.tree.XmlDocument;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

public class XmlToHTMLSAXDriver implements DocumentHandler {
	
	String msFirstLevelNode;
	String msNodeName;
	/**
	 * Depth of open elements that share the current unit's name; zero means no unit is open, and
	 * the next element starts one.
	 */
	int miUnitNodeCounter = 0;
	XmlToHTML moRenderer = new XmlToHTML();
	ElementNode moUnitNode;
	/**
	 * Markup of the unit being collected; startDOM replaces it for each new unit.
	 */
	StringBuffer moNodeBuffer;
	String msInDataFile;
	
	public XmlToHTMLSAXDriver(String inDataFile,String layoutFile,String reportName,String timestamp,String outputLoc,String subFolderName) throws Exception{
		moRenderer.GenerateHTMLSetup(inDataFile,layoutFile,reportName,timestamp,outputLoc,subFolderName);
		msInDataFile = inDataFile;
	}
	
	public void runDriver() throws Exception {
		try {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					factory.setValidating(false);
					SAXParser saxParser = factory.newSAXParser();			
					Parser parser = saxParser.getParser();
					parser.setDocumentHandler(this);	
					// Every external entity or DTD the file refers to resolves to empty input, so
					// none is fetched.
					parser.setEntityResolver(new EntityResolver() {
						public InputSource resolveEntity(String publicId, String systemId) {
							return new InputSource(new StringReader(""));
						}
					});
					// The parser reads the bytes itself, so the encoding the file declares holds.
					InputSource inSource = new InputSource(new FileInputStream(msInDataFile));
					// Gives the parser a base location for relative references in the file.
					inSource.setSystemId("file://"+new File(msInDataFile).getAbsolutePath());
					parser.parse(inSource);
				    	
		} catch (Exception e) {
			// The application learns that the pages are missing or incomplete.
			throw e;
		}
	}
	
	
	/**
	 * Text content is dropped, so units carry only element names and attributes.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {

	}

	
	public void endDocument() throws SAXException {
		try {
			moRenderer.GenerateHTMLFinishDocument();
		}catch (Exception e) {
			throw new SAXException(e);
		}

	}

	
	public void endElement(String nodeName) throws SAXException {
		try {
			// The root is never buffered; startDOM writes a fresh ReportData wrapper around each
			// unit instead.
			if (nodeName.equals("ReportData")) {
				return;
			}
			// closing a first-level element completes one buffered unit, which is rendered on its own;
			// an element of its name nested in it only lowers the count
			if (nodeName.equals(msFirstLevelNode) && --miUnitNodeCounter == 0) {
				miUnitNodeCounter=0;
				endNode(nodeName);
				endDOM();
			}else{
				endNode(nodeName);
				return;
			}

		}catch (Exception e) {
			throw new SAXException(e);
		}
	}

	
	public void ignorableWhitespace(char[] ch, int start, int length)throws SAXException {

	}

	
	public void processingInstruction(String target, String data)throws SAXException {

	}

	
	public void setDocumentLocator(Locator locator) {
	}

	
	public void startDocument() throws SAXException {
		
	}

	
	public void startElement(String nodeName, AttributeList attributes)throws SAXException {
		try{
			if(nodeName.equals("ReportData")){
				return;
			}
			// Example: for a Page holding another Page, the counter goes 1 then 2. The inner end
			// lowers it to 1, and only the outer end reaches 0 and renders the unit.
			if(miUnitNodeCounter==0){
				startDOM();
				msFirstLevelNode = nodeName;
				miUnitNodeCounter++;
			}else if(nodeName.equals(msFirstLevelNode)){
				// An element of the unit's own name nested in it is counted, so its end does not end
				// the unit.
				miUnitNodeCounter++;
			}
			 // Runs for every element except the root, including the one that opened the unit.
			 startNode(nodeName,attributes);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	private void startDOM() throws Exception{
		moNodeBuffer = new StringBuffer(2048);
		moNodeBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		moNodeBuffer.append("<ReportData>\n");
	}
	
	private void startNode(String nodeName,AttributeList attributes){
		try {
				moNodeBuffer.append("<");
				moNodeBuffer.append(nodeName+" ");
				for (int i = 0; i < attributes.getLength(); i++) {
					String name = attributes.getName(i);
					moNodeBuffer.append(name+"=");
					String val = attributes.getValue(i);
					
					
					// The ampersand must be replaced first, or the ampersands in the later
					// references would be escaped again. Example: a<b&c becomes a<b&#38;c, then
					// a&#60;b&#38;c.
					if (val.indexOf('&') != -1) {
						val = CommonUtil.replace(val, "&", "&#38;");
					}
					if(val.indexOf('<')!=-1){
						val = CommonUtil.replace(val, "<", "&#60;");
					}
					if(val.indexOf('>')!=-1){
						val = CommonUtil.replace(val, ">", "&#62;");
					}
					if(val.indexOf('"')!=-1){
						val = CommonUtil.replace(val, "\"", "&#34;");
					}
					if(val.indexOf('\'')!=-1){
						val = CommonUtil.replace(val, "'", "&#39;");
					}
					
					// Each attribute is followed by a space, as in <Page id="1" >, which is still
					// well-formed.
					moNodeBuffer.append("\""+val+"\" ");
				}
				moNodeBuffer.append(">\n");
			}catch(Exception e){
				e.printStackTrace();
			}		
	}
	
	private void endNode(String nodeName){
		try {

			moNodeBuffer.append("</");
			moNodeBuffer.append(nodeName);
			moNodeBuffer.append(">\n");
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void endDOM() throws Exception{
		try {
			moNodeBuffer.append("</ReportData>\n");
			// The bytes are encoded as UTF-8 to match the declaration that startDOM wrote.
			InputStream inputstream = new ByteArrayInputStream(moNodeBuffer.toString().getBytes("UTF-8"));
			// Parsing without validation yields a document whose root is ReportData holding the
			// single unit element; that root goes to the renderer.
			moUnitNode = (ElementNode)XmlDocument.createXmlDocument(inputstream,false).getDocumentElement();
			moRenderer.GenerateHTMLPages(moUnitNode);
			inputstream.close();
			
		}catch(Exception e){
			throw e;
		}
	}
	
	

}
