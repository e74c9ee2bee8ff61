/*
 * Writes a layout and a data file into a test folder, runs the PDF or HTML driver on them with
 * report name Rpt, output 1 and language en, and hands back where the output lands. The output
 * folder under Reports is made before the driver runs, because the path built here must match
 * where the driver writes. The rest reads a PDF back: text per page, each glyph's place on a page,
 * and a byte-level check that the xref table matches its objects.
 */
package drarevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

/**
 * Test helper: writes a layout and a data file, runs a driver on them as an application does
 * (creating the output folders first), and reads the result back.
 */
class ReportRun
{
    /**
     * Serves both as the driver's report argument and as the folder and file name under Reports.
     */
    static final String REPORT = "Rpt";

    /**
     * A layout with a two-line header ("Page n") and a one-line footer ("END").
     */
    static String layout(String fsPage, String fsBands)
    {
        // fsPage is expected to carry the Page element and fsBands the bands, which sit between
        // this header and footer; the page number is drawn 10 units right of "Page".
        return "<Report>" + fsPage
            + "<Header Height=\"2\" FontName=\"SansSerif\" FontSize=\"10\">"
            + "<Text PositionX=\"0\" PositionY=\"0\" Value=\"Page\"/><Text PositionX=\"+10\" Value=\"$PAGE_NO\"/></Header>"
            + fsBands
            + "<Footer Height=\"1\"><Text PositionX=\"0\" PositionY=\"0\" Value=\"END\"/></Footer></Report>";
    }

    static File write(File foDir, String fsName, String fsText) throws IOException
    {
        File loFile = new File(foDir, fsName);
        Files.write(loFile.toPath(), fsText.getBytes(StandardCharsets.UTF_8));
        return loFile;
    }

    static File runPdf(File foDir, String fsLayout, String fsData) throws Exception
    {
        File loLayout = write(foDir, "layout.xml", fsLayout);
        File loData = write(foDir, "data.xml", fsData);
        // The returned file is not checked to exist, so a missing PDF surfaces only when the
        // caller opens it.
        File loPdfDir = new File(foDir, "Reports/" + REPORT + "/Output_1/en/PDF");
        loPdfDir.mkdirs();
        new XmlToPdfSAXDriver(loData.getPath(), loLayout.getPath(), REPORT, "1", foDir.getPath(), "en").runDriver();
        return new File(loPdfDir, REPORT + ".pdf");
    }

    static File runHtml(File foDir, String fsLayout, String fsData) throws Exception
    {
        File loLayout = write(foDir, "layout.xml", fsLayout);
        File loData = write(foDir, "data.xml", fsData);
        File loHtmlDir = new File(foDir, "Reports/" + REPORT + "/Output_1/en/Html");
        loHtmlDir.mkdirs();
        new XmlToHTMLSAXDriver(loData.getPath(), loLayout.getPath(), REPORT, "1", foDir.getPath(), "en").runDriver();
        // The folder is returned rather than a file, leaving the caller to pick which HTML file to
        // read.
        return loHtmlDir;
    }

    /**
     * The text of each page, page 1 first.
     */
    static List<String> pageTexts(PDDocument foDocument) throws IOException
    {
        List<String> loTexts = new ArrayList<>();
        PDFTextStripper loStripper = new PDFTextStripper();
        // PDFTextStripper numbers pages from 1; setting start and end to the same page makes
        // getText return only that page.
        for (int i = 1; i <= foDocument.getNumberOfPages(); i++)
        {
            loStripper.setStartPage(i);
            loStripper.setEndPage(i);
            loTexts.add(loStripper.getText(foDocument));
        }
        return loTexts;
    }

    /**
     * The glyphs of one page in the order they are drawn, with their places in points from the
     * top left corner.
     */
    static class Glyphs extends PDFTextStripper
    {
        StringBuilder moText = new StringBuilder();
        List<TextPosition> mvGlyphs = new ArrayList<>();

        Glyphs(PDDocument foDocument, int fiPage) throws IOException
        {
            setStartPage(fiPage);
            setEndPage(fiPage);
            // getText is called only so that processTextPosition sees each glyph of the page; its
            // returned string is dropped.
            getText(foDocument);
        }

        protected void processTextPosition(TextPosition foGlyph)
        {
            moText.append(foGlyph.getUnicode());
            mvGlyphs.add(foGlyph);
        }

        float left(String fsText)
        {
            return mvGlyphs.get(index(fsText)).getXDirAdj();
        }

        float right(String fsText)
        {
            // The right edge is the last glyph's x plus its width, which assumes each character of
            // fsText was drawn as one glyph so moText and mvGlyphs share indexes.
            TextPosition loLast = mvGlyphs.get(index(fsText) + fsText.length() - 1);
            return loLast.getXDirAdj() + loLast.getWidthDirAdj();
        }

        float baseline(String fsText)
        {
            // YDirAdj counts down from the top, so a larger value is lower on the page.
            return mvGlyphs.get(index(fsText)).getYDirAdj();
        }

        int index(String fsText)
        {
            int liIndex = moText.indexOf(fsText);
            assertTrue(liIndex >= 0, "no " + fsText + " in " + moText);
            return liIndex;
        }
    }

    /**
     * Checks that the xref table lists every object number up to its size, each at the exact
     * offset of "n 0 obj".
     */
    static void assertXrefWhole(byte[] faPdf)
    {
        String lsPdf = new String(faPdf, StandardCharsets.ISO_8859_1);
        int liStart = lsPdf.lastIndexOf("startxref\n");
        // "startxref\n" is 10 characters, so the xref offset runs from liStart + 10 to the next
        // newline.
        int liXref = Integer.parseInt(lsPdf.substring(liStart + 10, lsPdf.indexOf('\n', liStart + 10)));
        assertTrue(lsPdf.startsWith("xref\n0 ", liXref));
        int liLineEnd = lsPdf.indexOf('\n', liXref + 5);
        // Skipping the 7 characters of "xref\n0 " leaves the entry count, which must also be the
        // trailer's Size.
        int liCount = Integer.parseInt(lsPdf.substring(liXref + 7, liLineEnd));
        assertTrue(lsPdf.contains("/Size " + liCount + "\n"), "trailer Size");
        for (int i = 1; i < liCount; i++)
        {
            // Each entry is exactly 20 bytes, ten-digit offset, space, five-digit generation,
            // space, "n", space, newline, so entry i starts at 20 * i past the header line; entry
            // 0 is the free-list head and is skipped.
            String lsEntry = lsPdf.substring(liLineEnd + 1 + 20 * i, liLineEnd + 1 + 20 * (i + 1));
            assertTrue(lsEntry.endsWith(" 00000 n \n"), "entry " + i + ": " + lsEntry);
            int liOffset = Integer.parseInt(lsEntry.substring(0, 10));
            assertTrue(lsPdf.startsWith(i + " 0 obj\n", liOffset), "object " + i + " at " + liOffset);
        }
        // The 7 bytes right after the last entry must spell "trailer", so the table holds no more
        // entries than its count.
        assertEquals("trailer", lsPdf.substring(liLineEnd + 1 + 20 * liCount, liLineEnd + 8 + 20 * liCount));
    }
}
