// Stand-in for PDFTron's TextSearchResult: not the vendor's code; a match found on one page.
package com.pdftron.pdf;

public class TextSearchResult {
    private final int pageNum;

    public TextSearchResult(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }
}
