package ats.in.dolphinrfidLiveWebKLA1.andy.live.view.AssetTagPair;

import android.os.Environment;

import java.io.File;

/**
 * Holds where a photo taken for an asset is saved before it goes to the image server.
 */
public class UpdateMappingInfoTask {
    public static String captuedImageFilePathtoupload = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "DolphinATSLite" + File.separator + "capturedImage.png";
}
