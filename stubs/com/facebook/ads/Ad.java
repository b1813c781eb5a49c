// Stand-in for the Facebook Audience Network SDK: there is no ad network here, so it serves a blank ad and makes no network call.
package com.facebook.ads;

public interface Ad {
}
