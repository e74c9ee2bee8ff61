package drarevio;

public class PDFCatalog extends PDFObject 
    {
        //store the content
        //Contains References to other Objects defining the Document
        PDFAttributeSet moAttributes = new PDFAttributeSet();
        
        // constructor
        public PDFCatalog(PDFXRef foPDFXRef)
                {
                    super(foPDFXRef);
                    
                    // The attribute set becomes this object's value. PageMode defaults to
                    // UseOutlines until setPageMode replaces that key.
                    setValue(moAttributes);
                    moAttributes.setValue("Type", new PDFName("Catalog"));
                    // doc should be shown with its outlines
                    moAttributes.setValue("PageMode", new PDFName("UseOutlines"));
                }

            /* The /Pages attribute identifies top level dictionary of page tree. */
            //store a reference to the pages.
            public PDFCatalog setPages(PDFPages pages) 
            {
                // This stores an indirect reference to the pages object, not a copy of it. Calling
                // it again replaces the reference.
                moAttributes.setValue("Pages", new PDFObjectRef(pages));
                return this;
            }

            /* PDF offers the means to present a document's outline onscreen as list of
                bookmarks. */
            //store a reference to the outlines.
            public PDFCatalog setOutlines(PDFObject outlines) 
            {
                moAttributes.setValue("Outlines", new PDFObjectRef(outlines));
                return this;
            }

            /* Mode to set when document is displayed. */
            public PDFCatalog setPageMode(String pageMode) 
            {
                //specify page mode.
                moAttributes.setValue("PageMode", new PDFName(pageMode));
                return this;
            }
	} // PDFCatalog
