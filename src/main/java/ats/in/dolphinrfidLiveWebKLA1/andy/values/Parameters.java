package ats.in.dolphinrfidLiveWebKLA1.andy.values;

/**
 * Values shared by every screen. IMEI identifies this handheld in the reads it uploads; the
 * application sets it at start.
 */
public class Parameters {
    public static String IMEI = "";
}
