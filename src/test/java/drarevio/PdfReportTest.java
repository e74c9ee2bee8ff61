/*
 * Runs whole reports from layout and data XML through ReportRun.runPdf and reads the output back
 * with pdfbox. Checks cover page text, fonts, MediaBox sizes, glyph positions, page breaks, field
 * substitution, alignment, failures and bookmarks. ReportRun supplies the default layout, writes
 * the input files, checks the xref table with assertXrefWhole, and extracts the text and glyph
 * positions of each page. Column and line positions below use 5 points a column and 13 points a
 * line, as the expected numbers show.
 */
package drarevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The PDF report, run through XmlToPdfSAXDriver and read back.
 */
class PdfReportTest
{
    @Test
    void writesEveryValueOnItsPage(@TempDir File foDir) throws Exception
    {
        // The property fixes the date that $SYSDATE prints; "2024-03-05" in it is expected on the
        // page as "03-05-2024".
        System.setProperty("ADVANTAGE.appl.dt", "2024-03-05 10:20:30.000000");
        // The header puts $PAGE_NO at a relative PositionX of +8, and "Page 1" is expected as one
        // run of text.
        String lsLayout = "<Report><Page Size=\"letter\" MarginTop=\"2\" MarginBottom=\"2\" MarginLeft=\"6\" MarginRight=\"2\"/>"
            + "<Header Height=\"3\"><Text PositionX=\"0\" PositionY=\"0\" Value=\"$Company\"/>"
            + "<Text PositionX=\"60\" Value=\"Page\"/><Text PositionX=\"+8\" Value=\"$PAGE_NO\"/>"
            + "<Text PositionX=\"60\" PositionY=\"1\" Value=\"$SYSDATE\"/></Header>"
            + "<DataBand DataSource=\"Item\" Height=\"20\" FontName=\"Serif\" FontStyle=\"1\">"
            + "<Field PositionX=\"0\" PositionY=\"0\" DataField=\"Name\" Value=\"Item\"/></DataBand>"
            + "<Footer Height=\"1\"><Text PositionX=\"0\" PositionY=\"0\" Value=\"END\"/></Footer></Report>";
        // The company name holds an escaped ampersand, an umlaut and a euro sign, and all three
        // are expected back unchanged in the extracted page text.
        String lsData = "<ReportData><HEADER Company=\"ACME &amp; S\u00f6hne \u20ac\"/>"
            + "<Item Name=\"I1\"/><Item Name=\"I2\"/><Item Name=\"I3\"/><Item Name=\"I4\"/></ReportData>";
        File loPdf;
        try
        {
            loPdf = ReportRun.runPdf(foDir, lsLayout, lsData);
        }
        finally
        {
            // Clearing in finally runs even when runPdf throws, so no later test sees the fixed
            // date.
            System.clearProperty("ADVANTAGE.appl.dt");
        }

        byte[] laPdf = Files.readAllBytes(loPdf.toPath());
        ReportRun.assertXrefWhole(laPdf);
        try (PDDocument loDocument = Loader.loadPDF(laPdf))
        {
            List<String> lvPages = ReportRun.pageTexts(loDocument);
            // Letter is 792 points high, so 60 lines; margins 2 and 2, header 3 and footer 1 leave
            // 52. Two 20-line items take 40 lines and a third would need 60, so four items fill
            // two pages.
            assertEquals(2, lvPages.size());
            String[][] laExpected = {{"ACME & S\u00f6hne \u20ac", "Page 1", "03-05-2024", "Item I1", "Item I2", "END"},
                                     {"ACME & S\u00f6hne \u20ac", "Page 2", "03-05-2024", "Item I3", "Item I4", "END"}};
            for (int i = 0; i < 2; i++)
            {
                for (String lsText : laExpected[i])
                {
                    assertTrue(lvPages.get(i).contains(lsText), lsText + " on page " + (i + 1));
                }
            }
            List<String> lvFonts = new ArrayList<>();
            PDPage loPage = loDocument.getPage(0);
            for (org.apache.pdfbox.cos.COSName loName : loPage.getResources().getFontNames())
            {
                lvFonts.add(loPage.getResources().getFont(loName).getName());
            }
            // The band's Serif with FontStyle 1 is expected to appear in page 1's resources as
            // Times-Bold, the font PDFFontMetric maps SerifB to.
            assertTrue(lvFonts.contains("Times-Bold"), "band font in " + lvFonts);
            // numbers take a point whatever the default locale (the tests run under de_DE)
            String lsContent = new String(loPage.getContents().readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(lsContent.contains("0.0 0.0 0.0 rg"), lsContent);
        }
    }

    @Test
    void sizeAndOrientationPlaceHeaderAndFooterOnThePage(@TempDir File foDir) throws Exception
    {
        // Each case gives the size name, the Orientation, and the expected MediaBox width and
        // height. Letter with Orientation 1 comes out 792 by 612, so landscape swaps the sides; A4
        // with 0 stays 595 by 842.
        String[][] laCases = {{"A4", "0", "595", "842"}, {"letter", "1", "792", "612"}};
        for (String[] laCase : laCases)
        {
            File loDir = new File(foDir, laCase[0]);
            loDir.mkdirs();
            String lsLayout = ReportRun.layout("<Page Size=\"" + laCase[0] + "\" Orientation=\"" + laCase[1] + "\"/>",
                "<DataBand DataSource=\"Item\" Height=\"1\"><Field PositionX=\"0\" PositionY=\"0\" DataField=\"Name\"/></DataBand>");
            File loPdf = ReportRun.runPdf(loDir, lsLayout, "<ReportData><Item Name=\"I1\"/></ReportData>");
            try (PDDocument loDocument = Loader.loadPDF(loPdf))
            {
                PDPage loPage = loDocument.getPage(0);
                float lfHeight = Float.parseFloat(laCase[3]);
                assertEquals(Float.parseFloat(laCase[2]), loPage.getMediaBox().getWidth(), laCase[0]);
                assertEquals(lfHeight, loPage.getMediaBox().getHeight(), laCase[0]);
                // Glyph positions are measured on page 1 from the top; the left margin of 4
                // columns at 5 points puts "Page" at 20.
                ReportRun.Glyphs loGlyphs = new ReportRun.Glyphs(loDocument, 1);
                // the default margins are 2 lines at the top and bottom, 4 columns at the left
                assertEquals(20, loGlyphs.left("Page"), 0.5);
                // baselines: the header below the top margin, by the cap height of Helvetica 10;
                // the footer on the last line above the bottom margin, by that of Courier 9
                assertEquals(2 * 13 + 7, loGlyphs.baseline("Page"), 0.5, laCase[0] + " header");
                // A4's 842 points give 64 whole lines, so the footer baseline is (64 - 2 - 1) * 13
                // + 5 = 798. The landscape letter's 612 give 47 lines and 577.
                int liLines = (int) lfHeight / 13;
                assertEquals((liLines - 2 - 1) * 13 + 5, loGlyphs.baseline("END"), 0.5, laCase[0] + " footer");
                // The bottom margin starts at 816 on A4 and at 586 on landscape letter, both below
                // the footer baselines.
                assertTrue(loGlyphs.baseline("END") < lfHeight - 2 * 13);
            }
        }
    }

    @Test
    void bandsBreakPagesByTheirRules(@TempDir File foDir) throws Exception
    {
        // A4: 64 lines less margins 2 and 2, header 2 and footer 1 leave 57 for the bands.
        String lsLayout = ReportRun.layout("",
            "<DataBand DataSource=\"Cols\" Height=\"1\" OnEveryPage=\"Yes\"><Text PositionX=\"0\" PositionY=\"0\" Value=\"HEAD\"/></DataBand>"
            + "<DataBand DataSource=\"Grp\" Height=\"2\" NoBreakAcrossPage=\"y\"><Field PositionX=\"0\" PositionY=\"0\" DataField=\"Name\" Value=\"Group\"/></DataBand>"
            + "<DataBand DataSource=\"Grp\" Type=\"Footer\" Height=\"1\"><Field PositionX=\"0\" PositionY=\"0\" DataField=\"Name\" Value=\"end\"/></DataBand>"
            + "<DataBand DataSource=\"Row\" Height=\"10\"><Field PositionX=\"0\" PositionY=\"0\" DataField=\"Id\"/></DataBand>"
            + "<DataBand DataSource=\"Brk\" Height=\"1\" PageBreak=\"Yes\"><Text PositionX=\"0\" PositionY=\"0\" Value=\"BREAK\"/></DataBand>");
        // The data is one Cols element, then groups A, B and C with 4, 2 and 6 ten-line rows, each
        // closed by its group footer band, then one Brk.
        StringBuilder loData = new StringBuilder("<ReportData><Cols/>");
        String[][] laGroups = {{"A", "4"}, {"B", "2"}, {"C", "6"}};
        for (String[] laGroup : laGroups)
        {
            loData.append("<Grp Name=\"" + laGroup[0] + "\">");
            for (int i = 1; i <= Integer.parseInt(laGroup[1]); i++)
            {
                loData.append("<Row Id=\"" + laGroup[0] + i + "\"/>");
            }
            loData.append("</Grp>");
        }
        loData.append("<Brk/></ReportData>");

        try (PDDocument loDocument = Loader.loadPDF(ReportRun.runPdf(foDir, lsLayout, loData.toString())))
        {
            List<String> lvPages = ReportRun.pageTexts(loDocument);
            // Page 1 holds HEAD 1, group A 2, rows 40 and end 1, which is 44 lines and leaves the
            // 13 that group B cannot fit in.
            assertEquals(4, lvPages.size());
            // page 1: group A, its footer band after its rows
            String lsPage = lvPages.get(0);
            assertTrue(lsPage.contains("HEAD") && lsPage.contains("A4"));
            assertTrue(lsPage.indexOf("A4") < lsPage.indexOf("end A"));
            assertFalse(lsPage.contains("Group B"));
            // page 2: group B (23 lines) does not fit in the 13 left, so it starts a page whole;
            // that break does not repeat the OnEveryPage band
            lsPage = lvPages.get(1);
            assertTrue(lsPage.contains("Group B") && lsPage.contains("B2") && lsPage.contains("end B"));
            assertFalse(lsPage.contains("HEAD"));
            // page 3: group C is taller than a page, so it flows; the overflow repeats HEAD first
            lsPage = lvPages.get(2);
            assertTrue(lsPage.contains("HEAD") && lsPage.indexOf("HEAD") < lsPage.indexOf("C4"));
            assertTrue(lsPage.contains("C6") && lsPage.contains("end C"));
            assertFalse(lsPage.contains("C3"));
            // On page 2 group B takes 23 of the 57 lines and leaves 34. Group C's 2 lines and rows
            // C1 to C3 take 32 more, so C4 (10 lines) opens page 3 with HEAD, C4 to C6 and the
            // group footer.
            assertTrue(lvPages.get(1).contains("C3"));
            // page 4: PageBreak starts a fresh page
            lsPage = lvPages.get(3);
            // "Page 4" comes from the header's page numbering, so the PageBreak band is counted as
            // a new page.
            assertTrue(lsPage.contains("BREAK") && lsPage.contains("Page 4"));
            assertFalse(lsPage.contains("HEAD"));
        }
    }

    @Test
    void substitutionTargetsTakeTheValuesReadOnTheirPage(@TempDir File foDir) throws Exception
    {
        String lsLayout = "<Report><Header Height=\"5\">"
            + "<Field PositionX=\"0\" PositionY=\"0\" Value=\"$Grp.Name\" UseFirstRead=\"Yes\" DefaultValue=\"noFirst\"/>"
            + "<Field PositionX=\"0\" PositionY=\"1\" Value=\"$Grp.Name\" UseFirstRead=\"No\" DefaultValue=\"noLast\"/>"
            + "<Field PositionX=\"0\" PositionY=\"2\" Value=\"$Grp.Name\" UseFirstRead=\"No\" ClearAtPageEnd=\"No\" DefaultValue=\"noKept\"/>"
            + "<Field PositionX=\"0\" PositionY=\"3\" Value=\"$Row.Id\" UseFirstRead=\"Y\" IsFixedLength=\"Y\" ValueLength=\"4\" PadCharacter=\"*\" DefaultValue=\"noPad\"/>"
            + "<Field PositionX=\"0\" PositionY=\"4\" Value=\"$Row.Id\" UseFirstRead=\"N\" IsFixedLength=\"Y\" ValueLength=\"4\" DefaultValue=\"noCut\"/>"
            + "</Header>"
            + "<DataBand DataSource=\"Grp\" Height=\"1\"/><DataBand DataSource=\"Row\" Height=\"1\"/>"
            + "<DataBand DataSource=\"Brk\" Height=\"1\" PageBreak=\"Y\"/>"
            + "<Footer Height=\"1\"/></Report>";
        // Page 1 reads Grp Alpha with row R1, then Grp Bravo with row LONGROW; the Brk band then
        // starts page 2, where nothing more is read.
        String lsData = "<ReportData><Grp Name=\"Alpha\"><Row Id=\"R1\"/></Grp>"
            + "<Grp Name=\"Bravo\"><Row Id=\"LONGROW\"/></Grp><Brk/></ReportData>";

        try (PDDocument loDocument = Loader.loadPDF(ReportRun.runPdf(foDir, lsLayout, lsData)))
        {
            List<String> lvPages = ReportRun.pageTexts(loDocument);
            assertEquals(2, lvPages.size());
            // First read gives Alpha and last read Bravo. ValueLength 4 pads R1 with the
            // PadCharacter to R1** and cuts LONGROW to LONG.
            assertEquals(List.of("Alpha", "Bravo", "Bravo", "R1**", "LONG"), List.of(lvPages.get(0).trim().split("\\s+")));
            // nothing is read on page 2: the defaults, but for the value kept past the page end
            assertEquals(List.of("noFirst", "noLast", "Bravo", "noPad", "noCut"), List.of(lvPages.get(1).trim().split("\\s+")));
        }
    }

    @Test
    void alignmentUsesTheFontMetrics(@TempDir File foDir) throws Exception
    {
        String lsLayout = ReportRun.layout("<Page MarginTop=\"2\" MarginBottom=\"2\" MarginLeft=\"6\" MarginRight=\"2\"/>",
            "<DataBand DataSource=\"Row\" Height=\"2\" FontName=\"SansSerif\" FontStyle=\"1\" FontSize=\"12\">"
            + "<Field PositionX=\"90\" PositionY=\"0\" DataField=\"Amount\" Value=\"EUR\" Alignment=\"1\"/>"
            + "<Field PositionX=\"50\" PositionY=\"1\" DataField=\"Name\" Value=\"Name\" Alignment=\"2\"/></DataBand>");
        // The band font is SansSerif bold at 12, so the widths come from Helvetica-Bold's metrics.
        try (PDDocument loDocument = Loader.loadPDF(ReportRun.runPdf(foDir, lsLayout,
            "<ReportData><Row Amount=\"1,234.50\" Name=\"Wide Widget\"/></ReportData>")))
        {
            // With 5 points a column, right alignment ends at (90 + 6) * 5 = 480 and centring
            // falls on (50 + 6) * 5 = 280.
            ReportRun.Glyphs loGlyphs = new ReportRun.Glyphs(loDocument, 1);
            // right aligned: the text ends at column 90 past the left margin of 6, 480 points
            assertEquals(480, loGlyphs.right("EUR 1,234.50"), 1.0);
            // centred: the text is centred on column 50 past the margin, 280 points
            float lfCentre = (loGlyphs.left("Name Wide Widget") + loGlyphs.right("Name Wide Widget")) / 2;
            assertEquals(280, lfCentre, 1.0);
        }

        // PDFDocument measures a text in the standard fonts, at ten times the set size
        PDFDocument loPDFDocument = new PDFDocument();
        // setup registers the fonts, so it must run before setFont and stringWidth; the output is
        // thrown away.
        loPDFDocument.setup(new ByteArrayOutputStream());
        String[] laFamilies = {"SansSerif", "Serif", "Monospaced"};
        // width of "Wr" in thousandths, from the Adobe metrics of Helvetica, Times and Courier in
        // their four styles
        int[][] laWidths = {{1277, 1333, 1277, 1333}, {1277, 1444, 1222, 1278}, {1200, 1200, 1200, 1200}};
        for (int i = 0; i < laFamilies.length; i++)
        {
            for (int liStyle = 0; liStyle < 4; liStyle++)
            {
                loPDFDocument.setFont(new PDFFontDesc(laFamilies[i], liStyle, 10));
                // The expected width drops the fraction by integer division: Helvetica's 1277
                // becomes 127.
                assertEquals(laWidths[i][liStyle] / 10, loPDFDocument.stringWidth("Wr"), laFamilies[i] + liStyle);
            }
        }
    }

    @Test
    void aFontThatIsNotRegisteredStillDraws(@TempDir File foDir) throws Exception
    {
        // Arial is not one of the registered families, yet the header text is still expected to be
        // drawn and extracted.
        String lsLayout = "<Report><Header Height=\"1\" FontName=\"Arial\"><Text PositionX=\"0\" PositionY=\"0\" Value=\"Title\"/></Header>"
            + "<DataBand DataSource=\"Item\" Height=\"1\"/><Footer Height=\"1\"/></Report>";
        try (PDDocument loDocument = Loader.loadPDF(ReportRun.runPdf(foDir, lsLayout, "<ReportData><Item/></ReportData>")))
        {
            assertEquals("Title", ReportRun.pageTexts(loDocument).get(0).trim());
        }
    }

    @Test
    void failuresReachTheCaller(@TempDir File foDir) throws Exception
    {
        // no folder for the PDF, data that does not parse, and a unit with no band to lay it out in
        String lsLayout = ReportRun.layout("", "<DataBand DataSource=\"Item\" Height=\"1\"/>");
        String lsData = ReportRun.write(foDir, "data.xml", "<ReportData/>").getPath();
        String lsLayoutFile = ReportRun.write(foDir, "layout.xml", lsLayout).getPath();
        // The constructor alone throws here, before any runDriver call.
        assertThrows(Exception.class, () -> new XmlToPdfSAXDriver(lsData, lsLayoutFile, ReportRun.REPORT, "1", foDir.getPath(), "en"));
        // The data leaves Item unclosed, so it does not parse.
        assertThrows(Exception.class, () -> ReportRun.runPdf(foDir, lsLayout, "<ReportData><Item></ReportData>"));
        // The layout has no band for Item.
        assertThrows(Exception.class, () -> ReportRun.runPdf(foDir, ReportRun.layout("", ""), "<ReportData><Item/></ReportData>"));
    }

    @Test
    void outlineFieldsBecomeBookmarksThatOpenTheirPage(@TempDir File foDir) throws Exception
    {
        String lsLayout = ReportRun.layout("",
            "<DataBand DataSource=\"Grp\" Height=\"1\" PageBreak=\"Yes\"><Field PositionX=\"0\" PositionY=\"0\" DataField=\"Name\" OutlineField=\"Y\" OutlineTitle=\"Group\"/></DataBand>"
            + "<DataBand DataSource=\"Row\" Height=\"1\"><Field PositionX=\"0\" PositionY=\"0\" DataField=\"Id\" OutlineField=\"Yes\"/></DataBand>");
        // Alpha holds R1 twice; the Grp band's PageBreak puts Bravo on page 2.
        String lsData = "<ReportData><Grp Name=\"Alpha\"><Row Id=\"R1\"/><Row Id=\"R1\"/></Grp>"
            + "<Grp Name=\"Bravo\"><Row Id=\"R2\"/></Grp></ReportData>";
        File loPdf = ReportRun.runPdf(foDir, lsLayout, lsData);
        ReportRun.assertXrefWhole(Files.readAllBytes(loPdf.toPath()));
        try (PDDocument loDocument = Loader.loadPDF(loPdf))
        {
            List<String> lvEntries = new ArrayList<>();
            for (PDOutlineItem loItem : loDocument.getDocumentCatalog().getDocumentOutline().children())
            {
                PDPage loPage = ((PDPageDestination) loItem.getDestination()).getPage();
                // Each title is the OutlineTitle, or the DataField name when none is given, then a
                // colon and the value, as in "Id: R1".
                lvEntries.add(loItem.getTitle() + " @" + (loDocument.getPages().indexOf(loPage) + 1));
            }
            // the repeated R1 on one page gives one bookmark
            assertEquals(List.of("Group: Alpha @1", "Id: R1 @1", "Group: Bravo @2", "Id: R2 @2"), lvEntries);
        }
    }
}
