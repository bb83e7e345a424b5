// Stand-in for the ad service's SDK, whose ads come from its servers: only what the app calls.
package com.facebook.ads;

/** An ad of any format; listeners get the ad that called them. */
public interface Ad {
}
