package ats.com.pudgane.manish;

import android.content.Context;

/**
 * Replacement for an outside image loading library that is not available here. The tag pair list
 * only constructs it; nothing loads images through it.
 */
public class ImageLoader {
    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }
}
