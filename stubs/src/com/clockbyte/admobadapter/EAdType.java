// Stand-in for the ad-list wrapper's ad types: the one the app asks for.
package com.clockbyte.admobadapter;

public enum EAdType {
    ADVANCED_CONTENT
}
