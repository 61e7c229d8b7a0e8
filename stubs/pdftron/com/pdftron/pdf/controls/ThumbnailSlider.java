// Stand-in for PDFTron's ThumbnailSlider: not the vendor's code; a plain container (its scrubber view comes from
// the layout). Without rendered thumbnails it never reports tracking or menu clicks.
package com.pdftron.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pdftron.pdf.PDFViewCtrl;

public class ThumbnailSlider extends FrameLayout {
    public interface OnThumbnailSliderTrackingListener {
        void onThumbSliderStartTrackingTouch();

        void onThumbSliderStopTrackingTouch(int pageNum);
    }

    public interface OnMenuItemClickedListener {
        void onMenuItemClicked(int menuItemPosition);
    }

    public ThumbnailSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPdfViewCtrl(PDFViewCtrl pdfViewCtrl) {
    }

    public void setThumbSliderListener(OnThumbnailSliderTrackingListener listener) {
    }

    public void setOnMenuItemClickedListener(OnMenuItemClickedListener listener) {
    }
}
