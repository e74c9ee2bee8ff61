/*
 * Checks CommonUtil's static helpers against fixed inputs. It covers day-first date and timestamp
 * parsing and formatting, overwriting a file and the different line ends of its two readers, and
 * the text helpers for replacement, space padding and stack traces. The tests share no state, so
 * they can run in any order.
 */
package drarevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommonUtilTest
{
    @Test
    void datesAndTimestampsAreDayFirstText()
    {
        // "05.03.2024" is read day first: the expected java.sql.Date text is 2024-03-05, and
        // formatting gives the day first again, with slashes.
        java.sql.Date loDate = CommonUtil.stringToDate("05.03.2024");
        assertEquals("2024-03-05", loDate.toString());
        assertEquals("05/03/2024", CommonUtil.dateToString(loDate));
        assertEquals("05/03/2024", CommonUtil.objectToString(loDate));
        // An empty string gives null rather than a date.
        assertNull(CommonUtil.stringToDate(""));

        Timestamp loTimestamp = CommonUtil.stringToTimestamp("05/03/2024 13:04:05");
        assertEquals("2024-03-05 13:04:05.0", loTimestamp.toString());
        assertEquals("05/03/2024 13:04:05", CommonUtil.objectToString(loTimestamp));
        // midnight is shown as the date alone, and a date alone reads back as midnight
        Timestamp loMidnight = CommonUtil.stringToTimestamp("05-03-2024");
        assertEquals("2024-03-05 00:00:00.0", loMidnight.toString());
        assertEquals("05/03/2024", CommonUtil.timestampToString(loMidnight));
        // null formats as the empty string, not "null".
        assertEquals("", CommonUtil.objectToString(null));
    }

    @Test
    void filesAreReadWithTheirLineEndsAndOverwritten(@TempDir File foDir) throws Exception
    {
        String lsFile = new File(foDir, "text.txt").getPath();
        // Writing the longer text first shows that the second write replaces the whole file rather
        // than leaving the old tail behind.
        CommonUtil.writeStringToFile(lsFile, "a much longer first text");
        CommonUtil.writeStringToFile(lsFile, "one\ntwo");
        assertEquals("one\ntwo", new String(Files.readAllBytes(new File(lsFile).toPath())));
        // readFileToString ends every line, the last one included, with CR LF, and
        // readFileToString1 with LF alone, so "one\ntwo" gains a final line end from both.
        assertEquals("one\r\ntwo\r\n", CommonUtil.readFileToString(lsFile));
        assertEquals("one\ntwo\n", CommonUtil.readFileToString1(lsFile));
    }

    @Test
    void textHelpers()
    {
        // Replacement does not rescan its own output: each of the three "a" becomes "aa", giving
        // six rather than growing without end.
        assertEquals("aaaaaa", CommonUtil.replace("aaa", "a", "aa"));
        assertEquals("x&#60;y&#60;", CommonUtil.replace("x<y<", "<", "&#60;"));
        assertEquals("   ", CommonUtil.getEmptyString(3));
        assertEquals("               ", CommonUtil.getEmptyString(15));
        // Asked for 16 spaces, getEmptyString gives 15 spaces and a newline; -1 gives the empty
        // string.
        assertEquals("               \n", CommonUtil.getEmptyString(16));
        assertEquals("", CommonUtil.getEmptyString(-1));
        String lsTrace = CommonUtil.exceptionToString(new Exception("outer", new IllegalStateException("inner")));
        assertTrue(lsTrace.startsWith("java.lang.Exception: outer"));
        assertTrue(lsTrace.contains("Caused by: java.lang.IllegalStateException: inner"));
    }
}
