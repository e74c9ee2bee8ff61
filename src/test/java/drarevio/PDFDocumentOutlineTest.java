/*
 * Builds a two-page PDF by hand through PDFDocument in the order the writer needs: setup,
 * startFile, then renderPage and addOutline for each page, then endFile. It reads the bytes back
 * with pdfbox to check the xref table, that each bookmark opens the page it was added for, and the
 * text of the second page.
 */
package drarevio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.jupiter.api.Test;

/**
 * A caller that builds the pages itself and bookmarks them with PDFDocument.addOutline.
 */
class PDFDocumentOutlineTest
{
    @Test
    void addOutlineBookmarksOpenTheirPages() throws Exception
    {
        ByteArrayOutputStream loOutput = new ByteArrayOutputStream();
        PDFDocument loPDFDocument = new PDFDocument();
        loPDFDocument.setup(loOutput);
        loPDFDocument.startFile();
        for (int i = 1; i <= 2; i++)
        {
            // The page is given the document as its PDFXRef, so it takes its object number here,
            // before it is rendered.
            PDFPage loPage = new PDFPage(loPDFDocument);
            loPage.miPageNum = i;
            loPage.setSize(new PDFSize(595, 842));
            loPage.setMargins(new PDFMargins(2, 2, 4, 2));
            PDFBand loBand = new PDFBand("Body");
            PDFText loText = new PDFText("Chapter text " + i);
            loText.setPosition(0, 0);
            loBand.addText(loText);
            loPage.addBand(loBand);
            loPDFDocument.renderPage(loPage, null);
            // The bookmark is added after its page is rendered, pointing at that page.
            loPDFDocument.addOutline(loPage, "Chapter " + i);
        }
        loPDFDocument.endFile();

        ReportRun.assertXrefWhole(loOutput.toByteArray());
        try (PDDocument loDocument = Loader.loadPDF(loOutput.toByteArray()))
        {
            List<String> lvEntries = new ArrayList<>();
            for (PDOutlineItem loItem : loDocument.getDocumentCatalog().getDocumentOutline().children())
            {
                // indexOf counts from 0, so adding 1 gives the page number as written in the
                // entries, such as "Chapter 2 @2".
                int liPage = loDocument.getPages().indexOf(((PDPageDestination) loItem.getDestination()).getPage()) + 1;
                lvEntries.add(loItem.getTitle() + " @" + liPage);
            }
            assertEquals(List.of("Chapter 1 @1", "Chapter 2 @2"), lvEntries);
            // Index 1 of pageTexts is the second page.
            assertEquals("Chapter text 2", ReportRun.pageTexts(loDocument).get(1).trim());
        }
    }
}
