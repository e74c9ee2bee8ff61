package drarevio;

public class PDFFontDef {
	  String name;
	  int style;
	  String pdfName;
	  String msMetricsFontName;

	  PDFFontMetric metrics;
	  PDFFont fontObject;

	  /**
	   * Construct a PDFFont record.
	   *
	   * @param name The name of the font.
	   * @param style The style of the font.
	   * @param pdfName The PDF base font name.
	   * @param fsMetricsFontName The name of the font metrics.
	   */
	  public PDFFontDef (String name, int style, String pdfName, String fsMetricsFontName) {
	    this.name = name;
	    this.style = style;
	    this.pdfName = pdfName;
	    
	    this.msMetricsFontName = fsMetricsFontName;
	  }

	  /**
	   * Initialize the font's metrics.
	   */
	  protected void initMetrics() throws Exception {
	    metrics = new PDFFontMetric(msMetricsFontName);
	  }

	  int getAscent(int desiredPointSize) throws Exception{
	    // Metrics are loaded on first use and kept.
	    if(this.metrics == null){        initMetrics();      }

	    // Cap height is in thousandths of the point size. Integer division cuts 700 at size 12
	    // down to 8.
	    return (this.metrics.capHeight * desiredPointSize / 1000 );
	  }

	  public boolean isMatch(PDFFontDesc font){
	    return (name.equals(font.getName()) &&
	      style == font.getStyle());
	   }

	  public int stringWidth(String s, int desiredPointSize) throws Exception{
	    int width=0;

	    if(this.metrics == null){        initMetrics();      }
	    for (int i = 0; i < s.length(); i++){
	      width += metrics.charWidth(s.charAt(i), desiredPointSize);
	    }
	    // Widths are summed before dividing by 1000, so rounding happens once per string, not once
	    // per character.
	    return width/1000;
	  }

	public int charWidth(char ch, int desiredPointSize) throws Exception {
		if (this.metrics == null) {
			initMetrics();
		}

		return metrics.charWidth(ch, desiredPointSize) / 1000;
	}

}
