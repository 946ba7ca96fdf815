// Stand-in for the Facebook Audience Network ad error, not the real ad service.
package com.facebook.ads;

public class AdError {
}
