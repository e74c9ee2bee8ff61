package drarevio;

import com.sun.xml.tree.ElementNode;
import com.sun.xml.tree.XmlDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

/**
 * Parses a report layout XML file into a header band, data bands keyed by data source, and a
 * footer band. It also registers the "$Source.Field" substitution variables that Field nodes refer
 * to.
 */
public class ReportLayoutDefinition {

  //The header band definition
  public ReportBandDefinition Header;

  //The body definition is a collection of data bands.  This has been created
  //as a hashtable. The key for the hashtable will be the data source name
  // i.e. the node name, and the data will be the ReportBandDefinition object
  public Hashtable Body;

  //The footer band definition
  public ReportBandDefinition Footer;

  //The orientation of the page
  public int miOrientation = 0;

  //The size of the page
  public String msSize = null;

  //The current x and y position
  protected int miPositionX;
  protected int miPositionY;

  public String msMarginLeft     = null;
  public String msMarginRight    = null;
  public String msMarginTop      = null;
  public String msMarginBottom   = null;

 /*
  * Define the attributes that must be checked within the system
  */
  //Required to denote that the field should attempt to use the first
  //value read when substitution occurs.
  public final static String ATTR_USE_FIRST_READ =  "UseFirstRead";

  //Identifies a field has having a fixed length
  public final static String ATTR_IS_FIXED_LENGTH = "IsFixedLength";

  //If a field is a fixed length then this attribute identifes the length
  public final static String ATTR_VALUE_LENGTH = "ValueLength";

  //If a field is to be padded with a character, identify the character
  public final static String ATTR_PAD_CHARACTER = "PadCharacter";

  //Attribute used to identify if a substitution field is to be cleared
  //at the end of the page rendering.
  public final static String ATTR_CLEAR_VALS_AFTER_PAGE_RENDERING = "ClearAtPageEnd";

  //The field node attributes
  public final static String ATTR_VALUE = "Value";
  public final static String ATTR_DATASOURCE = "DataSource";
  public final static String ATTR_DATAFIELD = "DataField";
  public final static String ATTR_NO_BRK_ACCROSS_PG = "NoBreakAcrossPage";
  public final static String ATTR_ON_EVERY_PG = "OnEveryPage";

  //The Node Name Definitions
  public final static String ATTR_FIELD = "Field";
  public final static String ATTR_TEXT = "Text";

  public final static String ATTR_DEF_VALUE = "DefaultValue";

  public static final boolean DEBUG_ON = false;


/*
 * moReportSubsVarMap is defined to define all substitution fields for
 *   a report.The map is keyed by the 
 *   identifier string i.e. ReportSubsVar.getIdentifierString().  The value
 *   is the ReportSubsVar object.
 */
  private HashMap moDataSourceListMap = null;
  /**
   * Stays null until the first substitution variable is registered. moDataSourceListMap maps a
   * data source name to the list of ReportSubsVar objects it feeds.
   */
  protected HashMap moReportSubsVarMap = null;


/*
 * moSubstitutionVarList is created when the first substitution variable is 
 * defined. This list will be populated to match elements in the
 * moReportSubsVarMap.  There will be a one-to-one match between
 * elements in this list and the elements in moReportSubsVarMap.
 */
  private ArrayList moSubstitutionVarList = null;



  /**
   * Constructor based on the file name as input
   * @param fsFile String
   * @throws Exception when the file cannot be read or a number in it is not one
   */
  public ReportLayoutDefinition(String fsFile) throws Exception {

    // Any exception, including a NumberFormatException from a missing Height, aborts the parse
    // and goes to the caller, as a layout missing its later bands cannot be laid out.
    try {

      InputStream loInputStream = new FileInputStream(new File(fsFile));
      XmlDocument loXmlDocument = XmlDocument.createXmlDocument(loInputStream,
          false);

      ElementNode loElementNode = (ElementNode) loXmlDocument.
          getDocumentElement();

      // The root element is processed with no parent band.
      ProcessNode(loElementNode, null);
    }
    catch(Exception feException) {
      throw feException;
    }

  }

  /**
   * Method used to process each Node in the configuration file.
   * @param foElementNode ElementNode
   * @param foParentBand ReportBandDefinition
   * @throws Exception
   */
  protected void ProcessNode(ElementNode foElementNode,
                             ReportBandDefinition foParentBand) throws
      Exception {
    // Stays null for Page, Text, Field and unknown nodes, so their children are processed with a
    // null parent band.
    ReportBandDefinition loCurrentBand = null;

    //Fetch the node name
    String lsNodeName = foElementNode.getNodeName();
    String lsAttribute = null;

    //Page node: orientation, size and margins
    if (lsNodeName.equals("Page")) {

      lsAttribute = foElementNode.getAttribute("Orientation");

      if (lsAttribute != "") {

        miOrientation = Integer.parseInt(lsAttribute);

      }

      lsAttribute = foElementNode.getAttribute("Size");

      if (lsAttribute != "") {

        msSize = lsAttribute.toLowerCase();
      }

      msMarginLeft = foElementNode.getAttribute("MarginLeft");
      msMarginRight = foElementNode.getAttribute("MarginRight");
      msMarginTop = foElementNode.getAttribute("MarginTop");
      msMarginBottom = foElementNode.getAttribute("MarginBottom");

    }
    else if (lsNodeName.equals("Header")) {

      loCurrentBand = new ReportBandDefinition();
      loCurrentBand.setName("Header");
      lsAttribute = foElementNode.getAttribute("Height");
      loCurrentBand.height = Integer.parseInt(lsAttribute);

      loCurrentBand.FontName = foElementNode.getAttribute("FontName");

      lsAttribute = foElementNode.getAttribute("FontStyle");

      if (lsAttribute != "") {

        loCurrentBand.FontStyle = Integer.parseInt(lsAttribute);
      }

      lsAttribute = foElementNode.getAttribute("FontSize");

      if (lsAttribute != "") {

        loCurrentBand.FontSize = Integer.parseInt(lsAttribute);
      }

      Header = loCurrentBand;

    }
    else if (lsNodeName.equals("DataBand")) {

      // A DataBand is keyed in Body by its DataSource attribute, so the name and the key normally
      // match.
      loCurrentBand = new ReportBandDefinition();
      lsAttribute = foElementNode.getAttribute("Height");
      loCurrentBand.height = Integer.parseInt(lsAttribute);
      loCurrentBand.dataSource = foElementNode.getAttribute("DataSource");
      loCurrentBand.setName(foElementNode.getAttribute("DataSource"));

      String lsNoBreakAcrossPage = foElementNode.getAttribute(ATTR_NO_BRK_ACCROSS_PG);

      if((lsNoBreakAcrossPage != null) && (lsNoBreakAcrossPage.trim().length() > 0) &&
         ( (lsNoBreakAcrossPage.trim().equalsIgnoreCase("Yes")) ||
           (lsNoBreakAcrossPage.trim().equalsIgnoreCase("Y")) ) )
      {
        loCurrentBand.noBreakAcrossPage = true;
      }

      String lsPageBreak = foElementNode.getAttribute("PageBreak");

      if((lsPageBreak != null) && (lsPageBreak.trim().length() > 0) &&
         ( (lsPageBreak.trim().equalsIgnoreCase("Yes")) ||
           (lsPageBreak.trim().equalsIgnoreCase("Y")) ) )
      {
        loCurrentBand.PageBreak = true;
      }

      //Handle OnEveryPage if define
      String lsOnEveryPage = foElementNode.getAttribute(ATTR_ON_EVERY_PG);
      if( (lsOnEveryPage != null) && (lsOnEveryPage.trim().length() > 0) &&
          ( (lsOnEveryPage.trim().equalsIgnoreCase("Yes")) ||
            (lsOnEveryPage.trim().equalsIgnoreCase("Y"))
          )
         )
      {
        loCurrentBand.OnEveryPage = true;
      }


      String lsType = foElementNode.getAttribute("Type");

      // Type="Footer" appends "Footer" to the key, for example "Order" becomes "OrderFooter". A
      // footer band for a source then does not replace its detail band in Body. The band name
      // keeps the plain source name, and child Fields inherit the suffixed data source.
      if (lsType.equals("Footer")) {
        loCurrentBand.dataSource = loCurrentBand.dataSource + lsType;
      }

      loCurrentBand.FontName = foElementNode.getAttribute("FontName");

      lsAttribute = foElementNode.getAttribute("FontStyle");
      if (lsAttribute != "") {
        loCurrentBand.FontStyle = Integer.parseInt(lsAttribute);
      }

      lsAttribute = foElementNode.getAttribute("FontSize");
      if (lsAttribute != "") {
        loCurrentBand.FontSize = Integer.parseInt(lsAttribute);

      }

      // Body is created lazily, so it stays null when the layout has no DataBand.
      if (Body == null) {
        Body = new Hashtable();
      }

      // A second DataBand with the same key replaces the earlier one.
      Body.put(loCurrentBand.dataSource, loCurrentBand);
    }
    else if (lsNodeName.equals("Footer")) {

      loCurrentBand = new ReportBandDefinition();
      loCurrentBand.setName("Footer");
      lsAttribute = foElementNode.getAttribute("Height");
      loCurrentBand.height = Integer.parseInt(lsAttribute);
      loCurrentBand.FontName = foElementNode.getAttribute("FontName");
      lsAttribute = foElementNode.getAttribute("FontStyle");
      if (lsAttribute != "") {
        loCurrentBand.FontStyle = Integer.parseInt(lsAttribute);
      }

      lsAttribute = foElementNode.getAttribute("FontSize");
      if (lsAttribute != "") {
        loCurrentBand.FontSize = Integer.parseInt(lsAttribute);
      }
      Footer = loCurrentBand;
    }
    else if (lsNodeName.equals("Text") || lsNodeName.equals("Field")) {
      ReportFieldDefinition loField = new ReportFieldDefinition();
      lsAttribute = foElementNode.getAttribute("PositionX");
      // Example: previous X of 100, then "+20" gives 120, "-10" gives 90 and "50" gives 50.
      miPositionX = setValue(miPositionX, lsAttribute);
      loField.positionX = miPositionX;

      lsAttribute = foElementNode.getAttribute("PositionY");
      miPositionY = setValue(miPositionY, lsAttribute);
      loField.positionY = miPositionY;

      lsAttribute = foElementNode.getAttribute("Alignment");
      if (lsAttribute != "") {
        loField.alignment = Integer.parseInt(lsAttribute);
      }

      loField.FontName = foElementNode.getAttribute("FontName");
      lsAttribute = foElementNode.getAttribute("FontStyle");
      if (lsAttribute != "") {
        loField.FontStyle = Integer.parseInt(lsAttribute);
      }

      lsAttribute = foElementNode.getAttribute("FontSize");
      if (lsAttribute != "") {
        loField.FontSize = Integer.parseInt(lsAttribute);
      }

      loField.value = foElementNode.getAttribute("Value");

      //The security tags
      lsAttribute = foElementNode.getAttribute("SecurityField");
      // SecurityField and OutlineField accept "Yes" or "Y" in any case, without trimming. Any
      // other value leaves the flag untouched.
      if ( (lsAttribute.equalsIgnoreCase("Yes")) ||
          (lsAttribute.equalsIgnoreCase("Y"))) {
        loField.isSecurityField = true;
      }

      lsAttribute = foElementNode.getAttribute("OutlineField");
      if ( (lsAttribute.equalsIgnoreCase("Yes")) ||
          (lsAttribute.equalsIgnoreCase("Y"))) {
        loField.isOutlineField = true;
      }

      //Set the outline field title, even if it is ""
      lsAttribute = foElementNode.getAttribute("OutlineTitle");
      loField.OutlineTitle = lsAttribute;

      //isLeafSecurityField
      lsAttribute = foElementNode.getAttribute("isLeafSecurityField");
      if ( (lsAttribute.equalsIgnoreCase("Yes")) ||
          (lsAttribute.equalsIgnoreCase("Y"))) {
        loField.isLeafSecurityField = true;
      }
      else {
        loField.isLeafSecurityField = false;
      }

      // Text and Field nodes must sit directly inside a Header, DataBand or Footer node.
      // foParentBand is dereferenced here and is null anywhere else. A Field takes the data source
      // of its enclosing band.
      if (lsNodeName.equals("Field")) {
        loField.dataSource = foParentBand.dataSource;
        loField.dataField = foElementNode.getAttribute("DataField");
        foParentBand.addField(loField);
        loField.setTextField(false);
      }
      else { foParentBand.addText(loField);
        loField.setTextField(true);
      }

      //Section to handle
      // --Substitution Fields
      // --Fixed Length Fields

      if(!(loField.isTextField()))
      {
        //Assume this field is NOT a fixed-length field unless defined in the
        //following section.
        lsAttribute = foElementNode.getAttribute(ReportLayoutDefinition.ATTR_IS_FIXED_LENGTH);

        if( (lsAttribute != null) &&
            ((lsAttribute.equalsIgnoreCase("Yes")) || (lsAttribute.equalsIgnoreCase("Y"))) )
        {
          //We have a fixed length field
          loField.setFixedLengthField(true);
          lsAttribute = foElementNode.getAttribute(ReportLayoutDefinition.ATTR_VALUE_LENGTH);
          // When IsFixedLength is Yes, ValueLength must be an integer; otherwise parsing throws
          // and the whole layout load stops.
          int liFixedLengthValue = Integer.parseInt(lsAttribute);
          loField.setFixedLengthValue(liFixedLengthValue);
        }

        lsAttribute = foElementNode.getAttribute(ReportLayoutDefinition.ATTR_VALUE);
        // A Value such as "$Invoice.Total" marks a substitution target. It is split at the first
        // '.', giving source "Invoice" and field "Total". "$A.b.c" gives source "A" and field
        // "b.c".
        if(lsAttribute != null && lsAttribute.startsWith("$") && (lsAttribute.indexOf('.') != -1))
        {
          //We have a substitution node
          loField.setSubstitutionTarget(true);

          //Set the identifier string for this field.
          //The returned value is the string used to identify the report field
          // --used for debugging
          String lsIdenStr = setSubstitutionVariable(lsAttribute);
          // The identifier has the same "source.field" form as
          // ReportSubsVar.getIdentifierString(), so it matches the key in moReportSubsVarMap.
          loField.setIdentityStrString(lsIdenStr);

          //Check to see where we use the first value read or the last value read
          //to substitute when generating the report
          lsAttribute = foElementNode.getAttribute(ReportLayoutDefinition.ATTR_USE_FIRST_READ);

          if( (lsAttribute != null ) &&
              (lsAttribute.equalsIgnoreCase("Yes") || lsAttribute.equalsIgnoreCase("Y")) )
          {
            loField.setUseFirstRead(true);
          }
          else
          {
            loField.setUseFirstRead(false);
          }

          /*
           * Check to see if a pad-character is to be used if the actual
           * value read is less than the required length.
           */
          lsAttribute = foElementNode.getAttribute(ReportLayoutDefinition.ATTR_PAD_CHARACTER);
          if( (lsAttribute != null) && (lsAttribute.trim().length() > 0))
          {
            // Only the first character of the attribute is kept as the pad character.
            loField.setPadCharacter(lsAttribute.substring(0, 1));
          }

          //Determine if we reset the historical values
          lsAttribute = foElementNode.getAttribute(ReportLayoutDefinition.ATTR_CLEAR_VALS_AFTER_PAGE_RENDERING);
          // Only an explicit "No" or "N" changes the clear-at-page-end setting. Any other value
          // keeps the field definition's own setting.
          if(  (lsAttribute != null) &&
               (lsAttribute.equalsIgnoreCase("No") || lsAttribute.equalsIgnoreCase("N")) )
          {
            loField.setClearReadValueAtPageEnd(false);
          }

        } //end if Value starts with $


        //Get the substitution default value
        lsAttribute = foElementNode.getAttribute(ReportLayoutDefinition.ATTR_DEF_VALUE);
        // The default is stored even for fields that are not substitution targets, and even when
        // it is the empty string.
        if( (lsAttribute != null) )
        {
          loField.setDefaultSubstitutionValue(lsAttribute);
        }
      } //end if (!(loField.isTextField()))



    } //end of else block


    /*
     * The follow section will loop through each element of the node.
     */
    NodeList loChildNodes = foElementNode.getChildNodes();
    int liSize = loChildNodes.getLength();

    // Recursion passes the band built at this level to its children. A Field must therefore be a
    // direct child of its band, not a grandchild.
    for (int i = 0; i < liSize; i++) {
      if (loChildNodes.item(i) instanceof ElementNode) {
        ElementNode loElementNode = (ElementNode) loChildNodes.item(i);
        ProcessNode(loElementNode, loCurrentBand);
      }
    }

  }

  /**
   * Method to set the value. If a number has a + or - in front, the positive or negative
   * value will be added or subtracted from the original value
   * @param fiValue int
   * @param fsAttribute String
   * @return int
   */
  public int setValue(int
                      fiValue,
                      String
                      fsAttribute) {
    //If no value passed then return the orgninal value back.

    if( (fsAttribute == null) || (fsAttribute.trim().equals("")))
    {
      return fiValue;
    }

    // The sign is read from the trimmed text, and an unsigned number is taken as an absolute
    // position.
    fsAttribute = fsAttribute.trim();
    String lsSign = fsAttribute.trim().substring(0, 1);
    // + is defined then it is a relative increase in value

    if (lsSign.equals("+")) {
      return fiValue + Integer.parseInt(fsAttribute.substring(1));
    }
    else if (lsSign.equals("-")){
      return fiValue - Integer.parseInt(fsAttribute.substring(1));
    }
    else {
      return Integer.parseInt(fsAttribute);
    }
  }


  /**
   * Requires Body to be non-null, meaning at least one DataBand was parsed. An unknown data source
   * returns null.
   */
  public ReportBandDefinition getBandDefinition(String fsDataSource) {
    return (ReportBandDefinition) Body.get(fsDataSource);
  }


  public String toString() {
    String lsText = "";

    if (Header != null) {
      lsText += "\nHeader\n" + Header + "\n";
    }

    if (Body != null) {
      // Hashtable enumeration order is unspecified, so data bands may print in any order.
      Enumeration e = Body.keys();

      while (e.hasMoreElements()) {
        String lsDataSource = (String) e.nextElement();
        ReportBandDefinition loBand = getBandDefinition(lsDataSource);
        lsText += "\n" + loBand + "\n";
      }
    }
    if (Footer != null) {
      lsText += "\nFooter\n" + Footer + "\n";
    }


    return lsText;
  }



  /**
   *
   * @param fsLayoutSubsFieldStr a string in the format of $<dataSource>.<fieldName>
   */
  private String setSubstitutionVariable(String fsLayoutSubsFieldStr)
  {
    // Registers one ReportSubsVar per distinct source and field pair. It keeps three structures in
    // step: per-source lists, an identifier map, and moSubstitutionVarList in registration order.
    // A duplicate pair adds nothing and still returns the same "source.field" identifier.
    String lsStr = fsLayoutSubsFieldStr.substring(1);
    int liIndexOfSep = lsStr.indexOf('.');
    String lsDataSourceName = lsStr.substring(0,liIndexOfSep);
    String lsDataFieldName = lsStr.substring(liIndexOfSep+1);

    /*
     * If the moDataSourceListMap is null simply create new
     * maps and list objects.
     */
    if(moDataSourceListMap == null)
    {
      moDataSourceListMap = new HashMap();
	    moReportSubsVarMap = new HashMap();
	    moSubstitutionVarList = new ArrayList();

	    ArrayList  loDSList = new ArrayList();
	    ReportSubsVar loNewVarToTrack = new ReportSubsVar(lsDataSourceName,lsDataFieldName);
	    loDSList.add(loNewVarToTrack);

        debug("Setup new Substitution Var1:" +
              loNewVarToTrack.getIdentifierString());
	    moDataSourceListMap.put(lsDataSourceName,loDSList);
	    moSubstitutionVarList.add(loNewVarToTrack);
	    moReportSubsVarMap.put(loNewVarToTrack.getIdentifierString(),loNewVarToTrack);

	    return lsDataSourceName + "." + lsDataFieldName;
    	}

    	if(!moDataSourceListMap.containsKey(lsDataSourceName))
    	{
    		//No key, so just construct a new ReportSubsVar object and add it to the list of objects
    		//and add the list as a value to the map, and also put it in the moReportSubsVarMap
    		ArrayList  loDSList = new ArrayList();
	    ReportSubsVar loNewVarToTrack = new ReportSubsVar(lsDataSourceName,lsDataFieldName);
	    loDSList.add(loNewVarToTrack);

        debug("Setup new Substitution Var2:" +
                     loNewVarToTrack.getIdentifierString());
    		moDataSourceListMap.put(lsDataSourceName,loDSList);
    		moSubstitutionVarList.add(loNewVarToTrack);
    		moReportSubsVarMap.put(loNewVarToTrack.getIdentifierString(),loNewVarToTrack);
    	}
    	else
    	{
    		/*
    		 * The data source name is already defined, so check to
    		 * see if the new substitution variable is on the tracking list
    		 * if it is then it is already handled, if it is not then
    		 * add it to the tracking list and the moSubstitutionVarList
    		 * and the moReportSubsVarMap.
    		 */
    		ArrayList loReportSubs = (ArrayList)moDataSourceListMap.get(lsDataSourceName);

    		ReportSubsVar loNewVarToTrack = new ReportSubsVar(lsDataSourceName,lsDataFieldName);
    		// Duplicates are detected by equal data source and data field, not by object identity.
    		if(isReportSubsVarPresent(loReportSubs,loNewVarToTrack) == false)
    		{
                debug("Setup new Substitution Var3:" +
                             loNewVarToTrack.getIdentifierString());
    			loReportSubs.add(loNewVarToTrack);
	        moSubstitutionVarList.add(loNewVarToTrack);
	        moReportSubsVarMap.put(loNewVarToTrack.getIdentifierString(),loNewVarToTrack);

    		}
    	    else
    	    {
                debug("Substitution Var already found" +
                             loNewVarToTrack.getIdentifierString());
    	    }
    	}

	   return lsDataSourceName + "." + lsDataFieldName;
    }


	 /**
	  * Method used to check to see if a passed ReportSubsVar is already defined
	  * in the passed foReportSubsList.
	  * @param foReportSubsList ArrayList - a list of ReportSubsVar objects
	  * @param foTestObj ReportSubsVar
	  * @return boolean
	  */
	  private boolean isReportSubsVarPresent(ArrayList foReportSubsList,
	                                          ReportSubsVar foTestObj)
	  {
	  	// Returns false for a null or empty list, or a null candidate.
	  	if( (foReportSubsList == null) || (foReportSubsList.isEmpty()) )
	    {
	    	return false;
	    	}

	    	if(foTestObj == null)
    	    {
    		    return false;
    	    }

    	    for(int liIndex=0;liIndex<foReportSubsList.size();liIndex++)
    	    {
    		    ReportSubsVar loCurr = (ReportSubsVar)foReportSubsList.get(liIndex);
    		    if(loCurr.getDataSource().equals(foTestObj.getDataSource()) &&
    		       loCurr.getDataField().equals(foTestObj.getDataField()))
    		    {
    		    	return true;
    		    }
    	    }

    	    return false;
    }

	  /**
	  * Method to set the value based on the DataSource node corresponding to the
	  * foDataNode
	  * @param foDataNode ElementNode
	  */
	  public void updateSubstitutionVarValue(ElementNode foDataNode)
	  {
	  	// Does nothing until some substitution variable has been registered.
	  	if( (foDataNode == null) || (moDataSourceListMap == null))
        {
    		return;
        }

        ArrayList loReportSubsVarList = null;

        // The data node's element name must equal the data source name used after "$" in the
        // layout.
        String lsDataSource = foDataNode.getNodeName();

        if(moDataSourceListMap.containsKey(lsDataSource) == false)
        {
    		return;
        }

        loReportSubsVarList = (ArrayList)moDataSourceListMap.get(lsDataSource);

        for(int liIndex=0;liIndex<loReportSubsVarList.size();liIndex++)
        {
    		ReportSubsVar loReportSubsVar = (ReportSubsVar)loReportSubsVarList.get(liIndex);
    		String lsDataFieldAttr = loReportSubsVar.getDataField();
    		Attr loAttr = foDataNode.getAttributeNode(lsDataFieldAttr);
    		// A missing attribute leaves the variable's previous values unchanged.
    		if(loAttr == null)
    		{
                debug("The attribute " + lsDataFieldAttr +
                             " not defined for" + " data node " +
                             lsDataSource);
        }
    		else
    		{
    	        loReportSubsVar.updateValue(loAttr.getValue());
                debug("Updating the value of var:" +
                        loReportSubsVar.getIdentifierString() + " to value:" +
                        loAttr.getValue());
    		}
    	}//end for

	  }

/**
* Method called to convert the tracked substitution variable objects and replace the
* respective field text with the actual values.
*/
public void doValueSubstitutionAndReset()
{
 if( (moSubstitutionVarList == null) || (moSubstitutionVarList.isEmpty()))
 {
  //No values defined to substitute
  return;
 }

 for(int liIndex=0;liIndex<moSubstitutionVarList.size();liIndex++)
 {
   ReportSubsVar loReportSubsVar = (ReportSubsVar)moSubstitutionVarList.get(liIndex);

   /*
    * Ask the loReportSubsVar to perform the value substitution. At the
    * end of the value substitution reset the loReportSubsVar.  See the method
    * ReportSubsVar.doValueSubstitution() to understand how the value
    * to be substituted is determined.
    */
   loReportSubsVar.doValueSubstitution();
   loReportSubsVar.reset();
 }

}


//Debug output is disabled
public static final void debug(String fsMsg)
{
}

}
