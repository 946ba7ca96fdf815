// Stand-in for the Facebook Audience Network ad type, not the real ad service.
package com.facebook.ads;

public interface Ad {
}
