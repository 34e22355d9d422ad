// Stands in for the NativeX SDK: where its plugin downloads land.
package com.nativex.msdk.base.download;

public class DownloadProvider {
}
