package drarevio;

/**
 * The <B>PDFMargins</B> Represents a set of four margins for a <I>PDFPage</I>.
 *
 */
public class PDFMargins {

	/**
	 * Top margin.
	 */
	public int top;

	/**
	 * Bottom margin.
	 */
	public int bottom;

	/**
	 * Left margin.
	 */
	public int left;

	/**
	 * Right margin.
	 */
	public int right;

	/**
	 * Defualt top margin.
	 */
	private int defaultTop = 2;
	
	/**
	 * Defualt bottom margin.
	 */
	private int defaultBottom = 2;
	
	/**
	 * Defualt left margin.
	 */
	private int defaultLeft = 4;
	
	/**
	 * Defualt right margin.
	 */
	private int defaultRight = 2;
	
	
	
	/**
	 * Creates a set of margins with no margins (0 in all positions)
	 */
	public PDFMargins() {
	}

	/**
	 * Creates a set of margins with specified top, bottom, left, and right margins
	 *
	 * @param top_margin - top margin
	 * @param bottom_margin - bottom margin
	 * @param left_margin - left margin
	 * @param right_margin - right margin
	 */
	public PDFMargins(int top_margin, int bottom_margin, int left_margin, int right_margin ) {
		top = top_margin;
		bottom = bottom_margin;
		left = left_margin;
		right = right_margin;
	}

	/**
	 * Creates a set of margins with specified top, bottom, left, and right
	 * margins. Will generate the default margins, is the set isn't valid
	 *
	 * @param fsTop - top margin
	 * @param fsBottom - bottom margin
	 * @param fsLeft - left margin
	 * @param fsRight - right margin
	 */
	public PDFMargins(String fsTop, String fsBottom, String fsLeft, String fsRight) {
		// Any unparsable or negative value replaces all four margins with the defaults 2, 2, 4, 2,
		// even the ones that parsed: ("5", "x", "3", "3") gives 2, 2, 4, 2.
		try{

			this.top = Integer.parseInt(fsTop);
			this.bottom = Integer.parseInt(fsBottom);
			this.left = Integer.parseInt(fsLeft);
			this.right = Integer.parseInt(fsRight);

			if (this.top <0 || 
			  this.bottom <0 | 
	                  this.left <0 | 
			  this.right <0){
				  throw new Exception ("Invalid margins specified: cannot be less negative");
	 	        }
		}catch(Exception loExp){
			this.top = defaultTop;
			this.bottom = defaultBottom;
			this.left = defaultLeft ;
			this.right = defaultRight;
		}
	}

	/**
	 * Creates new margins using an existing set of margins.
	 *
	 * @param foPDFMargins - the existing set of margins
	 */
	public PDFMargins(PDFMargins foPDFMargins) {
		// A null source leaves all margins at 0.
		if (foPDFMargins != null) {
			this.top = foPDFMargins.top;
			this.bottom = foPDFMargins.bottom;
			this.left = foPDFMargins.left;
			this.right = foPDFMargins.right;
		}
	}

	/**
	 * Adjust the margins by a specified factor.
	 * 
	 * @param factor - scaling factor
	 */
	public void scaleBy(double factor) {
		// Each result is cut to an int: 3 scaled by 1.5 becomes 4.
		top *= factor;
		bottom *= factor;
		left *= factor;
		right *= factor;
	}

}
