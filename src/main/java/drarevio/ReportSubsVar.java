package drarevio;

import java.util.ArrayList;

/**
 * Class used to track the substitution value of PDF reports
 * and determine what value to substitute for the fields.
 *
 * A field can define whether the first substitution of a field
 * is used on every occurrence or the last substitution of a field.
 */
public class ReportSubsVar
{

  /**
   * The first value read
  */
  private String msFirstValue = null;

  /**
   * The last value read
  */
  private String msCurrentValue = null;

  private ArrayList moPdfTextLst = new ArrayList();
  private String msDataSource = null;
  private String msDataField = null;
  private String msIdenStr = null;

   /**
    * Used to keep track of historical first and last read values when
    * there is no clearing done and 'stacking' of values are
    * required.
   */

  private String msHistoricalFirstValue = null;
  /**
   * These survive reset(). The field definition uses them when it is not cleared at page end.
   */
  private String msHistoricalLastValue = null;

  public ReportSubsVar(String fsDataSource,String fsDataField)
  {
    setDataSource(fsDataSource);
    setDataField(fsDataField);
    msIdenStr = getDataSource() + "." + getDataField();
  }

  /**
   * Returns the first read value
   * @return String
   */
  public String getFirstReadValue()
  {
     return msFirstValue;
  }

  /**
   * Returns the last read value
   * @return String
   */
  public String getCurrentReadValue()
  {
     return msCurrentValue;
  }

  /**
   * Method used to clear the first and current values and the
   * registered PDFText objects.
   */
  public void reset()
  {
     msFirstValue = null;
     msCurrentValue = null;
     // Registered PDFText objects are dropped, so they must be registered again before the next
     // substitution.
     moPdfTextLst.clear();
  }

  /**
   * Method to register the PDFText objects in anticipation of value substitution
   * @param foTextObj PDFText
   */
  public void addRenderingObject(PDFText foTextObj)
  {
     moPdfTextLst.add(foTextObj);
  }

  /**
   * Method used to perform substitution, using either the getFirstReadValue or
   * getCurrentReadValue values, depending on whether the field is set for
   * "useFirstRead" or not.
   */
  public void doValueSubstitution()
  {
    if( (moPdfTextLst == null) || (moPdfTextLst.isEmpty()))
    {
      //No values defined to substitute
      return;
    }

    for(int liIndex=0;liIndex<moPdfTextLst.size();liIndex++)
    {
      PDFText loPdfText = (PDFText)moPdfTextLst.get(liIndex);
      ReportFieldDefinition loFieldDef = loPdfText.getFieldDefinition();

      // The decision is made per PDFText, because each one carries its own field definition.
      boolean lboolUseHistoricalVals = !(loFieldDef.isClearReadValueAtPageEnd());

      // With nothing read since the last reset, a field that is cleared at page end shows its
      // default value. A field that keeps values also shows the default when no value was ever
      // read.
      if( (getFirstReadValue() == null) && (getCurrentReadValue() == null))
      {
        //See if historical values are to be used
        if(lboolUseHistoricalVals == false)
        {
          //The values are not to be used, so just use the substitution value
          //that is configured.
          loPdfText.setValue(loFieldDef.getDefaultValue());
          continue;
        }
        else
        {
          //Check that there are some historical values
          if( (msHistoricalFirstValue == null) && (msHistoricalLastValue == null))
          {
            loPdfText.setValue(loFieldDef.getDefaultValue());
            continue;
          }
        }
      }

      String lsFieldValue = null;
      if(loFieldDef.useFirstRead())
      {
        // A field that keeps values always reads the historical values, even when current values
        // exist.
        if(lboolUseHistoricalVals)
        {
          lsFieldValue = msHistoricalFirstValue;
        }
        else
        {
          lsFieldValue = getFirstReadValue();
        }
      }
      else
      {
        if(lboolUseHistoricalVals)
        {
          lsFieldValue = msHistoricalLastValue;
        }
        else
        {
          lsFieldValue = getCurrentReadValue();
        }
      }

      if(lsFieldValue == null)
      {
        loPdfText.setValue(loFieldDef.getDefaultValue());
      }
      else
      {
        //If we have a fixed length field then substitute the value
        if( (loFieldDef.isFixedLengthField() == true) &&
            (loFieldDef.getFixedLengthValue() > 0) )
        {
          int liReqLength = loFieldDef.getFixedLengthValue();
          int liCurrFieldLength = lsFieldValue.length();

          // Example with length 5 and pad "0": "42" becomes "42000" because padding is appended on
          // the right. "ABCDEFG" becomes "ABCDE". A length of 0 or less disables this and the
          // value is used as read.
          if(liCurrFieldLength == liReqLength)
          {
            loPdfText.setValue(lsFieldValue);
          }
          else if(liCurrFieldLength <= liReqLength)
          {
            int liNumOfPadCharacters = liReqLength - liCurrFieldLength;
            StringBuffer loValueBuf = new StringBuffer(lsFieldValue);
            for(int liDiffIndex=0;liDiffIndex<liNumOfPadCharacters;liDiffIndex++)
            {
              loValueBuf.append(loFieldDef.getPadCharacter());
            }
            loPdfText.setValue(loValueBuf.toString());
          }//end else if
          else
          {
            //Too big, so return a substring based on the length
            lsFieldValue = lsFieldValue.substring(0,liReqLength);
            loPdfText.setValue(lsFieldValue);
          }

        }
       else
       {
         loPdfText.setValue(lsFieldValue);
       }
      }
    } //end for
  }



   /**
   * @return String
   */
  public String getDataField()
  {
    return msDataField;
  }

  /**
  * @return String
  */
  public String getDataSource()
  {
    return msDataSource;
  }

  /**
   * @param fsDataField String
   */
  public void setDataField(String
                           fsDataField)
  {
    this.msDataField = fsDataField;
  }

  /**
   * @param fsDataSource String
   */
  public void setDataSource(String
                            fsDataSource)
  {
    this.msDataSource = fsDataSource;
  }

  /**
   * Identifier string used to identify substitution variable, during error
   * handling
   * @return String
   */
  public String getIdentifierString()
  {
    return msIdenStr;
  }

  /**
   * Method to store the first value read from the first read
   * and update the current value.
   * @param fsValue String
   */
  public void updateValue(String fsValue)
  {
    // The first value is taken only once per reset cycle. The historical first value is
    // overwritten by the first read after each reset. The historical last value always tracks the
    // latest read.
    if(getFirstReadValue() == null)
    {
      this.msFirstValue = fsValue;

      /*
       * Keep track of the first and last values, even
       * when then are reset, so that we can make
       * decisions if there is no clearing required.
       */
      this.msHistoricalFirstValue = fsValue;
    }
    this.msCurrentValue = fsValue;
    this.msHistoricalLastValue = fsValue;
  }
}
