// Stand-in for the StarrySky player library's event listener (com.lzx.starrysky, JitPack only).
package com.lzx.starrysky;

import com.lzx.starrysky.manager.PlaybackStage;

public interface OnPlayerEventListener {
    void onPlaybackStageChange(PlaybackStage stage);
}
