// Stands in for the NativeX SDK: callbacks of its video player.
package com.nativex.msdk.playercommon;

public interface PlayerListener {
    void onPlayStarted(int allDuration);

    void onPlayProgress(int position, int repeatCount);

    void onPlayCompleted();

    void onPlayError(String error);

    void OnBufferingStar(String message);

    void OnBufferingEnd();

    void onPlaySetDataSourceError(String error);
}
