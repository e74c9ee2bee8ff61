/*
 * Lays out an XML element tree as paged HTML, driven by a report layout definition.
 * GenerateHTMLSetup must run first: it loads the layout, picks the page size and margins, computes
 * the per-page workspace height and prepares the HTMLDoc. GenerateHTMLPages then walks the tree
 * depth first. Each element that has a band definition becomes a band of positioned texts on the
 * current page, and its "Footer" band follows its descendants. createPage opens pages lazily and
 * renders the previous one, and GenerateHTMLFinishDocument renders the last page and writes the
 * CSS.
 */
package drarevio;

import com.sun.xml.tree.ElementNode;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.NodeList;

public class XmlToHTML {
  /**
   * Page counter, raised by createPage before the header and footer are filled, so the first page
   * prints as 1 for $PAGE_NO.
   */
  protected int     miPage                  = 0;
  protected int     miLine                  = 0;
  /**
   * Token names matched case-insensitively after a leading "$" in a static text value.
   */
  protected final String PAGE_NO              = "PAGE_NO";
  protected final String SYSDATE              = "SYSDATE";
  /**
   * Formatted date cached on first use, so every page of one run shows the same date.
   */
  protected String msSysdate               = null;
  /**
   * A4 default, kept when the layout gives no size or a name the setup chain does not recognise.
   */
  protected PDFSize moPageSize             = new PDFSize(595, 842);
  protected PDFMargins moMargins              = new PDFMargins(2, 2, 6, 2);
  /**
   * Orientation handed to every new PDFPage in createPage.
   */
  protected int     miOrientation           = 0;
  /**
   * Vertical budget for data bands on one page, set once in GenerateHTMLSetup.
   */
  protected int     miWorkspaceHeight;
  /**
   * Sum of the band heights placed on the current page; createPage sets it back to 0.
   */
  protected int     miWorkspaceHeightUsed;
  ReportLayoutDefinition moLayout ;
  /**
   * Latest HEADER element. It is never drawn as a band; its attributes are the first source for
   * "$name" static texts.
   */
  protected ElementNode moHeaderNode;
  /**
   * Latest non-HEADER element processed, used as the fallback source for "$name" lookups.
   */
  protected ElementNode moLastNode;
  /**
   * Band from the most recent definition marked OnEveryPage, repeated at the top of pages that
   * addToPage opens on overflow.
   */
  protected PDFBand moDataHeaderBand    = null;
  /** The HTML document being generated */
  protected HTMLDoc moHTMLDoc;
  /** The current page being worked on */
  protected PDFPage moPDFPage;
  /** The header and footer bands */
  protected PDFBand moHeaderBand;
  protected PDFBand moFooterBand;

  /**
   * Must be called before the other Generate methods, since they all use moLayout and moHTMLDoc.
   */
  public void GenerateHTMLSetup(String fsDataFile, String fsLayoutFile, String fsOutputFile, 
                          String fsTimestamp, String fsBaseLoc, String fsSubFolderName) throws Exception {
    // A failure goes to the caller, as no page can be written without the layout and document.
    try {
      moLayout  = new ReportLayoutDefinition(fsLayoutFile);
      // Size names match case-insensitively, so "Letter" gives 612x792. A null or unknown name
      // leaves moPageSize at its current value.
      if(moLayout.msSize != null) {
        if(moLayout.msSize.equalsIgnoreCase("letter")) moPageSize = new PDFSize(612,792);
        else if(moLayout.msSize.equalsIgnoreCase("note")) moPageSize = new PDFSize(540,720);
        else if(moLayout.msSize.equalsIgnoreCase("legal")) moPageSize = new PDFSize(612,1008);
        else if(moLayout.msSize.equalsIgnoreCase("a0")) moPageSize = new PDFSize(2380,3368);
        else if(moLayout.msSize.equalsIgnoreCase("a1")) moPageSize = new PDFSize(1684,2380);
        else if(moLayout.msSize.equalsIgnoreCase("a2")) moPageSize = new PDFSize(1190,1684);
        else if(moLayout.msSize.equalsIgnoreCase("a3")) moPageSize = new PDFSize(842,1190);
        else if(moLayout.msSize.equalsIgnoreCase("a4")) moPageSize = new PDFSize(595,842);
        else if(moLayout.msSize.equalsIgnoreCase("a5")) moPageSize = new PDFSize(421,595);
        else if(moLayout.msSize.equalsIgnoreCase("a6")) moPageSize = new PDFSize(297,421);
        else if(moLayout.msSize.equalsIgnoreCase("a7")) moPageSize = new PDFSize(210,297);
        else if(moLayout.msSize.equalsIgnoreCase("a8")) moPageSize = new PDFSize(148,210);
        else if(moLayout.msSize.equalsIgnoreCase("a9")) moPageSize = new PDFSize(105,148);
        else if(moLayout.msSize.equalsIgnoreCase("a10")) moPageSize = new PDFSize(74,105);
        else if(moLayout.msSize.equalsIgnoreCase("b0")) moPageSize = new PDFSize(2836,4008);
        else if(moLayout.msSize.equalsIgnoreCase("b1")) moPageSize = new PDFSize(2004,2836);
        else if(moLayout.msSize.equalsIgnoreCase("b2")) moPageSize = new PDFSize(1418,2004);
        else if(moLayout.msSize.equalsIgnoreCase("b3")) moPageSize = new PDFSize(1002,1418);
        else if(moLayout.msSize.equalsIgnoreCase("b4")) moPageSize = new PDFSize(709,1002);
        else if(moLayout.msSize.equalsIgnoreCase("b5")) moPageSize = new PDFSize(501,709);
        else if(moLayout.msSize.equalsIgnoreCase("archE")) moPageSize = new PDFSize(2592,3456);
        else if(moLayout.msSize.equalsIgnoreCase("archD")) moPageSize = new PDFSize(1728,2592);
        else if(moLayout.msSize.equalsIgnoreCase("archC")) moPageSize = new PDFSize(1296,1728);
        else if(moLayout.msSize.equalsIgnoreCase("archB")) moPageSize = new PDFSize(864,1296);
        else if(moLayout.msSize.equalsIgnoreCase("archA")) moPageSize = new PDFSize(648,864);
        else if(moLayout.msSize.equalsIgnoreCase("flsa")) moPageSize = new PDFSize(612,936);
        else if(moLayout.msSize.equalsIgnoreCase("flse")) moPageSize = new PDFSize(612,936);
        else if(moLayout.msSize.equalsIgnoreCase("halfletter")) moPageSize = new PDFSize(396,612);
        else if(moLayout.msSize.equalsIgnoreCase("11x17")) moPageSize = new PDFSize(792,1224);
        else if(moLayout.msSize.equalsIgnoreCase("ledger")) moPageSize = new PDFSize(1224,792);
      }

      // Orientation is applied after the size is chosen, so it acts on whichever size won.
      moPageSize.setOrientation(moLayout.miOrientation);
      moMargins = new PDFMargins(moLayout.msMarginTop, moLayout.msMarginBottom,
                                 moLayout.msMarginLeft, moLayout.msMarginRight);
      // For example, 800 total lines, top 2, bottom 2, header 40 and footer 20 leave 736 for data
      // bands.
      miWorkspaceHeight = moPageSize.getTotalLines()-  moMargins.top - 
                          moMargins.bottom - moLayout.Header.height - moLayout.Footer.height;
      moHTMLDoc = new HTMLDoc();
      moHTMLDoc.setup ( fsOutputFile, fsTimestamp, fsBaseLoc, fsSubFolderName );
      moHTMLDoc.setOrientation(moLayout.miOrientation);
    }
    catch(Exception feException) {
       throw feException;
    }
  }

  /**
   * Only the children of foNode are processed; the node passed in never becomes a band itself.
   */
  public void GenerateHTMLPages(ElementNode foNode) throws Exception {
    try {
       ProcessChildren(foNode);
    }
    catch(Exception feException) {
       throw feException;
    }
  }

  /**
   * createPage renders a page only when replacing it, so the last page is rendered here. If no
   * band was ever added, no page is rendered and only the CSS is written.
   */
  public void GenerateHTMLFinishDocument() throws Exception {
    try {
       if(moPDFPage != null) {
          moLayout.doValueSubstitutionAndReset();
          moHTMLDoc.renderPage(moPDFPage);
       }
       moHTMLDoc.writeCSS();
    }
    catch(Exception feException) {
       throw feException;
    }
  }


  /**
   * Only element children are visited, in document order; text and other node types are skipped.
   */
  protected void ProcessChildren(ElementNode foElementNode) throws Exception {
    NodeList loChildNodes = foElementNode.getChildNodes();
    int liSize = loChildNodes.getLength();
    for(int i=0; i<liSize; i++) {
      if(loChildNodes.item(i) instanceof ElementNode) {
         ElementNode loElementNode = (ElementNode) loChildNodes.item(i);
         ProcessNode(loElementNode);
      }
    }
  }

  /**
   * For each element the order is: its own band, then its children, then its "Footer" band, so a
   * footer closes the group it belongs to.
   */
  protected void ProcessNode(ElementNode foElementNode) throws Exception {
    String         lsDataSource;
    ReportBandDefinition loBandDefinition;
    boolean        lboolValueUpdateDone  = false;
    lsDataSource = foElementNode.getNodeName();
                     
    // A HEADER element is only remembered. It gets no band and its children are not visited.
    if(lsDataSource.equalsIgnoreCase("HEADER")) {
      moHeaderNode  = foElementNode;
      return;
    }
    else {
      moLastNode  = foElementNode;
    }

    // The element name is the band key. With no definition no band is made, but the children are
    // still processed.
    loBandDefinition = moLayout.getBandDefinition(lsDataSource);
    if(loBandDefinition != null) {
      if(loBandDefinition.noBreakAcrossPage) {
        //check for height before rendering the keep together parent elements
        int liDataBandHt = getHeightOfDataBand  ( foElementNode ); 
        // The whole subtree is measured. A new page starts only if the subtree would fit on an
        // empty page but not in the space left. For example, with a workspace of 700, 650 used and
        // a subtree of 120: 120 <= 700 and 770 > 700, so a new page opens. A subtree taller than
        // 700 just flows on.
        if( (liDataBandHt <= miWorkspaceHeight ) &&
            ((miWorkspaceHeightUsed+liDataBandHt) > miWorkspaceHeight)) {
            //data element is less than allotted height, but if we add
            //to the used height, it exceeds budget - start new page
            createPage();
            // createPage has already run substitution for the old page, so this element's values
            // are recorded only after that page is finished. The flag stops the later steps from
            // repeating the update.
            if( lboolValueUpdateDone == false) {
              moLayout.updateSubstitutionVarValue( foElementNode );
              lboolValueUpdateDone = true;
            }
        }
      }
      PDFBand loBand = new PDFBand(lsDataSource);
      loBand.height = loBandDefinition.height;
      //Set font data
      if ( loBandDefinition.FontStyle > 0 || loBandDefinition.FontSize > 0 || loBandDefinition.FontName != "") {
         PDFFontDesc loFontDesc = new PDFFontDesc  ();
         if ( loBandDefinition.FontName != "" ) loFontDesc.setName  (loBandDefinition.FontName );
         if ( loBandDefinition.FontStyle > 0 )  loFontDesc.setStyle (loBandDefinition.FontStyle);
         if ( loBandDefinition.FontSize > 0 )   loFontDesc.setSize  (loBandDefinition.FontSize);
         loBand.setFont (loFontDesc);
      }
      PopulateFields(loBand, foElementNode, loBandDefinition);
      // addToPage may open a page itself, which renders the old page before the update below
      // applies this element's values.
      addToPage(loBandDefinition, loBand);
      if( lboolValueUpdateDone == false) {
        moLayout.updateSubstitutionVarValue( foElementNode );
        lboolValueUpdateDone = true;
      }
      // Becomes the band repeated when later bands overflow onto a new page.
      if(loBandDefinition.OnEveryPage) moDataHeaderBand = loBand;
    }
    
    ProcessChildren(foElementNode);

    // The footer band key is the element name plus "Footer", e.g. "Order" gives "OrderFooter".
    loBandDefinition = moLayout.getBandDefinition(lsDataSource+"Footer");
    if(loBandDefinition != null) {
      PDFBand loBand = new PDFBand(lsDataSource+"Footer");
      loBand.height = loBandDefinition.height;
      //Set font data
      if ( loBandDefinition.FontStyle > 0 || loBandDefinition.FontSize > 0 || loBandDefinition.FontName != "") {
         PDFFontDesc loFontDesc = new PDFFontDesc  ();
         if ( loBandDefinition.FontName != "" ) loFontDesc.setName  (loBandDefinition.FontName );
         if ( loBandDefinition.FontStyle > 0 )  loFontDesc.setStyle (loBandDefinition.FontStyle);
         if ( loBandDefinition.FontSize > 0 )   loFontDesc.setSize  (loBandDefinition.FontSize);
         loBand.setFont (loFontDesc);
      }
      PopulateFields(loBand, foElementNode, loBandDefinition);
      addToPage(loBandDefinition, loBand);
      // This update runs here only when the element had no main band definition.
      if( lboolValueUpdateDone == false) {
        moLayout.updateSubstitutionVarValue( foElementNode );
        lboolValueUpdateDone = true;
      }
    }
  }

  /**
   * Builds one text per field definition. Substitution-target fields start from their default
   * value and are registered for later substitution. Other fields read the attribute named by
   * dataField from the element. Static texts are appended by the second overload.
   */
  protected void PopulateFields(PDFBand foBand, ElementNode foElementNode, 
                                ReportBandDefinition foBandDefinition) throws Exception {
    String lsValue;
    Vector lvField = foBandDefinition.mvField;
    if(lvField != null) {
      for(int i=0; i < lvField.size(); i++) {
        ReportFieldDefinition loField = (ReportFieldDefinition) lvField.elementAt(i);
        boolean lboolIsSubsTargetField = loField.isSubstitutionTarget();
        lsValue = "";
        String lsFieldIdentifierStr = null; 
        if(lboolIsSubsTargetField) {
          lsValue = loField.getDefaultValue();
          lsFieldIdentifierStr = loField.getFieldIdentifier();
        }
        else {
          // createPage passes null, so header and footer bands keep only substitution targets and
          // static texts.
          if(foElementNode  == null) {continue;}
          lsValue = foElementNode.getAttribute(loField.dataField);
        }
        String lsSecurityValue = "";
        // The security value is taken before any label prefix is added, so it holds the bare data.
        if(loField.isSecurityField) {
          lsSecurityValue  = lsValue;
        }
        String lsPureValue = lsValue;
        // A field value acts as a label. For example, value "Total" and data "42" display "Total
        // 42", while lsPureValue stays "42".
        if(loField.value != null) {
          lsValue = loField.value + " " + lsValue;
        }
        PDFText loText       = new PDFText(lsValue);
        if(lboolIsSubsTargetField) {
            // The text is registered only when its identifier is in the substitution map;
            // otherwise it just shows the default value.
            if(moLayout.moReportSubsVarMap.containsKey(lsFieldIdentifierStr) == true) {
              ReportSubsVar loTargetSubsVar = (ReportSubsVar)moLayout.moReportSubsVarMap.get(lsFieldIdentifierStr);
              loTargetSubsVar.addRenderingObject(loText);
              loText.setFieldDefinition(loField);
            }
        }
        loText.setPosition(loField.positionX, loField.positionY);
        if(loField.alignment > 0) loText.setAlignment(loField.alignment);
        if ( loField.FontStyle > 0 || loField.FontSize > 0 || loField.FontName != "") {
           PDFFontDesc loFontDesc = new PDFFontDesc  ();
           if ( loField.FontName != "" ) loFontDesc.setName  (loField.FontName );
           if ( loField.FontStyle > 0 )  loFontDesc.setStyle (loField.FontStyle);
           if ( loField.FontSize > 0 )   loFontDesc.setSize  (loField.FontSize);
           loText.setFont (loFontDesc);
        }
        if (loField.isSecurityField) {
           loText.isSecurityField = true;
           if (loField.isLeafSecurityField) { 
              loText.isLeafSecurityField = true;
           } else {
              loText.isLeafSecurityField = false;
           }
           loText.msSecurityAttribute = loField.dataField;
           loText.msSecurityValue = lsSecurityValue;
        }
        if (loField.isOutlineField) {
           loText.isOutlineField = true;
           // The outline entry reads title, colon, value, e.g. "Amount: 42". The data field name
           // is used when no title is set.
           if(loField.OutlineTitle == "") {
             loText.msOutlineField = loField.dataField;
           }
           else {
             loText.msOutlineField = loField.OutlineTitle;
           }
           loText.msOutlineField = loText.msOutlineField + ": " + lsPureValue;
        }
        foBand.addText(loText);
      }
    }
    // Static texts come after the data fields in the band's text order.
    PopulateFields(foBand, foBandDefinition);
  }

  /**
   * Adds the band's static texts. After trimming, a value starting with "$" is a token resolved at
   * population time; any other value is shown as written.
   */
  protected void PopulateFields(PDFBand foBand, ReportBandDefinition foBandDefinition) throws Exception {
    String lsValue;
    Vector lvText = foBandDefinition.mvText;
    if(lvText != null) {
      for(int i=0; i < lvText.size(); i++) {
        ReportFieldDefinition loField = (ReportFieldDefinition) lvText.elementAt(i);
        lsValue = loField.value.trim();
        if(lsValue.startsWith("$")) {
          lsValue = lsValue.substring(1);
          // This is the page number current when the band is populated; for header and footer that
          // is the page createPage just opened.
          if(lsValue.equalsIgnoreCase(PAGE_NO)) lsValue = miPage + "";
          else if(lsValue.equalsIgnoreCase(SYSDATE)) {
            if(msSysdate == null) {
              SimpleDateFormat loSimpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");
              // The date comes from a system property when it is set. A string that does not parse
              // makes parse return null, formatting that throws, and the catch falls back to
              // today.
              String lsAppVSDateStr = System.getProperty("ADVANTAGE.appl.dt");
              if(lsAppVSDateStr  != null ) {
                try {
                  SimpleDateFormat loVersataTSFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");
                  ParsePosition loParPos    = new ParsePosition(0);
                  Date          loDate      = loVersataTSFormat.parse(lsAppVSDateStr, loParPos);
                  msSysdate = loSimpleDateFormat.format(loDate);
                }
                catch(Exception loExp ) {
                  System.err.println("Could not retrieve application date");
                  loExp.printStackTrace();
                  msSysdate =loSimpleDateFormat.format(new Date()) ;
                }
              }
              else {
                // With no property set, today's date is used and the same notice is printed.
                msSysdate =loSimpleDateFormat.format(new Date()) ;
                System.err.println("Could not retrieve application date");
              }
            }
            lsValue = msSysdate;
          }
          else {
            // Other tokens name an attribute. For "$Dept", the HEADER node's "Dept" is tried first
            // and the last data node's "Dept" is used when that is empty. With neither node set,
            // the text shows "Dept" itself.
            String lsTemp = lsValue;
            if(moHeaderNode != null ) lsTemp = moHeaderNode.getAttribute(lsValue);
            if( moLastNode != null ) {
              if( lsTemp == null || "".equals(lsTemp) ) {
                lsTemp = moLastNode.getAttribute(lsValue);
              }
            }
            lsValue = lsTemp;
          }
        }

        // Static texts share the positioning, alignment and font handling of data fields, without
        // the security or outline flags.
        PDFText loText       = new PDFText(lsValue);
        loText.setPosition(loField.positionX, loField.positionY);
        if(loField.alignment > 0) loText.setAlignment(loField.alignment);
        if ( loField.FontStyle > 0 || loField.FontSize > 0 || loField.FontName != "") {
           PDFFontDesc loFontDesc = new PDFFontDesc  ();
           if ( loField.FontName != "" ) loFontDesc.setName  (loField.FontName );
           if ( loField.FontStyle > 0 )  loFontDesc.setStyle (loField.FontStyle);
           if ( loField.FontSize > 0 )   loFontDesc.setSize  (loField.FontSize);
           loText.setFont (loFontDesc);
        }
        foBand.addText(loText);
      }
    }
  }

  /**
   * A page is opened when there is none yet or when the definition asks for a page break.
   * Otherwise a new page opens only if the band does not fit. For example, with a workspace of
   * 700, 680 used and a band of 30, a new page starts, the repeating data header is placed first,
   * and the band follows.
   */
  public void addToPage(ReportBandDefinition foBandDefinition, PDFBand foBand) throws Exception {
    if(moPDFPage != null && !foBandDefinition.PageBreak) {
      if(miWorkspaceHeightUsed + foBandDefinition.height > miWorkspaceHeight) {
        createPage();
        // A band that is itself the repeating header is not preceded by the previous one.
        if(moDataHeaderBand != null && !foBandDefinition.OnEveryPage) {
          miWorkspaceHeightUsed += moDataHeaderBand.height;
          moPDFPage.addBand(moDataHeaderBand);
        }
      }
    }
    else {
      createPage();
    }
    // The band is always added, even if its height alone exceeds the workspace; bands are never
    // split.
    miWorkspaceHeightUsed += foBand.height;
    moPDFPage.addBand(foBand);
  }

  /**
   * The previous page must be substituted and rendered before moPDFPage is replaced, or its
   * content would be lost.
   */
  public void createPage() throws Exception {
    if(moPDFPage != null) {
      moLayout.doValueSubstitutionAndReset();
      moHTMLDoc.renderPage(moPDFPage);
    }
    moPDFPage = new PDFPage(null);
    moPDFPage.setOrientation(miOrientation);
    moPDFPage.setSize(moPageSize);
    moPDFPage.setMargins(moMargins);
    miWorkspaceHeightUsed = 0;
    moHeaderBand = new PDFBand("Header");
    moFooterBand = new PDFBand("Footer");
    // The counter is raised before the header and footer are populated, so they show the new
    // page's number.
    miPage++;
    miLine = 0;
    PopulateFields(moHeaderBand, null, moLayout.Header);
    PopulateFields(moFooterBand, null, moLayout.Footer);
    // Heights are set after population; the fit checks in addToPage use the workspace figure,
    // which already excludes header and footer.
    moHeaderBand.height = moLayout.Header.height;
    moFooterBand.height = moLayout.Footer.height;
    //Set header and footer font data
    if ( moLayout.Header.FontStyle > 0 || moLayout.Header.FontSize > 0 || moLayout.Header.FontName != "") {
       PDFFontDesc loFontDesc = new PDFFontDesc  ();
       if ( moLayout.Header.FontName != "" ) loFontDesc.setName  (moLayout.Header.FontName );
       if ( moLayout.Header.FontStyle > 0 )  loFontDesc.setStyle (moLayout.Header.FontStyle);
       if ( moLayout.Header.FontSize > 0 )   loFontDesc.setSize  (moLayout.Header.FontSize);
       moHeaderBand.setFont (loFontDesc);
    }
    if ( moLayout.Footer.FontStyle > 0 || moLayout.Footer.FontSize > 0 || moLayout.Footer.FontName != "") {
       PDFFontDesc loFontDesc = new PDFFontDesc  ();
       if ( moLayout.Footer.FontName != "" ) loFontDesc.setName  (moLayout.Footer.FontName );
       if ( moLayout.Footer.FontStyle > 0 )  loFontDesc.setStyle (moLayout.Footer.FontStyle);
       if ( moLayout.Footer.FontSize > 0 )   loFontDesc.setSize  (moLayout.Footer.FontSize);
       moFooterBand.setFont (loFontDesc);
    }
    moPDFPage.setHeaderBand(moHeaderBand);
    moPDFPage.setFooterBand(moFooterBand);
  }

  /**
   * Sums the element's own band, its "Footer" band and all descendant bands. For example, a band
   * of 20 and a footer of 10 with two children of 15 each gives 60. The repeated data header is
   * not counted.
   */
  private int getHeightOfDataBand  ( ElementNode foElementNode ) throws Exception {
    String         lsDataSource;
    ReportBandDefinition loBandDefinition;
    lsDataSource = foElementNode.getNodeName();
    loBandDefinition = moLayout.getBandDefinition(lsDataSource);
    int liRetHeight = 0;
    if(loBandDefinition != null) {
      liRetHeight = loBandDefinition.height;
      }
    loBandDefinition = moLayout.getBandDefinition(lsDataSource+"Footer");
    if(loBandDefinition != null) {
        liRetHeight += loBandDefinition.height;
    }
    //Now get the heights of all the child Data Bands
    return getHeightOfChildDataBands( foElementNode ) + liRetHeight;
  }

  /**
   * Adds up getHeightOfDataBand for every element child, recursing through the whole subtree.
   */
  private int getHeightOfChildDataBands(ElementNode foElementNode ) throws Exception {
    NodeList loChildNodes = foElementNode.getChildNodes();
    int liSize = loChildNodes.getLength();
    int liRetHeight = 0;
    for(int i=0; i<liSize; i++) {
      if(loChildNodes.item(i) instanceof ElementNode) {
         ElementNode loElementNode = (ElementNode) loChildNodes.item(i);
         liRetHeight += getHeightOfDataBand  ( loElementNode ) ;
      }
    }
    return liRetHeight;
  }

}
