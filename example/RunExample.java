import drarevio.XmlToHTMLSAXDriver;
import drarevio.XmlToPdfSAXDriver;

import java.io.File;

/**
 * Does the application's part for drarevio: creates the output folders and runs both drivers on
 * the example layout and data, then prints where each wrote.
 */
public class RunExample
{
    public static void main(String[] faArgs) throws Exception
    {
        String lsData = "example/SalesData.xml";
        String lsLayout = "example/SalesLayout.xml";
        String lsOutput = "target/example";
        String lsReport = "Sales";

        File loPdfDir = new File(lsOutput + "/Reports/" + lsReport + "/Output_1/en_US/PDF");
        loPdfDir.mkdirs();
        new XmlToPdfSAXDriver(lsData, lsLayout, lsReport, "1", lsOutput, "en_US").runDriver();
        System.out.println("PDF:  " + new File(loPdfDir, lsReport + ".pdf").getAbsolutePath());

        File loHtmlDir = new File(lsOutput + "/Reports/" + lsReport + "/Output_1/en_US/Html");
        loHtmlDir.mkdirs();
        new XmlToHTMLSAXDriver(lsData, lsLayout, lsReport, "1", lsOutput, "en_US").runDriver();
        String[] laFiles = loHtmlDir.list();
        java.util.Arrays.sort(laFiles);
        for (int i = 0; i < laFiles.length; i++)
        {
            System.out.println("HTML: " + new File(loHtmlDir, laFiles[i]).getAbsolutePath());
        }
    }
}
