// Stand-in for the Appnext SDK (no registry serves it): the creative type its load callbacks name.
package com.appnext.core;

public enum AppnextAdCreativeType {
}
