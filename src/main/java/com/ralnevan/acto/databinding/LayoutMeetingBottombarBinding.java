/*
 * Wraps an inflated bottom-bar layout whose root is a LinearLayout and holds thirteen required
 * child views: three ImageViews, five LinearLayouts and five TextViews. Both inflate overloads
 * lead into bind. bind looks up every child once, in a fixed order. It then either builds the
 * holder or throws, naming the first view it could not find. Callers read the public final fields
 * and reach the root through getRoot.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Every field is final and set once by the private constructor. The only way to get an instance is
 * through bind, after each child has passed its null check. The root stays private and is exposed
 * only through getRoot.
 */
public final class LayoutMeetingBottombarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView audioStatusImage;

    @NonNull
    public final LinearLayout btnAudio;

    @NonNull
    public final LinearLayout btnCamera;

    @NonNull
    public final LinearLayout btnPlist;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final LinearLayout moreActionImg;

    @NonNull
    public final ImageView shareStatusImage;

    @NonNull
    public final TextView textAudio;

    @NonNull
    public final TextView textMore;

    @NonNull
    public final TextView textPlist;

    @NonNull
    public final TextView textShare;

    @NonNull
    public final TextView textVideo;

    @NonNull
    public final ImageView videotatusImage;

    private LayoutMeetingBottombarBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioStatusImage,
            @NonNull LinearLayout btnAudio, @NonNull LinearLayout btnCamera, @NonNull LinearLayout btnPlist,
            @NonNull LinearLayout btnShare, @NonNull LinearLayout moreActionImg, @NonNull ImageView shareStatusImage,
            @NonNull TextView textAudio, @NonNull TextView textMore, @NonNull TextView textPlist,
            @NonNull TextView textShare, @NonNull TextView textVideo, @NonNull ImageView videotatusImage) {
        this.rootView = rootView;
        this.audioStatusImage = audioStatusImage;
        this.btnAudio = btnAudio;
        this.btnCamera = btnCamera;
        this.btnPlist = btnPlist;
        this.btnShare = btnShare;
        this.moreActionImg = moreActionImg;
        this.shareStatusImage = shareStatusImage;
        this.textAudio = textAudio;
        this.textMore = textMore;
        this.textPlist = textPlist;
        this.textShare = textShare;
        this.textVideo = textVideo;
        this.videotatusImage = videotatusImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMeetingBottombarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the inflater cannot turn the root's layout attributes into
        // layout params. The caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMeetingBottombarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always uses attach false, and parent is passed only so the root gets layout
        // params. Attaching happens by hand below, so bind sees the same root whether or not it
        // was attached.
        View root = inflater.inflate(R.layout.layout_meeting_bottombar, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMeetingBottombarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every failed lookup breaks out of this labeled block to one shared error path. id always
        // holds the id being searched for, so after a break it names the missing view. Only the
        // first missing view in this order is reported. For example, if btnAudio is present but
        // btnCamera and text_more are both absent, the break happens with id = R.id.btnCamera, and
        // only that name appears.
        missingId: {
            id = R.id.audioStatusImage;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when no view has the id. The result is typed by this assignment. A view
            // of another class under this id therefore fails here with ClassCastException, not at
            // the null check.
            ImageView audioStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (audioStatusImage == null) {
                break missingId;
            }

            id = R.id.btnAudio;
            LinearLayout btnAudio = ViewBindings.findChildViewById(rootView, id);
            if (btnAudio == null) {
                break missingId;
            }

            id = R.id.btnCamera;
            LinearLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnCamera == null) {
                break missingId;
            }

            id = R.id.btnPlist;
            LinearLayout btnPlist = ViewBindings.findChildViewById(rootView, id);
            if (btnPlist == null) {
                break missingId;
            }

            id = R.id.btnShare;
            LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.moreActionImg;
            LinearLayout moreActionImg = ViewBindings.findChildViewById(rootView, id);
            if (moreActionImg == null) {
                break missingId;
            }

            id = R.id.shareStatusImage;
            ImageView shareStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (shareStatusImage == null) {
                break missingId;
            }

            id = R.id.text_audio;
            TextView textAudio = ViewBindings.findChildViewById(rootView, id);
            if (textAudio == null) {
                break missingId;
            }

            id = R.id.text_more;
            TextView textMore = ViewBindings.findChildViewById(rootView, id);
            if (textMore == null) {
                break missingId;
            }

            id = R.id.text_plist;
            TextView textPlist = ViewBindings.findChildViewById(rootView, id);
            if (textPlist == null) {
                break missingId;
            }

            id = R.id.text_share;
            TextView textShare = ViewBindings.findChildViewById(rootView, id);
            if (textShare == null) {
                break missingId;
            }

            id = R.id.text_video;
            TextView textVideo = ViewBindings.findChildViewById(rootView, id);
            if (textVideo == null) {
                break missingId;
            }

            id = R.id.videotatusImage;
            ImageView videotatusImage = ViewBindings.findChildViewById(rootView, id);
            if (videotatusImage == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Any other root type throws
            // ClassCastException, but only after all thirteen lookups have succeeded.
            return new LayoutMeetingBottombarBinding((LinearLayout) rootView, audioStatusImage, btnAudio, btnCamera,
                    btnPlist, btnShare, moreActionImg, shareStatusImage, textAudio, textMore, textPlist, textShare,
                    textVideo, videotatusImage);
        }
        // Turns the numeric id into its resource name, such as "com.ralnevan.acto:id/btnAudio", for the
        // message. A missing view surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that is wrong or incomplete fails here at bind time. No binding is ever built
        // with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
