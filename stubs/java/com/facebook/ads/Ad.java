// Stand-in for the ad SDK (no ad network here): only the members this app calls.
package com.facebook.ads;

public interface Ad {
}
