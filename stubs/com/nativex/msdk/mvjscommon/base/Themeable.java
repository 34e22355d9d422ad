// Stands in for the NativeX SDK: decides which addresses a web view may not open itself.
package com.nativex.msdk.mvjscommon.base;

public interface Themeable {

    /** True when the web view must not load the address. */
    boolean isFiltered(String url);
}
