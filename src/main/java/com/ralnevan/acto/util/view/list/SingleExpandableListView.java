/*
 * Turns a non-scrolling list into a collapsible section that opens and closes when an indicator
 * view is tapped. The list's tag holds the open or closed state. Each tap flips the tag and swaps
 * the indicator image. It then either grows the list to the summed height of all adapter rows or
 * shrinks it back to the indicator's height. setup must run before any tap, because the click
 * handler reads the indicator image and resource ids that setup stores, and the tag must already
 * hold one of the two state constants.
 */
package com.ralnevan.acto.util.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Expandable View as a List View
 * to use set the Tag of the list to CHECKLIST_CLOSED
 */
public class SingleExpandableListView extends NonScrollingListView {

  /**
   * Bottom margin, in pixels, that the layout listener puts on the list's parent.
   */
  private int mDetailPadding;

  public static final String CHECKLIST_CLOSED = "closed";
  public static final String CHECKLIST_OPEN = "open";

  private View indicatorView;
  private ImageView indicatorImage;
  private int rOpenImg;
  private int rCloseImg;
  /**
   * Once attached to a ViewTreeObserver, it fixes both the list and its parent at the list's
   * current height, then detaches itself.
   */
  public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
  public SingleExpandableListView thisList;

  public SingleExpandableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setup(View indicatorView, ImageView indicatorImage, int rOpenImg, int rCloseImg, int mDetailPadding) {

    thisList = this;

    this.indicatorView = indicatorView;
    this.indicatorImage = indicatorImage;
    this.rOpenImg = rOpenImg;
    this.rCloseImg = rCloseImg;
    this.mDetailPadding = mDetailPadding;

    // Each tap on the indicator toggles this list between open and closed.
    indicatorView.setOnClickListener(v -> onClickOpenList(SingleExpandableListView.this, indicatorView));

    onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ViewGroup.LayoutParams llp = thisList.getLayoutParams();
        ViewGroup.LayoutParams plp = ((ViewGroup) thisList.getParent()).getLayoutParams();

        llp.height = thisList.getHeight();
        plp.height = llp.height;
        // This cast requires the parent's own layout params to be margin params.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) plp;
        p.setMargins(0, 0, 0, mDetailPadding);

        thisList.setLayoutParams(llp);
        ((ViewGroup) thisList.getParent()).setLayoutParams(plp);
        // Removed after the first run so that later layout passes don't reset the heights.
        thisList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    };
  }

  public void onClickOpenList(ListView listView, View view) {
    // Any tag other than CHECKLIST_CLOSED is treated as open, so that case takes the closing
    // branch; a null tag throws here.
    if (listView.getTag().equals(CHECKLIST_CLOSED)) {
      // CLOSED WE WILL OPEN
      listView.setTag(CHECKLIST_OPEN);
      indicatorImage.setImageResource(rOpenImg);

      ViewGroup.LayoutParams llp = listView.getLayoutParams();
      ViewGroup.LayoutParams plp = ((ViewGroup) listView.getParent()).getLayoutParams();

      ListAdapter listAdapter = listView.getAdapter();
      // Rows are measured at the list's current measured width with unbounded height, so each row
      // reports its full wrapped height.
      int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);

      int totalHeight = 0;
      for (int i = 0; i < listAdapter.getCount(); i++) {
        View listItem = listAdapter.getView(i, null, listView);
        listItem.measure(desiredWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        totalHeight += listItem.getMeasuredHeight();
      }

      // Example: three rows of 40 px, 8 px of top and bottom padding and 2 px dividers give 120 +
      // 16 + 2 × 2 = 140.
      llp.height = totalHeight + listView.getPaddingBottom() + listView.getPaddingTop() + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
      plp.height = llp.height;
      listView.setLayoutParams(llp);
    } else {
      listView.setTag(CHECKLIST_CLOSED);
      indicatorImage.setImageResource(rCloseImg);

      ViewGroup.LayoutParams llp = listView.getLayoutParams();
      ViewGroup.LayoutParams plp = ((ViewGroup) listView.getParent()).getLayoutParams();

      // The collapsed height equals the height of the tapped indicator view.
      llp.height = view.getHeight();
      plp.height = llp.height;
      listView.setLayoutParams(llp);
    }
    // The parent's params are edited in place but not set again; this request triggers the new
    // layout pass.
    listView.requestLayout();
  }
}
