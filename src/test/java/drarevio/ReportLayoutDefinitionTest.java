package drarevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportLayoutDefinitionTest
{
    @Test
    void readsBandsFieldsAndSubstitutionTargets(@TempDir File foDir) throws Exception
    {
        String lsLayout = "<Report><Page Size=\"Letter\" Orientation=\"1\"/>"
            + "<Header Height=\"2\"><Field PositionX=\"0\" PositionY=\"0\" Value=\"$Grp.Name\"/></Header>"
            + "<DataBand DataSource=\"Grp\" Height=\"3\" OnEveryPage=\"y\" NoBreakAcrossPage=\" Yes \" PageBreak=\"no\">"
            + "<Text PositionX=\"10\" PositionY=\"1\" Value=\"A\"/><Text PositionX=\"+5\" Value=\"B\"/>"
            + "<Field PositionX=\"-3\" PositionY=\"+2\" DataField=\"Name\" Value=\"$Grp.Name\"/>"
            + "<Field PositionX=\"0\" DataField=\"Name\" Value=\"$Grp.Total\"/></DataBand>"
            + "<DataBand DataSource=\"Grp\" Type=\"Footer\" Height=\"4\" PageBreak=\"Y\"/>"
            + "<Footer Height=\"1\"/></Report>";
        ReportLayoutDefinition loLayout =
            new ReportLayoutDefinition(ReportRun.write(foDir, "layout.xml", lsLayout).getPath());

        assertEquals("letter", loLayout.msSize);
        assertEquals(1, loLayout.miOrientation);

        // "+n" and "-n" move from the previous position, a plain number is absolute
        ReportBandDefinition loBand = loLayout.getBandDefinition("Grp");
        ReportFieldDefinition loB = (ReportFieldDefinition) loBand.mvText.elementAt(1);
        ReportFieldDefinition loField = (ReportFieldDefinition) loBand.mvField.elementAt(0);
        assertEquals(15, loB.positionX);
        assertEquals(1, loB.positionY);
        assertEquals(12, loField.positionX);
        assertEquals(3, loField.positionY);

        // Yes or Y in any case sets a flag; anything else leaves it off
        assertTrue(loBand.OnEveryPage);
        assertTrue(loBand.noBreakAcrossPage);
        assertFalse(loBand.PageBreak);

        // the Footer type is keyed apart from the band of the same source
        assertEquals(3, loBand.height);
        assertEquals(4, loLayout.getBandDefinition("GrpFooter").height);
        assertTrue(loLayout.getBandDefinition("GrpFooter").PageBreak);

        // one substitution variable per Source.Field, however many fields name it
        assertEquals(2, loLayout.moReportSubsVarMap.size());
        assertTrue(loField.isSubstitutionTarget());
        assertEquals("Grp.Name", loField.getFieldIdentifier());
    }
}
