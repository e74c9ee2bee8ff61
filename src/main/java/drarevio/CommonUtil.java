/*
 * Static helpers for stack-trace text, date and timestamp conversion, whole-file text reading and
 * writing, literal string replacement and space padding. Dates are shown and parsed as
 * day/month/year, and java.sql.Date and Timestamp use their yyyy-mm-dd text forms in between. The
 * methods keep no state and can be called in any order.
 */
package drarevio;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class CommonUtil
{
    
    public static String exceptionToString(Exception feException)
    {
        String lsResult = "";
        
        ByteArrayOutputStream loOutStream = new ByteArrayOutputStream();
        // The autoflush flag makes printStackTrace's println calls push the text into the byte
        // stream before toString reads it.
        PrintWriter loWriter = new PrintWriter(loOutStream, true);
        feException.printStackTrace(loWriter);
        lsResult = loOutStream.toString();
        
        return lsResult;
    }

    /**
     * Null gives an empty string, and SQL dates and timestamps use the day/month/year forms below;
     * any other value uses its toString.
     */
    public static String objectToString(Object foValue)
    {
        String lsValue = "";
        if(foValue == null)
        {
            lsValue = "";
        }
        else if(foValue instanceof java.sql.Date)
        {
            lsValue = dateToString((java.sql.Date) foValue);
        }
        else if(foValue instanceof java.sql.Timestamp)
        {
            lsValue = timestampToString((java.sql.Timestamp) foValue);
        }
        else
        {
            lsValue = foValue + "";
        }
        return lsValue;
    }

    /**
     * Reads day, month and year in that order, split on any of . - : / or space, and rebuilds them
     * for Date.valueOf; for example, 05/03/2021 becomes 2021-03-05.
     */
    public static java.sql.Date stringToDate(String fsText)
    {
        java.sql.Date loDate;
        String lsMonth = "";
        String lsDay = "";
        String lsYear = "";
        String lsText;

        if(fsText == null  ||  fsText.equals(""))
        {
            return null;
        }
        fsText = fsText.trim();
        StringTokenizer loStringTokenizer 
            = new StringTokenizer(fsText, ".-:/ ");
        try
        {
            lsDay = loStringTokenizer.nextToken();
            lsMonth = loStringTokenizer.nextToken();
            lsYear = loStringTokenizer.nextToken();
        }
        catch(NoSuchElementException feNoSuchElementException)
        {
        }
        lsText = lsYear + "-" + lsMonth + "-" + lsDay;
        loDate = java.sql.Date.valueOf(lsText);
        return loDate;
    }

    public static String dateToString(java.sql.Date foDate)
    {
        String lsDay = "";
        String lsMonth = "";
        String lsYear = "";
        if(foDate == null) return "";
        // Date.toString gives yyyy-mm-dd, which is reordered here, so 2021-03-05 becomes
        // 05/03/2021, the form stringToDate reads back.
        String lsText = foDate.toString();
        StringTokenizer loStringTokenizer 
            = new StringTokenizer(lsText, ".-/: ");
        try
        {
            lsYear = loStringTokenizer.nextToken();
            lsMonth = loStringTokenizer.nextToken();
            lsDay = loStringTokenizer.nextToken();
        }
        catch(NoSuchElementException feNoSuchElementException)
        {
        }
        lsText = lsDay + "/" + lsMonth + "/" + lsYear;
        return lsText;
    }

    public static java.sql.Timestamp stringToTimestamp(String fsText)
    {
        java.sql.Timestamp loTimestamp;
        
        String lsDay = "";
        String lsMonth = "";
        String lsYear = "";
        // Time parts default to 0, so date-only text such as 05/03/2021 is built as 2021-03-05
        // 0:0:0.
        String lsHour = "0";
        String lsMinute = "0";
        String lsSecond = "0";
        String lsText;
        
        if(fsText == null  ||  fsText.equals(""))
        {
            return null;
        }
        fsText = fsText.trim();
        StringTokenizer loStringTokenizer 
            = new StringTokenizer(fsText, ".-:/ ");
        try
        {
            lsDay = loStringTokenizer.nextToken();
            lsMonth = loStringTokenizer.nextToken();
            lsYear = loStringTokenizer.nextToken();
            lsHour = loStringTokenizer.nextToken();
            lsMinute = loStringTokenizer.nextToken();
            // Any seventh token, such as fractional seconds after a dot, is never read and is
            // dropped.
            lsSecond = loStringTokenizer.nextToken();
        }
        catch(NoSuchElementException feNoSuchElementException)
        {
        }
        lsText = lsYear + "-" + lsMonth + "-" + lsDay
                 + " " 
                 + lsHour + ":" + lsMinute + ":" + lsSecond; 
        loTimestamp = java.sql.Timestamp.valueOf(lsText);
        return loTimestamp;
    }

    public static String timestampToString(java.sql.Timestamp foTimestamp)
    {
        String lsMonth = "";
        String lsDay = "";
        String lsYear = "";
        String lsHour = "";
        String lsMinute = "";
        String lsSecond = "";
        String lsHHMISS = "";
        if(foTimestamp == null) return "";
        // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.f. The dot is a delimiter, so the fraction
        // is never read: 2021-03-05 14:30:00.0 becomes 05/03/2021 14:30:00.
        String lsText = foTimestamp.toString();
        StringTokenizer loStringTokenizer 
              = new StringTokenizer(lsText, ".-/: ");
        try
        {
                lsYear = loStringTokenizer.nextToken();
                lsMonth = loStringTokenizer.nextToken();
                lsDay = loStringTokenizer.nextToken();
                lsHour = loStringTokenizer.nextToken();
                lsMinute = loStringTokenizer.nextToken();
                lsSecond = loStringTokenizer.nextToken();
        }
        catch(NoSuchElementException feNoSuchElementException)
        {
        }
        lsHHMISS = lsHour + ":" + lsMinute + ":" + lsSecond;
        // An exact midnight prints the date alone, matching what stringToTimestamp assumes when no
        // time is given.
        if(lsHHMISS.equals("00:00:00"))
            return lsDay + "/" + lsMonth + "/" + lsYear; 
        else
            return lsDay + "/" + lsMonth + "/" + lsYear 
                + " " 
                + lsHHMISS;
    }

    /**
     * Reads line by line with the platform default charset. Every line, the last included, ends in
     * \r\n whatever line ends the file had.
     */
    public static String readFileToString(String fsFileName) throws Exception
    {
        FileReader loFileReader = null;
        BufferedReader loBufferedReader = null;
        String lsLine = null;
        StringBuffer lsData = new StringBuffer("");
        loFileReader = new FileReader(fsFileName);
        loBufferedReader = new BufferedReader(loFileReader);
        while(true)
        {
            lsLine = loBufferedReader.readLine();
            if(lsLine == null) break;
            lsData.append(lsLine + "\r\n");
        }
        loBufferedReader.close();
        return lsData.toString();
    }

    /**
     * Same as readFileToString, but each line ends in \n.
     */
    public static String readFileToString1(String fsFileName) throws Exception
    {
        FileReader loFileReader = null;
        BufferedReader loBufferedReader = null;
        String lsLine = null;
        StringBuffer lsData = new StringBuffer("");
        loFileReader = new FileReader(new File(fsFileName));
        loBufferedReader = new BufferedReader(loFileReader);
        while(true)
        {
            lsLine = loBufferedReader.readLine();
            if(lsLine == null) break;
            lsData.append(lsLine + "\n");
        }
        loBufferedReader.close();
        return lsData.toString();
    }

    /**
     * Creates or overwrites the file with the platform default charset.
     */
    public static void writeStringToFile(String fsFileName, String fsData) throws Exception
    {
        FileWriter loFileWriter = new FileWriter(fsFileName);
        loFileWriter.write(fsData);
        loFileWriter.close();
    }

    public static void writeStringToFile1(String fsFileName, String fsData) throws Exception
    {
        FileWriter loFileWriter = new FileWriter(new File(fsFileName));
        loFileWriter.write(fsData);
        loFileWriter.close();
    }
    
    /**
     * Replaces every occurrence from left to right. The search resumes after each match, so
     * matches never overlap and inserted text is never rescanned: replace("aaa", "aa", "b") takes
     * the match at 0 and leaves "a", giving "ba".
     */
    public static String replace(String fsMain, String fsReplace,
                String fsReplaceBy)
    {
        int liPos;
        String lsIn = fsMain;
        String lsOut = "";
        for(liPos = lsIn.indexOf(fsReplace);
                liPos >= 0;
                liPos = lsIn.indexOf(fsReplace))
        {
             lsOut = lsOut
                         + lsIn.substring(0, liPos)
                         + fsReplaceBy;

             lsIn = lsIn.substring(liPos + fsReplace.length());
        }
        lsOut = lsOut + lsIn;
        return lsOut;
    }

    public static String getEmptyString(int fiLength)
    {
        StringBuffer loBuffer = new StringBuffer();

        // Above 15, the padding ends in a newline that takes the place of the last space, so the
        // length stays fiLength; 20 gives 19 spaces and \n. A length of zero or less gives an
        // empty string.
        if(fiLength > 15)
        {
            for (int i= 0; i< fiLength-1; i++)
            {
                loBuffer.append(" ");
            }
            loBuffer.append("\n");
        }
        else
        {
            for (int i=0; i< fiLength; i++)
            {
                loBuffer.append(" ");
            }
        }
        return new String(loBuffer);
    }
}
