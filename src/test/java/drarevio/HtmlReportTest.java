package drarevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HTML report, run through XmlToHTMLSAXDriver.
 */
class HtmlReportTest
{
    /**
     * The pages are written in the platform's charset (ISO-8859-1 in the tests).
     */
    static String read(File foDir, String fsName) throws Exception
    {
        return new String(Files.readAllBytes(new File(foDir, fsName).toPath()), Charset.defaultCharset());
    }

    @Test
    void writesPagesStylesheetFramesAndIndex(@TempDir File foDir) throws Exception
    {
        // A4: 57 lines for the bands, so two 20-line items a page
        String lsLayout = ReportRun.layout("",
            "<DataBand DataSource=\"Item\" Height=\"20\"><Field PositionX=\"10\" PositionY=\"1\" DataField=\"Name\" Value=\"Item\" OutlineField=\"Y\" OutlineTitle=\"Item\"/></DataBand>");
        File loDir = ReportRun.runHtml(foDir, lsLayout,
            "<ReportData><Item Name=\"I1\"/><Item Name=\"I2 M\u00fcller\"/><Item Name=\"I3 &lt;new&gt; C:\\\"/></ReportData>");

        String lsCss = read(loDir, "Rpt.css");
        String[][] laPages = {{"I1", "I2 M\u00fcller"}, {"I3 &lt;new&gt; C:\\"}};
        for (int i = 0; i < laPages.length; i++)
        {
            String lsPage = read(loDir, "Rpt_" + (i + 1) + ".html");
            assertTrue(lsPage.contains("<link href=\"Rpt.css\""), "page links the stylesheet");
            assertTrue(lsPage.contains(">Page</SPAN>") && lsPage.contains(">" + (i + 1) + "</SPAN>"));
            for (int j = 0; j < laPages[i].length; j++)
            {
                Matcher loSpan = Pattern.compile("<SPAN CLASS=\"(pos\\d+)\">(?:<SPAN CLASS=\"font\\d+\">)?Item "
                    + Pattern.quote(laPages[i][j]) + "<").matcher(lsPage);
                assertTrue(loSpan.find(), laPages[i][j] + " on page " + (i + 1));
                // column 10 past the left margin of 4, at 8 pixels a column; line 1 of a band that
                // starts below the top margin of 2 and the header of 2, at 17 pixels a line
                int liTop = (2 + 2 + 20 * j + 1 - 1) * 17;
                assertTrue(lsCss.contains("." + loSpan.group(1) + "{position:absolute;white-space:pre;top:"
                    + liTop + "px;left:104px;}"), laPages[i][j] + " placed");
            }
        }
        assertTrue(!new File(loDir, "Rpt_3.html").exists());
        // the header band names only a family and size: the page font's plain style fills in
        assertTrue(lsCss.contains("{font-family:SansSerif;font-size:10px;}"), lsCss);

        String lsIndex = read(loDir, "Rpt_index.html");
        assertTrue(lsIndex.contains("gLastPage = 2;"));
        // a backslash at the end does not escape the closing quote
        assertTrue(lsIndex.contains("gsOutlineEntry[2] = 'Item: I3 &lt;new&gt; C:\\\\'; \ngiOutlinePage[2] = 2;"), lsIndex);
        assertTrue(lsIndex.contains("gsOutlineEntry[1] = 'Item: I2 M\u00fcller'; \ngiOutlinePage[1] = 1;"));
        assertTrue(read(loDir, "Rpt_navigation.html").contains("gLastPage = 2;"));
        assertTrue(read(loDir, "Rpt.html").contains("src=\"Rpt_1.html\""));
    }

    @Test
    void aUnitEndsWithTheElementThatOpenedIt(@TempDir File foDir) throws Exception
    {
        String lsLayout = ReportRun.layout("",
            "<DataBand DataSource=\"Part\" Height=\"1\"><Field PositionX=\"0\" PositionY=\"0\" DataField=\"Id\"/></DataBand>");
        String lsPage = read(ReportRun.runHtml(foDir, lsLayout,
            "<ReportData><Part Id=\"P1\"><Part Id=\"P2\"/></Part><Part Id=\"P3\"/></ReportData>"), "Rpt_1.html");
        assertTrue(lsPage.matches("(?s).*>P1<.*>P2<.*>P3<.*"), lsPage);
    }

    @Test
    void aMissingLayoutReachesTheCaller(@TempDir File foDir)
    {
        assertThrows(Exception.class, () -> new XmlToHTMLSAXDriver("data.xml", foDir + "/none.xml", ReportRun.REPORT, "1", foDir.getPath(), "en"));
    }

    @Test
    void convertSpecialCharsEscapesMarkupOnce() throws Exception
    {
        assertEquals("a&lt;b&gt; &amp;amp; &quot;q&quot; &#039;s&#039;", HTMLDoc.convertSpecialChars("a<b> &amp; \"q\" 's'"));
    }
}
