/*
 * Holds process-wide Picasso state and helpers that load a URL into an image view, with optional
 * center crop or a rounded top-corners transformation. initializeInstance must run first; it
 * builds both Picasso instances over the given OkHttp client and the rounding transformation, and
 * the load helpers depend on them being non-null. Each load goes through getInstance, which also
 * records the target view's id in the shared idForKey field.
 */
package com.ralnevan.acto.util.view.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.touchgallery.TouchImageView;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class ImageLoader {

    /**
     * Both instances are static, so they live as long as the process and share the one context set
     * at initialization.
     */
    public static Picasso instance;

    public static Picasso instanceForToday;

    public static Context mContext;

    public static ArrayList<Bitmap> loginImage = new ArrayList<>();

    public static Transformation mTopRoundedTransformation;

    public static int idForKey;

    public static final int NONE = 0;

    public static final int INSIDE = 1;

    public static final int CROP = 2;

    public static final int FIT_INSIDE = 3;

    public static final int FIT_CROP = 4;


    public static void initializeInstance(Context context, OkHttpClient okHttpClient, boolean enableLogging) {

        mContext = context;

        instance = new Picasso.Builder(mContext)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .build();

        instanceForToday = new Picasso.Builder(mContext)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .build();

        // The radius is a dimension resource converted to whole pixels.
        mTopRoundedTransformation = createTopRoundedTransformation(
                mContext.getResources().getDimensionPixelSize(R.dimen.corner_radius));

    }

    private static Transformation createTopRoundedTransformation(final int radius) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // A new ARGB bitmap gives the rounded corners transparent pixels.
                Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
                // Painting the lower half again as a plain rectangle squares off the bottom
                // corners, so only the top two stay rounded; a 200 by 100 bitmap gets a square
                // fill from y 50 to 100.
                canvas.drawRect(0, source.getHeight() / 2f, source.getWidth(), source.getHeight(), paint);
                // Picasso expects a transformation that returns a new bitmap to recycle the
                // source.
                source.recycle();
                return output;
            }

            @Override
            public String key() {
                // Picasso caches results under this key, so a radius of 12 gives "topRounded(12)"
                // and different radii never share a cached image.
                return "topRounded(" + radius + ")";
            }
        };
    }

    public static Picasso getInstance() {

        // This overload resets the recorded id to 0.
        idForKey = 0;

        return instance;

    }

    public static Picasso getInstance(int idForKey) {

        ImageLoader.idForKey = idForKey;

        return instance;

    }

    public static void loadImageInto(String url, ImageView imageView) {

        // fit() waits until the view is measured and resizes to its bounds before center-cropping.
        ImageLoader.getInstance(imageView.getId()).load(url).fit().centerCrop().into(imageView);

    }


    public static void loadImageInto(String url, ImageView imageView, View view) {

        ImageLoader.getInstance(imageView.getId()).load(url).fit().centerCrop().into(imageView);
        // The extra view is hidden right after the request is queued, not when the image arrives.
        view.setVisibility(View.GONE);

    }

    public static void loadImageIntoNoCrop(String url, ImageView imageView, View view) {

        // Without fit() the image loads at its own size.
        ImageLoader.getInstance(imageView.getId()).load(url).into(imageView);
        view.setVisibility(View.GONE);

    }


    public static void loadImageInto(String url, TouchImageView imageView, View view) {
        ImageLoader.getInstance(imageView.getId()).load(url).into(imageView);
    }


    public static void loadImageRoundedCorners(String url, ImageView mImageAttachment, ProgressBar progressBar) {

        try {
            // An IllegalArgumentException from building the request, such as Picasso's refusal of
            // a blank path, is swallowed, so nothing is loaded.
            ImageLoader.getInstance(mImageAttachment.getId()).load(url).fit().centerCrop().transform(mTopRoundedTransformation).into(mImageAttachment);
        }catch (IllegalArgumentException ignored){


        }

    }





}
