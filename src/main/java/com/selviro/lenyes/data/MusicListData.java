/*
 * Neither list has a default value, so each is null until filled. The getters return the lists as
 * held.
 */
package com.selviro.lenyes.data;

import java.util.List;

/**
 * The white-noise lists: topList fills the picker, recommendList the player queue.
 */
public class MusicListData {
    private List<MusicData> topList;
    private List<MusicData> recommendList;

    public List<MusicData> getTopList() {
        return topList;
    }

    public List<MusicData> getRecommendList() {
        return recommendList;
    }
}
