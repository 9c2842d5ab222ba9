// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads), which is not
// served here: the owner of the activity events that ll replays. The app calls none of its members.
package com.google.android.gms.internal.ads;

public final class rl {
}
