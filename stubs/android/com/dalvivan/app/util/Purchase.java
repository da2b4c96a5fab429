// Stand-in for the in-app billing purchase record, which comes from the app store's billing
// service and is not part of this project. Nothing here creates one: the app stays unpaid.
package com.dalvivan.app.util;

public class Purchase {
    String mDeveloperPayload;

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }
}
