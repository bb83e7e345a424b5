/*
 * Holds ad placement identifiers for native, native banner and interstitial ads as public static,
 * non-final strings that other code reads by name.
 */
package com.live.girlschat.videocall.utils;

public class  Utils {

    /**
     * Each ad type has numbered placements: four native, three native banner and three
     * interstitial, so different screens can use different slots.
     */
    public static String NATIVE_1 = "YOUR_NATIVE_PLACEMENT_ID_1";
    public static String NATIVE_2 = "YOUR_NATIVE_PLACEMENT_ID_2";
    public static String NATIVE_3 = "YOUR_NATIVE_PLACEMENT_ID_3";
    public static String NATIVE_4 = "YOUR_NATIVE_PLACEMENT_ID_4";

    public static String NATIVE_BANNER_1 = "YOUR_NATIVE_BANNER_PLACEMENT_ID_1";
    public static String NATIVE_BANNER_2 = "YOUR_NATIVE_BANNER_PLACEMENT_ID_2";
    public static String NATIVE_BANNER_3 = "YOUR_NATIVE_BANNER_PLACEMENT_ID_3";


    public static String INTERSTITIAL_1 = "YOUR_INTERSTITIAL_PLACEMENT_ID_1";
    public static String INTERSTITIAL_2 = "YOUR_INTERSTITIAL_PLACEMENT_ID_2";
    public static String INTERSTITIAL_3 = "YOUR_INTERSTITIAL_PLACEMENT_ID_3";

}
