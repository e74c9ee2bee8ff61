/*
 * Renders report pages into a set of HTML files. setup must run first, because it fixes the base
 * name and directory that every writer uses. Each renderPage call writes one numbered page file:
 * the header band, then the middle bands stacked by height, then the footer band. Each text goes
 * out as a span whose class comes from a shared table of CSS elements, deduplicated by key. After
 * the pages, writeCSS writes the collected classes to a stylesheet and then calls writeFrames,
 * which writes a frameset, a navigation frame and an index frame. Their scripts carry the page
 * count and the outline entries gathered during rendering.
 */
package drarevio;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class HTMLDoc 
    {
        /**
         * Base output name: every generated file name starts with it, and setDirectoryLocation
         * also uses it as a folder name.
         */
        protected String msFile = null;
        protected PDFPage moPage;
        /**
         * Counter used to number newly registered CSS elements, so the first registered element
         * gets 1.
         */
        protected int miElementNo = 0; 
        /**
         * Font in effect for the text being rendered: reset to the page font at the start of each
         * band and replaced by each text's combined font.
         */
        protected PDFFontDesc moCurrentFont;
        protected PDFFontDesc moPageFont;

        /**
         * Registered CSS elements by key, so equal fonts and positions share one class across all
         * pages.
         */
        protected Hashtable mhCSSElements = new Hashtable();
        /**
         * The same elements in registration order, which is the order writeCSS writes them in.
         */
        protected Vector mvCSSElements = new Vector();
        /**
         * Number of the page being rendered, 0 before the first renderPage; after the last page it
         * is the page count written into the navigation and index scripts.
         */
        protected int miPageNum;
        protected int miTotalPages;
        protected PrintWriter moWriter;
        protected Vector mvFonts = new Vector();
        protected String msSep = System.getProperty("file.separator");
        protected String msDir = null;
        /**
         * Scale factors renderText applies to a text's x and y position.
         */
        protected int miFactorX = 8;
        protected int miFactorY = 17;
        /**
         * Only 0 or 1, since setOrientation maps every other value to 0.
         */
        private    int miOrientation = 0;
        //javascript variable 'gsOutlineEntry' and 'giOutlinePage' are manipulated
        //by msOutlineEntries and initialized in the constructor and are used in 
        //ReportNavigation.js
        protected StringBuffer msOutlineEntries = new StringBuffer();
        /**
         * Last outline value seen on the current page, so a run of texts with the same value adds
         * only one outline entry.
         */
        protected String msPrevTOCEntry = null;
        /**
         * Index of the next gsOutlineEntry and giOutlinePage slot to fill.
         */
        protected int miEntryNum = 0;
        protected String msTimestamp = null;
        protected String msReportOutputLocation = null; 
        private static final String msJSFile = "../../../../Template/Navigation.js";  

        /**
         * Starts the script text with the two array declarations, so the entries appended later in
         * renderText follow them on the index page.
         */
        public HTMLDoc()
        {
            super();
            msOutlineEntries.append("var gsOutlineEntry = new Array; \n");
            msOutlineEntries.append("var giOutlinePage = new Array; \n");
        }
        
        protected void selectColor(PDFColorDesc foColor)
        {
        }

        /**
         * Builds a CSS font from the family, size and style bits and returns the registered
         * equivalent; a style with both BOLD and ITALIC set gives weight bold and style italic, so
         * texts in the same font share one class.
         */
        protected CSSFont selectFont(PDFFontDesc foFontDesc)
                throws IOException
        {
                CSSFont loFont = new CSSFont();
                loFont.msFontFamily = foFontDesc.getFamilyName();
                loFont.miFontSize = foFontDesc.getSize();
                if ((foFontDesc.getStyle() & PDFFontDesc.BOLD) != 0) 
                        loFont.msFontWeight = "bold";
                if ((foFontDesc.getStyle() & PDFFontDesc.ITALIC) != 0) 
                        loFont.msFontStyle = "italic";
                return (CSSFont) getCSSElement(loFont);
        }
        
        /**
         * Returns the element already registered under the candidate's key, or else numbers and
         * registers the candidate itself; callers must use the returned object, because the
         * candidate is dropped when a match exists.
         */
        protected CSSAbstractElement getCSSElement(CSSAbstractElement foCSSElement)
        {
                CSSAbstractElement loCSSElement;
                String lsKey = foCSSElement.getKey();
                //lsKey is the key to the hashtable mhCSSElements.
                loCSSElement = (CSSAbstractElement) mhCSSElements.get(lsKey);
                //if the value of the "lsKey" does not exist,
                //then register the element in mhCSSElements.
                if (loCSSElement == null) 
                {
                        loCSSElement = foCSSElement;
                        miElementNo ++;
                        foCSSElement.setElementNo(miElementNo);
                        // The key is read again after numbering, so the entry is stored under the
                        // key the numbered element reports.
                        lsKey = foCSSElement.getKey();
                        //store the keys and values into the hashtable.
                        mhCSSElements.put(lsKey, foCSSElement);
                        //keep the elements in order of creation.
                        mvCSSElements.addElement(foCSSElement);
                }

                return loCSSElement;
        }

        /**
         * Writes every registered class, in registration order, to msDir + msFile + .css and then
         * the frame files; classes registered by later renderPage calls are missing from this
         * stylesheet, so it belongs after the last page.
         */
        protected void writeCSS() throws Exception
        {
                String lsFile = null;
                Writer loCSSFile;
                
                lsFile = msDir + msFile + ".css";
                loCSSFile = new FileWriter(new File(lsFile));

                Enumeration leElements = mvCSSElements.elements();
                //move through the lists of the objects and write them to the file.
                while (leElements.hasMoreElements()) 
                {
                        //get the objects to be written stored in the lists.
                        CSSAbstractElement loCSSElement = (CSSAbstractElement) leElements.nextElement();
                        loCSSElement.write(loCSSFile);
                }

                //close the file stream.
                loCSSFile.close();
                //we need to generate the output files: *_navigation.html, *.html and *_index.html.
                writeFrames();
        }

        /**
         * Writes three files beside the pages: a navigation frame, a frameset whose main frame
         * opens page 1, and an index frame; both scripts take miPageNum as the last page, so they
         * count the pages rendered before this call.
         */
        protected void writeFrames() throws Exception
        {
            String lsFile = null;
            PrintWriter loFile = null;

            //write out a file for navigation purposes
            lsFile = msDir + msFile + "_navigation.html";
            loFile = new PrintWriter(new BufferedOutputStream(new FileOutputStream(lsFile)));

            loFile.println("<html>");
            loFile.println("<head>");
            loFile.println("<script src=\"" + msJSFile + "\"></script>");
            loFile.println("</head>");
            loFile.println("<body bgcolor=\"#c0c0c0\" link=\"#0000ff\" alink=\"#0000ff\" vlink=\"#0000ff\" topmargin=2 leftmargin=0 marginwidth=0 marginheight=0>");
            loFile.println("<script>");
            loFile.println("//<!--"); 
            // After three rendered pages this line reads gLastPage = 3;.
            loFile.println("gLastPage = " + miPageNum + ";"); 
            loFile.println("gsFName = " + "\"" + msFile + "\"" + ";");
            loFile.println("initializeNavigation();");
            loFile.println("//-->");
            loFile.println("</script>");
            loFile.println("</body>");
            loFile.println("</html>");

            //Close the file.
            loFile.close();
            
            //Create file name for output file.
            lsFile = msDir + msFile + ".html";
            loFile = new PrintWriter(new BufferedOutputStream(new FileOutputStream(lsFile)));

            //Frameset

            loFile.println("<html>");
            loFile.println("<head>");
            loFile.println("<title>Report - " + msFile + "</title>");
            loFile.println("</head>");
            // The left column, 145 wide, holds the navigation and index frames one above the
            // other; the rest of the window shows a page file.
            loFile.println("<frameset cols=\"145,*\" frameborder=\"yes\"  framespacing=2>");
            loFile.println("<frameset rows=\"29,*\" frameborder=\"no\" framespacing=0>");
            loFile.println("<frame name=\"nav\" src=\"" + msFile + "_navigation.html" + "\" scrolling=\"no\" marginheight=0 marginwidth=0>");
            loFile.println("<frame name=\"contents\" src=\"" + msFile + "_index.html" + "\" scrolling=\"auto\">");
            loFile.println("</frameset>");
            // renderPage numbers page files from 1, so _1.html is the first page.
            loFile.println("<frame name=\"main\" src=\"" + msFile + "_1.html" + "\">");
            loFile.println("</frameset>");
            loFile.println("</html>");

            //Close the file.
            loFile.close();
            
            //Create file name for output file.
            lsFile = msDir + msFile + "_index.html";
            loFile = new PrintWriter(new BufferedOutputStream(new FileOutputStream(lsFile)));

            loFile.println("<html>");
            loFile.println("<head>");
            loFile.println("<script src=\"../Reports_Sys_Admin_App/JS/ReportNavigation.js\"></script>");
            loFile.println("</head>");
            loFile.println("");
            loFile.println("<body>");
            loFile.println("<script>");
            loFile.println("//<!--");
            loFile.println("// initialize variables.");
            loFile.println("gFirstPage = 1;");
            loFile.println("gLastPage = " + miPageNum + ";");
            // Emits the array declarations from the constructor, followed by each outline entry
            // gathered in renderText.
            loFile.println(msOutlineEntries.toString()); 
            loFile.println("initializeIndex();");
            loFile.println("//-->");
            loFile.println("</script>");
            loFile.println("</body>");
            loFile.println("</html>");

            //Close the file.
            loFile.close();
        }
        
        //Render the pages on the report.
        protected void renderPage(PDFPage foPage) throws Exception
        {
            //a sequential number indicating which page is being written out.
            miPageNum ++;
            // Kept for renderBand, which takes each band's left edge from this page.
            moPage = foPage;
            // Cleared so the first outline value on each page gets its own entry, even when it
            // repeats the last value of the previous page.
            msPrevTOCEntry = null;

            //set the default font.
            if (foPage.getDefaultFont() == null)
                    moPageFont = PDFFontDesc.DEFAULT_FONT;
            else
                    moPageFont = new PDFFontDesc(foPage.getDefaultFont());

            //use cascading-style sheets to do formatting.
            CSSFont loFont = new CSSFont();
            loFont.msFontFamily = moPageFont.getFamilyName();
            loFont.miFontSize = moPageFont.getSize();
            if ((moPageFont.getStyle() & PDFFontDesc.BOLD) != 0) //update the font weight for bold font.
                    loFont.msFontWeight = "bold";
            if ((moPageFont.getStyle() & PDFFontDesc.ITALIC) != 0) //update the font style for italic font.
                    loFont.msFontStyle = "italic";

            // Named body and registered like any other element, so it is among the classes
            // writeCSS writes unless an element with the same key already exists.
            loFont.setName("body");
            //get the scalar object if it has been stored in the hashtable.
            getCSSElement(loFont);
            //create a page.
            moWriter = new PrintWriter(new BufferedOutputStream(new FileOutputStream( 
                    msDir + msFile + "_" + miPageNum + ".html")));

            // A copy of the page size takes the document orientation and is set back on the page.
            PDFSize loPageSize = new PDFSize(foPage.getSize());
            
            loPageSize.setOrientation(getOrientation());
            foPage.setSize(loPageSize);

            //Write HTML Header
            moWriter.write("<HTML>\n");
            moWriter.write("<HEAD>\n");                    
            moWriter.write("<TITLE>HTML Report</TITLE>\n");
            moWriter.write("<!--BASEURL-->\n");
            moWriter.write("<link href=\"../AMSImages/ADVMenuStyle.css\" rel=\"STYLESHEET\" type=\"text/css\">\n");
            moWriter.write("<link href=\"../AMSImages/ADVStyle.css\" rel=\"STYLESHEET\" type=\"text/css\">\n");
            moWriter.write("<link href=\"../AMSImages/ADVGridStyle.css\" rel=\"STYLESHEET\" type=\"text/css\">\n");
            moWriter.write("<link href=\"../AMSImages/ADVScalarStyle.css\" rel=\"STYLESHEET\" type=\"text/css\">\n");
            // the report's own classes, which writeCSS writes beside the pages
            moWriter.write("<link href=\"" + msFile + ".css\" rel=\"STYLESHEET\" type=\"text/css\">\n");
            moWriter.write("<script language=\"JavaScript\" src=\"../AMSJS/AMSDHTMLLib.js\" type=\"text/javascript\">");
            moWriter.write("</script>\n");            
            moWriter.write("<script language=\"JavaScript\" src=\"../AMSJS/AMSUtils.js\" type=\"text/javascript\">");
            moWriter.write("</script>\n");
            moWriter.write("<script language=\"JavaScript\" src=\"../AMSJS/AMSMenuArray.js\" type=\"text/javascript\">");                
            moWriter.write("</script>\n");
            moWriter.write("<script language=\"JavaScript\" src=\"../AMSJS/AMSMenu.js\" type=\"text/javascript\">");
            moWriter.write("</script>\n");
            moWriter.write("</HEAD>\n");
            
            //Write BODY 
            moWriter.write("<BODY onload=\"UTILS_EnableClicks();MNU_CreateMenu('Default');MNU_MenuInit(true,'Default');UTILS_HideDocNavPanel();\" onkeypress=\"return UTILS_KeyPressHandler('', event);\" ams_onclick=\"MNU_HideMenu(event)\"  oncontextmenu=\"if(event.ctrlKey){return true;}else{MNU_ShowPopup('Default', event);return false;}\" NOWRAP>\n");

            //write out header band
            int liPositionY = foPage.getPositionY1();

            // The header starts at the page's top position, and each middle band starts where the
            // previous one's height ends.
            PDFBand loBand = null;
            if (foPage.getHeaderBand() != null) 
            {
                loBand = foPage.getHeaderBand();
                renderBand(loBand, liPositionY);
            }
            // With a top of 5 and a header of height 3, the first middle band starts at 8.
            if (loBand != null)
                liPositionY += loBand.height;

            //write out middle band
            Vector lvBand = foPage.getBands();
            for (int i = 0; i < lvBand.size(); i ++) 
            {
                loBand = (PDFBand) lvBand.elementAt(i);
                renderBand(loBand, liPositionY);
                liPositionY += loBand.height;
            }
            
            //write out footer band
            if (foPage.getFooterBand() != null) 
            {
                loBand = foPage.getFooterBand();
                // The footer is placed at 58 minus its own height, so height 4 starts it at 54,
                // however far the middle bands reached.
                renderBand(loBand, 58 - loBand.height);
            }

            moWriter.write("</BODY>\n");
            moWriter.write("</HTML>\n");
            
            // Closing flushes the buffered writer, so the page file is not complete until this
            // runs.
            moWriter.close();
        }
        //Render the band
        protected void renderBand(PDFBand foBand, int fiPositionY) throws Exception
        {
            // Font state restarts from the page font for every band and is combined with the band
            // font when one is set; texts in the band then build on the result.
            moCurrentFont = moPageFont;
            if (foBand.getFont() != null) 
            {
                moCurrentFont = PDFFontDesc.combineFont(foBand.getFont(), moPageFont);
            }

            // Texts are positioned relative to this point, which is the page's left edge and the
            // band's top.
            PDFPosition loBandPosition = new PDFPosition(moPage.getPositionX1(), fiPositionY);
            //no texts is defined in the band.
            if (foBand.getTexts() == null)
            {
                return;
            }

            Enumeration e = foBand.getTexts().elements();
            while (e.hasMoreElements()) 
            {
                PDFText loText = (PDFText)e.nextElement();
                //render the texts inside the band.
                renderText(loText, loBandPosition);
            }
        }
        
        protected void renderText(PDFText foText, PDFPosition foBandPosition) throws Exception 
        {
            // Count of characters treated as narrow when estimating the width of right-aligned
            // text.
            int liNoSmallChars = 0;
            String lsValue = foText.getValue();	/* value of text. */
            String lsFont = null;		/* font specifier of text */

            if (lsValue == null) 
            {
                return;
            }
            
            // Whitespace-only text writes nothing, and the right and center offsets use the
            // trimmed length.
            lsValue = lsValue.trim();       /* Remove Spaces at the beginning and the end. */
            if ("".equals(lsValue)) 
            {
                return;
            }

            PDFPosition loPosition = new PDFPosition(foText.getPosition());
            loPosition.add(foBandPosition);	/* x, y (position of text) */

            if (foText.getFont() != null) 
            {
                // The result is kept in moCurrentFont, so later texts in the same band start from
                // this text's font until renderBand resets it.
                moCurrentFont = PDFFontDesc.combineFont(foText.getFont(), moCurrentFont);
            }

            // When moCurrentFont is still the page font object itself, no font span is written and
            // the text keeps the body font.
            if (moCurrentFont != moPageFont) 
            {
                lsFont = selectFont(moCurrentFont).getName();
            }
            
            PDFFontDef loFontDef = null;
            for (int i = 0; i < mvFonts.size(); i++) 
            {
                loFontDef = (PDFFontDef) mvFonts.elementAt(i);
                if ( loFontDef.name.equals(moCurrentFont.getName()) &&  loFontDef.style == moCurrentFont.getStyle() ) 
                {
                    break;
                }
            }

            if (foText.isOutlineField) 
            {
                // The value is compared only with the previous outline value on this page; values
                // A, A, B on page 2 give gsOutlineEntry[0]='A' and gsOutlineEntry[1]='B', both
                // with giOutlinePage 2.
                if (!foText.msOutlineField.equals(msPrevTOCEntry)) 
                {
                    // The single quote is escaped to &#039;, and a backslash or line break to its
                    // script escape, so the value cannot end the single-quoted script literal.
                    msOutlineEntries.append("gsOutlineEntry[" + miEntryNum  + "] = " +  "'" +  
                                                    convertSpecialChars(foText.msOutlineField).replace("\\", "\\\\")
                                                    .replace("\n", "\\n").replace("\r", "\\r") +  "'" + 
                                                    "; \n");
                    msOutlineEntries.append("giOutlinePage[" + miEntryNum + "] = " + miPageNum + "; \n");                    

                    miEntryNum += 1;
                }
                msPrevTOCEntry = foText.msOutlineField;
            }
            /* Color of text. */
            PDFColorDesc loColor = foText.getTextColor();
            if (loColor == null) 
            {
                loColor = PDFColorDesc.black;
            }

            /* Select color in page description. */
            selectColor(loColor);

            // Amount subtracted from the scaled x, so that the text's right edge or center, not
            // its left edge, falls at the given position.
            int liOffset = 0;
            /*  justify text. */
            switch (foText.getAlignment()) 
            {
                case PDFText.LEFT :
                    break;
                case PDFText.RIGHT :
                    /*  The length of text is considered for right alignments. */
                    /*  Latest font-metrics are not considered. */
                    liNoSmallChars += lsValue.split(",").length - 1;
                    liNoSmallChars += lsValue.split("-").length - 1;
                    liNoSmallChars += lsValue.split("\\x28").length - 1;
                    liNoSmallChars += lsValue.split("\\x29").length - 1;
                    // Allows six units per character, less three for each comma, hyphen or
                    // parenthesis counted by the splits; "1,234" gives 5*6 - 1*3 = 27.
                    liOffset = (lsValue.length() * 6) - (liNoSmallChars * 3);
                    break;
                case PDFText.CENTER :
                    // Half of 7.5 units per character, truncated: "Total" gives 5*7.5/2 = 18.75,
                    // which becomes 18.
                    liOffset = (int) (lsValue.length()*7.5/2.0);
                    break;
            }

            //convert value of the x, y position into the actual size of the report.
            loPosition.x =  ((loPosition.x-1)* miFactorX) - liOffset;
            loPosition.y =  ((loPosition.y-1) * miFactorY);

            // Positions are 1-based: x 10 times 8 gives 72, and a right offset of 27 leaves 45; y
            // 3 gives 2*17 = 34. The vertical value is passed first, and equal positions reuse one
            // registered class.
            CSSPosition loCSSPosition = new CSSPosition(loPosition.y, loPosition.x);
            //get the class name and its position
            String lsPosition = getCSSElement(loCSSPosition).getName();

            moWriter.write("<SPAN CLASS=\"" + lsPosition + "\">");
            if (lsFont != null) 
            {
                moWriter.write("<SPAN CLASS=\"" + lsFont + "\">");
            }
                
            // Escaped so that characters such as < or & in the report text appear as text instead
            // of being read as markup.
            moWriter.write(convertSpecialChars(lsValue));
            if (lsFont != null) 
            {
                moWriter.write("</SPAN>");
            }
            moWriter.write("</SPAN>\n");
        }

        /* Add font for text output. */
        public void addFont(String name, int style, String pdfName, String metricsClassName) 
        {
            // renderText compares these entries with the current font by name and style.
            mvFonts.addElement(new PDFFontDef(name, style, pdfName, metricsClassName));
        }
        
        /* some prerequisites to properly support HTML. */
        public void setup(String fsOutputFile, String fsTimestamp, String fsBaseLoc, String fsSubFolderName)
        {
            /* Assign the output file name. */
            msFile = fsOutputFile;
            // Stored before setDirectoryLocation runs, because it reads these values along with
            // msFile.
            msTimestamp = fsTimestamp;
            msReportOutputLocation = fsBaseLoc;
            
            setDirectoryLocation(fsSubFolderName);

            /* Set font mapper. */
            addFont("SansSerif", PDFFontDesc.PLAIN, "Helvetica", "SansSerif");
            // Twelve entries: each of three families in plain, bold, italic and bold italic, each
            // mapped to a PDF base font name and a metrics class name.
            addFont("SansSerif", PDFFontDesc.BOLD, "Helvetica-Bold", "SansSerifB");
            addFont("SansSerif", PDFFontDesc.ITALIC, "Helvetica-Oblique", "SansSerifI");
            addFont("SansSerif", PDFFontDesc.BOLD | PDFFontDesc.ITALIC, "Helvetica-BoldOblique", "SansSerifBI");
            addFont("Serif", PDFFontDesc.PLAIN, "Times-Roman", "Serif");
            addFont("Serif", PDFFontDesc.BOLD, "Times-Bold", "SerifB");
            addFont("Serif", PDFFontDesc.ITALIC, "Times-Italic", "SerifI");
            addFont("Serif", PDFFontDesc.BOLD | PDFFontDesc.ITALIC, "Times-BoldItalic", "SerifBI");
            addFont("Monospaced", PDFFontDesc.PLAIN, "Courier", "Monospace");
            addFont("Monospaced", PDFFontDesc.BOLD, "Courier-Bold", "MonospaceB");
            addFont("Monospaced", PDFFontDesc.ITALIC, "Courier-Oblique", "MonospaceI");
            addFont("Monospaced", PDFFontDesc.BOLD | PDFFontDesc.ITALIC, "Courier-BoldOblique", "MonospaceBI");
        }
        
        private String getReportOutputLocation()
        {
            return msReportOutputLocation;
        }
        
        /**
         * With base /out, file R1, timestamp T, subfolder S and separator /, this gives
         * /out/Reports/R1/Output_T/S/Html/; the trailing separator lets file names be appended
         * directly.
         */
        private void setDirectoryLocation(String fsSubFolderName)
        {
            //Builds the HTML output directory below the report output location
            msDir = getReportOutputLocation() + msSep + "Reports" + msSep + msFile + msSep + "Output_" + msTimestamp + msSep + 
                            fsSubFolderName + msSep + "Html" + msSep;
        }
        
        private String getTemplateDirectoryLocation()
        {
            return getReportOutputLocation() + msSep + "Reports" + msSep + "Template" + msSep;
        }

        public int getOrientation() 
        {
            return miOrientation;
        }

        public void setOrientation(int fiOrientation) 
        {
            if (fiOrientation == 1) 
            {
                miOrientation = 1;
            }
            else
            {
                miOrientation = 0;
            }
        }
        
        /**
         * Escapes the five HTML-special characters. An existing entity is escaped again: "&amp;"
         * becomes "&amp;amp;". A null argument throws NullPointerException at length().
         */
        public static String convertSpecialChars(String fsStr) throws IOException
        {
            int i;

            String lsResult = "";
            
            int liLen = fsStr.length();
            for (i = 0; i < liLen; i++) 
            {
                // For example, O'Neil <b> becomes O&#039;Neil &lt;b&gt;.
                char c = fsStr.charAt(i);

                if (c == '\'') 
                {
                    lsResult += '&';
                    lsResult += "#039";
                    lsResult += ';';
                } 
                else if (c == '"') 
                {
                    lsResult += '&';
                    lsResult += "quot";
                    lsResult += ';';
                } 
                else if (c == '&') 
                {
                    lsResult += '&';
                    lsResult += "amp";
                    lsResult += ';';
                } 
                else if (c == '<') 
                {
                    lsResult += '&';
                    lsResult += "lt";
                    lsResult += ';';
                } 
                else if (c == '>') 
                {
                    lsResult += '&';
                    lsResult += "gt";
                    lsResult += ';';
                } 
                else 
                {
                    // default, just append original character
                    lsResult += c;
                }
            }

            return lsResult;
        }
    }
