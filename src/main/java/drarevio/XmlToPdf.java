/*
 * Turns an XML data tree into a paginated PDF by following a report layout definition.
 * GeneratePDFSetup must run first: it reads the layout, picks the page size and margins, computes
 * the usable height per page and starts the PDF document on a buffered output file.
 * GeneratePDFWritePages then walks the element tree in document order; each element name selects a
 * band definition, whose fields are filled from the element's attributes, and "<name>Footer"
 * selects a closing band added after all nested elements. Pages are created and the previous one
 * rendered whenever the running height (miWorkspaceHeightUsed) would overflow or a band demands a
 * break. GeneratePDFFinishDocument renders the last open page, ends the file and closes both
 * streams.
 */
package drarevio;

import com.sun.xml.tree.ElementNode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.NodeList;

public class XmlToPdf
{
   /**
    * Page counter, incremented in createPage before the header and footer are filled, so the first
    * page is 1 and $PAGE_NO shows the number of the page being built.
    */
   protected int miPage = 0;
   protected int miLine = 0;
   protected final int LINE_SIZE = 10;
   /**
    * Names recognised after a leading "$" in fixed layout text, compared ignoring case.
    */
   protected final String PAGE_NO = "PAGE_NO";
   protected final String SYSDATE = "SYSDATE";
   /**
    * Formatted date cached on the first $SYSDATE, so every page produced by this instance shows
    * the same date.
    */
   protected String msSysdate = null;
   /**
    * Kept when the layout names no size or a size not matched below.
    */
   protected PDFSize moPageSize = new PDFSize(595,842); //Default A4
   protected PDFMargins moMargins = new PDFMargins(2,2,6,2);
   /**
    * Applied to each new page in createPage.
    */
   protected int miOrientation = 0;
   /**
    * Height left for data bands on one page: total minus top and bottom margins and the header and
    * footer heights.
    */
   protected int miWorkspaceHeight;
   /**
    * Sum of band heights already placed on the current page; reset to 0 by createPage.
    */
   protected int miWorkspaceHeightUsed;
   protected ReportLayoutDefinition moLayout;
   /**
    * Most recent HEADER element; its attributes are the first source for "$name" fixed text.
    */
   protected ElementNode moHeaderNode;
   /**
    * Most recent non-HEADER element entered; fallback source for "$name" text when the header has
    * no value.
    */
   protected ElementNode moLastNode;
   /**
    * Last band whose definition is OnEveryPage; addToPage repeats it at the top of a page started
    * by overflow.
    */
   protected PDFBand moDataHeaderBand = null;
   protected PDFDocument moPDFDocument;
   protected PDFPage moPDFPage;
   protected PDFBand moHeaderBand;
   protected PDFBand moFooterBand;
   InputStream moDataFile;
   BufferedOutputStream moOutputFile;

   public void GeneratePDFSetup(String fsDataFile, String fsLayoutFile, String fsOutputFile, String fsSecurityFile, String fsProperties)
      throws Exception
   {
      try
      {
         File loFile = new File(fsDataFile);
         moDataFile = new FileInputStream(loFile);

         // The parsed layout supplies size, orientation, margins and header/footer heights used by
         // everything below.
         moLayout = new ReportLayoutDefinition(fsLayoutFile);
         // Names are matched ignoring case; a null or unlisted name leaves moPageSize as it was.
         if (moLayout.msSize != null)
         {
            if (moLayout.msSize.equalsIgnoreCase("letter"))
            {
               moPageSize = new PDFSize(612,792);
            }
            else if (moLayout.msSize.equalsIgnoreCase("note"))
            {
               moPageSize = new PDFSize(540,720);
            }
            else if (moLayout.msSize.equalsIgnoreCase("legal"))
            {
               moPageSize = new PDFSize(612,1008);
            }
            else if (moLayout.msSize.equalsIgnoreCase("a0"))
            {
               moPageSize = new PDFSize(2380,3368);
            }
            else if (moLayout.msSize.equalsIgnoreCase("a1"))
            {
               moPageSize = new PDFSize(1684,2380);
            }
            else if (moLayout.msSize.equalsIgnoreCase("a2"))
            {
               moPageSize = new PDFSize(1190,1684);
            }
            else if (moLayout.msSize.equalsIgnoreCase("a3"))
            {
               moPageSize = new PDFSize(842,1190);
            }
            else if (moLayout.msSize.equalsIgnoreCase("a4"))
            {
               moPageSize = new PDFSize(595,842);
            }
            else if (moLayout.msSize.equalsIgnoreCase("a5"))
            {
               moPageSize = new PDFSize(421,595);
            }
            else if (moLayout.msSize.equalsIgnoreCase("a6"))
            {
               moPageSize = new PDFSize(297,421);
            }
            else if (moLayout.msSize.equalsIgnoreCase("a7"))
            {
               moPageSize = new PDFSize(210,297);
            }
            else if (moLayout.msSize.equalsIgnoreCase("a8"))
            {
               moPageSize = new PDFSize(148,210);
            }
            else if (moLayout.msSize.equalsIgnoreCase("a9"))
            {
               moPageSize = new PDFSize(105,148);
            }
            else if (moLayout.msSize.equalsIgnoreCase("a10"))
            {
               moPageSize = new PDFSize(74,105);
            }
            else if (moLayout.msSize.equalsIgnoreCase("b0"))
            {
               moPageSize = new PDFSize(2836,4008);
            }
            else if (moLayout.msSize.equalsIgnoreCase("b1"))
            {
               moPageSize = new PDFSize(2004,2836);
            }
            else if (moLayout.msSize.equalsIgnoreCase("b2"))
            {
               moPageSize = new PDFSize(1418,2004);
            }
            else if (moLayout.msSize.equalsIgnoreCase("b3"))
            {
               moPageSize = new PDFSize(1002,1418);
            }
            else if (moLayout.msSize.equalsIgnoreCase("b4"))
            {
               moPageSize = new PDFSize(709,1002);
            }
            else if (moLayout.msSize.equalsIgnoreCase("b5"))
            {
               moPageSize = new PDFSize(501,709);
            }
            else if (moLayout.msSize.equalsIgnoreCase("archE"))
            {
               moPageSize = new PDFSize(2592,3456);
            }
            else if (moLayout.msSize.equalsIgnoreCase("archD"))
            {
               moPageSize = new PDFSize(1728,2592);
            }
            else if (moLayout.msSize.equalsIgnoreCase("archC"))
            {
               moPageSize = new PDFSize(1296,1728);
            }
            else if (moLayout.msSize.equalsIgnoreCase("archB"))
            {
               moPageSize = new PDFSize(864,1296);
            }
            else if (moLayout.msSize.equalsIgnoreCase("archA"))
            {
               moPageSize = new PDFSize(648,864);
            }
            else if (moLayout.msSize.equalsIgnoreCase("flsa"))
            {
               moPageSize = new PDFSize(612,936);
            }
            else if (moLayout.msSize.equalsIgnoreCase("flse"))
            {
               moPageSize = new PDFSize(612,936);
            }
            else if (moLayout.msSize.equalsIgnoreCase("halfletter"))
            {
               moPageSize = new PDFSize(396,612);
            }
            else if (moLayout.msSize.equalsIgnoreCase("11x17"))
            {
               moPageSize = new PDFSize(792,1224);
            }
            else if (moLayout.msSize.equalsIgnoreCase("ledger"))
            {
               // Same dimensions as 11x17 with width and height swapped, so the page is wider than
               // tall.
               moPageSize = new PDFSize(1224,792);
            }
         }
         // The layout orientation goes to the size object here and to the document below.
         moPageSize.setOrientation(moLayout.miOrientation);
         moMargins =
            new PDFMargins(moLayout.msMarginTop,
                           moLayout.msMarginBottom,
                           moLayout.msMarginLeft,
                           moLayout.msMarginRight);

         // Example: total 842, top and bottom margins 20 each, header 50 and footer 30 give 842 -
         // 20 - 20 - 50 - 30 = 722 for data bands.
         miWorkspaceHeight =
            moPageSize.getTotalLines() -
               moMargins.top - moMargins.bottom -
                  moLayout.Header.height - moLayout.Footer.height;

         // Buffered with 4096 bytes; nothing is guaranteed on disk until the stream is closed in
         // GeneratePDFFinishDocument.
         moOutputFile =
            new BufferedOutputStream(new FileOutputStream(fsOutputFile), 4096);

         moPDFDocument = new PDFDocument();
         moPDFDocument.setOrientation(moLayout.miOrientation);
         // The document is bound to the output stream and the file started before any page exists,
         // because createPage renders finished pages into it.
         moPDFDocument.setup(moOutputFile);

         moPDFDocument.startFile();
      }
      catch (Exception feException)
      {
         // Without the layout, document and output stream there is no report, so the caller is
         // told.
         throw feException;
      }
   }

   /**
    * Processes the children of the given node, not the node itself, so the root element's name is
    * never looked up as a band; requires GeneratePDFSetup to have run.
    */
   public void GeneratePDFWritePages(ElementNode foNode)
      throws Exception
   {
      try
      {
         ProcessChildren(foNode);
      }
      catch (Exception feException)
      {
         throw feException;
      }
   }

   /**
    * createPage renders a page only when the next one starts, so the last page is rendered here;
    * if no band was ever added, moPDFPage is null and only the file end is written.
    */
   public void GeneratePDFFinishDocument()
      throws Exception
   {
      try
      {
         if (moPDFPage != null)
         {
            // Substitution variables are resolved into the page's texts before rendering, as
            // createPage does for earlier pages.
            moLayout.doValueSubstitutionAndReset();
            moPDFDocument.renderPage(moPDFPage, this);
         }
         moPDFDocument.endFile();
      }
      finally
      {
         // The stream is closed only after endFile, so everything buffered reaches the file, and
         // also when rendering fails, so that the file is not held open.
         moDataFile.close();
         moOutputFile.close();
      }
   }

   /**
    * Only element children are processed, in document order, so output order follows the XML; text
    * and other nodes are skipped.
    */
   protected void ProcessChildren(ElementNode foElementNode) throws Exception
   {
      NodeList loChildNodes = foElementNode.getChildNodes();
      int liSize = loChildNodes.getLength();

      for (int i = 0; i < liSize; i++)
      {
         if (loChildNodes.item(i) instanceof ElementNode)
         {
            ElementNode loElementNode = (ElementNode)loChildNodes.item(i);

            ProcessNode(loElementNode);
         }
      }
   }

   /**
    * Adds the element's band, then its children's output, then its footer band, so nested elements
    * appear between a band and its footer.
    */
   protected void ProcessNode(ElementNode foElementNode) throws Exception
   {
      String lsDataSource = foElementNode.getNodeName();

      // Ensures updateSubstitutionVarValue runs at most once per element, whichever branch reaches
      // it first.
      boolean lboolValueUpdateDone=false;

      // A HEADER element only records its attributes for "$name" text; it gets no band and its
      // children are not processed.
      if(lsDataSource.equalsIgnoreCase("HEADER")){

         moHeaderNode = foElementNode;

         return;

      }else{

         moLastNode = foElementNode;

      }

      // An element with no band definition still has its children and its footer processed.
      ReportBandDefinition loBandDefinition = moLayout.getBandDefinition(lsDataSource);

      if(loBandDefinition!= null){

         if(loBandDefinition.noBreakAcrossPage){

            //if this band together with its footer band and child bands does not fit into the remaining
            //workspace height (but fits on an empty page), a new page is created before adding it.

            int liDataBandHt=getHeightOfDataBand(foElementNode);

            // Example: workspace 700, used 650, hierarchy height 120: 120 fits an empty page and
            // 770 exceeds 700, so a new page starts. A hierarchy of 800 never fits, so no early
            // break is made and addToPage breaks band by band.
            if((liDataBandHt <= miWorkspaceHeight) && ((miWorkspaceHeightUsed+liDataBandHt) > miWorkspaceHeight))

            {

               // Renders the current page; the new page gets no repeated data header on this path,
               // only addToPage adds it.
               createPage();

               if(! lboolValueUpdateDone) {

                 moLayout.updateSubstitutionVarValue(foElementNode);

                 lboolValueUpdateDone=true;

               }

            }

         }



         PDFBand loBand = new PDFBand(lsDataSource);

         // addToPage checks fit with the definition height and adds this band height; both hold
         // the same value.
         loBand.height = loBandDefinition.height;

         // A font description is attached only when at least one font attribute is set; each
         // attribute is copied on its own.
         if (loBandDefinition.FontStyle > 0 || loBandDefinition.FontSize > 0 || loBandDefinition.FontName != "")

         {

            PDFFontDesc loFontDesc = new PDFFontDesc();

            if (loBandDefinition.FontName != "")

            {

               loFontDesc.setName(loBandDefinition.FontName);

            }



            if (loBandDefinition.FontStyle > 0)

            {

               loFontDesc.setStyle(loBandDefinition.FontStyle);

            }

            if (loBandDefinition.FontSize > 0)

            {

               loFontDesc.setSize(loBandDefinition.FontSize);

            }

            loBand.setFont(loFontDesc);

         }

         // Fills the band from this element's attributes plus the definition's fixed texts.
         PopulateFields(loBand, foElementNode, loBandDefinition);

         addToPage(loBandDefinition, loBand);



         // Runs after addToPage, so any page that addToPage finishes is rendered before this
         // element's values reach the substitution variables.
         if(! lboolValueUpdateDone) {

            moLayout.updateSubstitutionVarValue(foElementNode);

            lboolValueUpdateDone=true;

         }



         // A later OnEveryPage band replaces the earlier one as the repeated header.
         if(loBandDefinition.OnEveryPage){

            moDataHeaderBand = loBand;

         }

      }



      // Example: Order with two Line children yields Order, Line, Line, OrderFooter.
      ProcessChildren(foElementNode);



      // The footer gets no keep-together check and is filled from the same element's attributes.
      loBandDefinition = moLayout.getBandDefinition(lsDataSource+"Footer");

      if(loBandDefinition != null){

         PDFBand loBand = new PDFBand(lsDataSource+"Footer");

         loBand.height = loBandDefinition.height;

         if (loBandDefinition.FontStyle > 0 || loBandDefinition.FontSize > 0 || loBandDefinition.FontName != "")

         {

            PDFFontDesc loFontDesc = new PDFFontDesc();

            if (loBandDefinition.FontName != "")

            {

               loFontDesc.setName(loBandDefinition.FontName);

            }



            if (loBandDefinition.FontStyle > 0)

            {

               loFontDesc.setStyle(loBandDefinition.FontStyle);

            }

            if (loBandDefinition.FontSize > 0)

            {

               loFontDesc.setSize(loBandDefinition.FontSize);

            }

            loBand.setFont(loFontDesc);

         }

         PopulateFields(loBand, foElementNode, loBandDefinition);

         addToPage(loBandDefinition, loBand);



         // Reached with the flag still false only when the element has a footer definition but no
         // main band definition.
         if(! lboolValueUpdateDone) {

            moLayout.updateSubstitutionVarValue(foElementNode);

            lboolValueUpdateDone=true;

         }

      }

   }

   /**
    * Each field definition becomes one PDFText on the band, in definition order; fixed texts are
    * appended afterwards by the two-argument overload.
    */
   protected void PopulateFields(PDFBand foBand, ElementNode foElementNode, ReportBandDefinition foBandDefinition)
      throws Exception
   {
      Vector lvField = foBandDefinition.mvField;
      if (lvField != null)
      {
         for (int i = 0 ; i < lvField.size() ; ++i)
         {
            ReportFieldDefinition loField = (ReportFieldDefinition)lvField.elementAt(i);

            boolean lboolIsSubsTargetField = loField.isSubstitutionTarget();

            String lsValue = "";

            String lsFieldIdentifierStr = null;



            // A substitution target starts with its default value and is later replaced through
            // its substitution variable rather than read from the element.
            if(lboolIsSubsTargetField){

               lsValue = loField.getDefaultValue();

               lsFieldIdentifierStr = loField.getFieldIdentifier();



            }else{

               // Header and footer bands are built with a null element, so they only get
               // substitution targets and fixed text.
               if(foElementNode == null)

                  continue;

                  lsValue = foElementNode.getAttribute(loField.dataField);



            }



            //A security field keeps its own copy of the raw value.

            String lsSecurityValue = "";

            // Captured before the label prefix below, so the security value is the raw attribute
            // value.
            if (loField.isSecurityField)

            {

               lsSecurityValue = lsValue;

            }



            // Kept unprefixed for the outline entry.
            String lsPureValue = lsValue;

            if (loField.value != null)

            {

               // Example: label "Total" and value "42" print as "Total 42".
               lsValue = loField.value + " " + lsValue;

            }



            PDFText loText = new PDFText(lsValue);

            if(lboolIsSubsTargetField){

               // A target whose identifier is not in the map is still printed with its default
               // value but is never updated.
               if(moLayout.moReportSubsVarMap.containsKey(lsFieldIdentifierStr)){

                  ReportSubsVar loTargetSubsVar = (ReportSubsVar)moLayout.moReportSubsVarMap.get(lsFieldIdentifierStr);

                  loTargetSubsVar.addRenderingObject(loText);

                  loText.setFieldDefinition(loField);

               }

            }

            loText.setPosition(loField.positionX, loField.positionY);



            if (loField.alignment > 0)

            {

               loText.setAlignment(loField.alignment);

            }



            if (loField.FontStyle > 0 || loField.FontSize > 0 || loField.FontName != "")

            {

               PDFFontDesc loFontDesc = new PDFFontDesc();

               if (loField.FontName != "")

               {

                  loFontDesc.setName(loField.FontName);

               }



               if (loField.FontStyle > 0)

               {

                  loFontDesc.setStyle(loField.FontStyle);

               }

               if (loField.FontSize > 0)

               {

                  loFontDesc.setSize(loField.FontSize);

               }

               loText.setFont(loFontDesc);

            }



            // Security texts carry the attribute name and raw value along with whether the field
            // is a leaf.
            if (loField.isSecurityField)

            {

               loText.isSecurityField = true;

               if (loField.isLeafSecurityField)

               {

                  loText.isLeafSecurityField = true;

               }

               else

               {

                  loText.isLeafSecurityField = false;

               }



               loText.msSecurityAttribute = loField.dataField;

               loText.msSecurityValue = lsSecurityValue;

            }



            if (loField.isOutlineField)

            {

               loText.isOutlineField = true;

               // Example: dataField "id" and value "7" give "id: 7"; with title "Order" it becomes
               // "Order: 7".
               if (loField.OutlineTitle == "")

               {

                  loText.msOutlineField = loField.dataField;

               }

               else

               {

                  loText.msOutlineField = loField.OutlineTitle;

               }

               loText.msOutlineField = loText.msOutlineField + ": " + lsPureValue;

            }



            foBand.addText(loText);

         }

      }

      PopulateFields(foBand, foBandDefinition);

   }

   /**
    * Adds the definition's fixed texts; a value starting with "$" is a variable replaced here at
    * build time.
    */
   protected void PopulateFields(PDFBand foBand, ReportBandDefinition foBandDefinition)
      throws Exception
   {

      Vector lvText = foBandDefinition.mvText;

      if (lvText != null)

      {

         for (int i = 0 ; i < lvText.size() ; ++i)

         {

            ReportFieldDefinition loField = (ReportFieldDefinition)lvText.elementAt(i);

            // Trimmed before the "$" test, so surrounding spaces do not hide a variable; each
            // fixed text must have a value.
            String lsValue = loField.value.trim();



            if (lsValue.startsWith("$"))  {

               lsValue = lsValue.substring(1);

               if (lsValue.equalsIgnoreCase(PAGE_NO)){

                 // Example: in the second createPage call miPage is already 2, so the header shows
                 // "2".
                 lsValue=miPage+"";

               }

               else if(lsValue.equalsIgnoreCase(SYSDATE))

               {

                  if (msSysdate == null)

                  {

                     SimpleDateFormat loSimpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");

                     // The date comes from a system property in the "yyyy-MM-dd HH:mm:ss.SSSSSS"
                     // pattern and is reformatted as month-day-year.
                     String lsAppVSDateStr = System.getProperty("ADVANTAGE.appl.dt");

                     if (lsAppVSDateStr != null)

                     {

                        try

                        {

                           SimpleDateFormat loVersataTSFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");

                           ParsePosition loParPos = new ParsePosition(0);

                           // An unparsable value makes parse return null; formatting null then
                           // throws, which lands in the catch and falls back to today's date.
                           Date loDate = loVersataTSFormat.parse(lsAppVSDateStr, loParPos);

                           msSysdate = loSimpleDateFormat.format(loDate);

                        }

                        catch (Exception loExp)

                        {

                           System.err.println("Could not retrieve application date");

                           loExp.printStackTrace();

                           msSysdate = loSimpleDateFormat.format(new Date());

                        }

                     }

                     else

                     {

                        // Without the property today's date is used, with a warning on standard
                        // error.
                        msSysdate = loSimpleDateFormat.format(new Date());

                        System.err.println("Could not retrieve application date");

                     }

                  }

                  lsValue=msSysdate;

               }

               else {

                  // Any other name is an attribute looked up on the HEADER element, then on the
                  // last element if that gives null or empty. Example: "$CUSTOMER" with neither
                  // element seen prints "CUSTOMER".
                  String lsTemp = lsValue;

                  if(moHeaderNode != null) lsTemp = moHeaderNode.getAttribute(lsValue);

                  if(moLastNode != null && (lsTemp==null || "".equals(lsTemp))) lsTemp = moLastNode.getAttribute(lsValue);

                  lsValue = lsTemp;

               }

            }

            // Fixed texts get position, alignment and font like data fields, but no security or
            // outline flags.
            PDFText loText = new PDFText(lsValue);

            loText.setPosition(loField.positionX, loField.positionY);

            if (loField.alignment > 0)

            {

               loText.setAlignment(loField.alignment);

            }



            if (loField.FontStyle > 0 || loField.FontSize > 0 || loField.FontName != "")

            {

               PDFFontDesc loFontDesc = new PDFFontDesc();

               if (loField.FontName != "")

               {

                  loFontDesc.setName(loField.FontName);

               }



               if (loField.FontStyle > 0)

               {

                  loFontDesc.setStyle(loField.FontStyle);

               }

               if (loField.FontSize > 0)

               {

                  loFontDesc.setSize(loField.FontSize);

               }

               loText.setFont(loFontDesc);

            }

            foBand.addText(loText);

         }

      }

   }





   // Adds a band to the current page. A new page is created when there is

   // no page yet, when the band has the pagebreak attribute set, or when the

   // band does not fit into the remaining workspace height. In the last case

   // the repeated data header band (if any) is added first, unless the band

   // itself is an OnEveryPage band. miWorkspaceHeightUsed holds the height

   // already used on the current page.

   public void addToPage(ReportBandDefinition foBandDefinition, PDFBand foBand)

      throws Exception

    {

      // Example of the overflow branch below: workspace 700, used 650, band 60 gives 710 and a new
      // page.
      if(moPDFPage == null || foBandDefinition.PageBreak ) {

         createPage();

      }else{

         if(! foBandDefinition.PageBreak){

               if(miWorkspaceHeightUsed + foBandDefinition.height > miWorkspaceHeight) {

                  createPage();

                  // The repeated header counts against the new page's height; it is skipped when
                  // the incoming band is itself an OnEveryPage band.
                  if((moDataHeaderBand != null) && (! foBandDefinition.OnEveryPage)){

                     miWorkspaceHeightUsed=miWorkspaceHeightUsed+moDataHeaderBand.height;

                     moPDFPage.addBand(moDataHeaderBand);

                  }

               }

         }else{

            createPage();

         }

      }



      // Counted after any page change; a band taller than the workspace is still placed, alone on
      // its page.
      miWorkspaceHeightUsed=miWorkspaceHeightUsed+foBand.height;

      moPDFPage.addBand(foBand);

    }



   /**
    * Renders the page in progress, if any, then opens a fresh page with size, margins and
    * orientation, and rebuilds its header and footer bands.
    */
   public void createPage() throws Exception

   {

      if (moPDFPage != null)

      {

         //Page has elapsed, which means that the substitution variables and members of PDFText objects

         // on this page are able to be swapped and then the page can be rendered.

         moLayout.doValueSubstitutionAndReset();

         moPDFDocument.renderPage(moPDFPage, this);

      }



      moPDFPage = new PDFPage(moPDFDocument);

      moPDFPage.setOrientation(miOrientation);

      moPDFPage.setSize(moPageSize);

      moPDFPage.setMargins(moMargins);



      // Header and footer heights are already excluded from miWorkspaceHeight, so used height
      // restarts at 0.
      miWorkspaceHeightUsed=0;



      moHeaderBand = new PDFBand("Header");

      moFooterBand = new PDFBand("Footer");

      // Incremented before the header and footer are filled, so $PAGE_NO gives this page's number;
      // miLine restarts per page.
      miPage++;

      miLine = 0;

      moPDFPage.miPageNum = miPage;



      // With a null element only substitution targets and fixed text end up in the header and
      // footer.
      PopulateFields(moHeaderBand, null,moLayout.Header);

      PopulateFields(moFooterBand, null, moLayout.Footer);

      // The same heights subtracted from the workspace in GeneratePDFSetup.
      moHeaderBand.height = moLayout.Header.height;

      moFooterBand.height = moLayout.Footer.height;



      if (moLayout.Header.FontStyle > 0 || moLayout.Header.FontSize > 0 || moLayout.Header.FontName != "")

      {

         PDFFontDesc loFontDesc = new PDFFontDesc();

         if (moLayout.Header.FontName != "")

         {

            loFontDesc.setName(moLayout.Header.FontName);

         }



         if (moLayout.Header.FontStyle > 0)

         {

            loFontDesc.setStyle(moLayout.Header.FontStyle);

         }

         if (moLayout.Header.FontSize > 0)

         {

            loFontDesc.setSize(moLayout.Header.FontSize);

         }

         moHeaderBand.setFont(loFontDesc);

      }



      if (moLayout.Footer.FontStyle > 0 || moLayout.Footer.FontSize > 0 || moLayout.Footer.FontName != "")

      {

         PDFFontDesc loFontDesc = new PDFFontDesc();

         if (moLayout.Footer.FontName != "")

         {

            loFontDesc.setName(moLayout.Footer.FontName);

         }



         if (moLayout.Footer.FontStyle > 0)

         {

            loFontDesc.setStyle(moLayout.Footer.FontStyle);

         }

         if (moLayout.Footer.FontSize > 0)

         {

            loFontDesc.setSize(moLayout.Footer.FontSize);

         }

         moFooterBand.setFont(loFontDesc);

      }





      moPDFPage.setHeaderBand(moHeaderBand);

      moPDFPage.setFooterBand(moFooterBand);

   }



   /**

    * To get the height of the node (the height of the data band + footer band(if any)

    * + height of the data bands of all its child nodes).

    * @param foElementNode

    * @return total height of the band hierarchy

    * @throws Exception

    */

   private int getHeightOfDataBand(ElementNode foElementNode) throws Exception {

      //First go through this node and look for its height in its reportlayout objectmodel.

      String lsDataSource = foElementNode.getNodeName();

      ReportBandDefinition loBandDefinition = moLayout.getBandDefinition(lsDataSource);

      int liRetHeight =0;

      // An element with no definition adds 0 but its children are still counted.
      if(loBandDefinition!= null) liRetHeight = loBandDefinition.height;



      // Example: Order 20, OrderFooter 10 and two Line children of 15 each give 20 + 10 + 30 = 60.
      loBandDefinition = moLayout.getBandDefinition(lsDataSource+"Footer");

      if(loBandDefinition != null) liRetHeight = liRetHeight + loBandDefinition.height;



      //next get the height of the child nodes of the node being processed.

      return liRetHeight+getHeightOfChildDataBands(foElementNode);



   }

   /**

    * Gets the total height of the child nodes of the node being processed,

    * recursing through getHeightOfDataBand.

    * @param foElementNode

    * @return total height of the child bands

    * @throws Exception

    */

   private int getHeightOfChildDataBands(ElementNode foElementNode) throws Exception {

      // Recurses with getHeightOfDataBand through every level below the node.
      NodeList loChildNodes = foElementNode.getChildNodes();

      int liSize = loChildNodes.getLength();

      int liRetHeight =0;



      for (int i = 0; i < liSize; i++) {

         // Skips non-element nodes, matching ProcessChildren.
         if (loChildNodes.item(i) instanceof ElementNode) {

            ElementNode loElementNode = (ElementNode) loChildNodes.item(i);

            liRetHeight = liRetHeight + getHeightOfDataBand(loElementNode);



         }

      }



      return liRetHeight;

   }



}
