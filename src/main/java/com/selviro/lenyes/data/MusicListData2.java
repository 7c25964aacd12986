/*
 * Adds the setter for cateId that MusicData leaves out.
 */
package com.selviro.lenyes.data;

/**
 * One white-noise track as the track picker lists it: MusicData's fields, cateId settable.
 */
public class MusicListData2 extends MusicData {
    public void setCateId(String cateId) {
        this.cateId = cateId;
    }
}
