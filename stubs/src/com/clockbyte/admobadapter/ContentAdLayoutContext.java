// Stand-in for the ad-list wrapper's layout settings for content ads: taken and unused, as no ad loads.
package com.clockbyte.admobadapter;

public class ContentAdLayoutContext {

    public static ContentAdLayoutContext getDefault() {
        return new ContentAdLayoutContext();
    }
}
