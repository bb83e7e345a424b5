// Stand-in for the ad service's SDK, which no registry here serves: only what the app calls.
package com.facebook.ads;

/** An ad of any format; listeners get the ad that called them. */
public interface Ad {
}
