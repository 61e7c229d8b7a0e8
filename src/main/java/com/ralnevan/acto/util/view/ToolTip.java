/*
 * Shows CustomToolTip popups anchored to a view and remembers the last one shown. The static show
 * methods use a shared builder that only the constructor creates, so a ToolTip must be constructed
 * before either is called. dismissToolTip closes the remembered tooltip.
 */
package com.ralnevan.acto.util.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.tooltip.CustomToolTip;

public class ToolTip
{
  public static CustomToolTip shownToolTip;
  /**
   * Created by the constructor. Each new ToolTip instance replaces it.
   */
  public static CustomToolTip.Builder builder;
  
  public ToolTip(Context ctx)
  {
    builder = new CustomToolTip.Builder(ctx);
  }
  
  public static void showAnimationToolTipWithoutText(final Context ctx, View anchorView)
  {
    // shownToolTip is overwritten without dismissing the previous tooltip, so dismissToolTip
    // closes only the latest one.
    CustomToolTip toolTip = builder.anchorView(anchorView).modal(true).animated(true).backgroundColor(ctx.getResources().getColor(R.color.white)).showArrow(false).transparentOverlay(false).build();
    shownToolTip = toolTip;
    toolTip.show();
  }
  
  public static void showAnimationToolTip(final Context ctx, View anchorView, String eventName)
  {
    // Same modal, animated setup, but with text, top gravity and a white arrow.
    CustomToolTip toolTip = builder.anchorView(anchorView).modal(true).text(eventName).animated(true).gravity(Gravity.TOP).arrowColor(ctx.getResources().getColor(R.color.white)).backgroundColor(ctx.getResources().getColor(R.color.white)).transparentOverlay(false).build();
    shownToolTip = toolTip;
    toolTip.show();
  }
  
  public void dismissToolTip()
  {
    // Does nothing if no tooltip has been shown yet.
    if (shownToolTip != null) {
      shownToolTip.dismiss();
    }
  }
}
