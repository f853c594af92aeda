package ats.in.dolphinrfidLiveWebKLA1.andy.util;

/**
 * General helpers of the image capture flow.
 */
public class Util {
}
