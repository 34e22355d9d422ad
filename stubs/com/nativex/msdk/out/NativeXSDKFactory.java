// Stands in for the NativeX SDK: hands out the SDK singleton.
package com.nativex.msdk.out;

import com.nativex.msdk.config.system.NativeXSDKImpl;

public class NativeXSDKFactory {

    private static final NativeXSDKImpl SDK = new NativeXSDKImpl();

    public static NativeXSDKImpl getNativeXSDK() {
        return SDK;
    }
}
