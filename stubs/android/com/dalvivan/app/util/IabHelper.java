// Stand-in for the in-app billing helper, which talks to the app store's billing service and is
// not part of this project. The app only keeps a field of this type; no purchase is ever made here,
// so the app stays unpaid.
package com.dalvivan.app.util;

public class IabHelper {
}
