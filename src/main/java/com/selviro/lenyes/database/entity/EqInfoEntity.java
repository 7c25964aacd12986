/*
 * Room entity keyed on device tag and custom index together, so each device has at most one row
 * per slot. Its two lists are stored as text through ListConverters.
 */
package com.selviro.lenyes.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.util.List;

/**
 * A custom equalizer curve saved for one device (its address) and one custom slot (the preset's value).
 */
@Entity(tableName = "eq_info", primaryKeys = {"deviceTag", "customIndex"})
public class EqInfoEntity {
    // Room rejects a nullable primary-key column, so the field is annotated non-null and starts
    // initialized rather than null.
    @NonNull
    private String deviceTag = "";
    // An int defaults to 0, so an entity saved without calling setCustomIndex lands in slot 0.
    private int customIndex;
    private String name;
    private List<Integer> freq;
    private List<Float> gain;

    @NonNull
    public String getDeviceTag() {
        return deviceTag;
    }

    public void setDeviceTag(@NonNull String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public int getCustomIndex() {
        return customIndex;
    }

    public void setCustomIndex(int customIndex) {
        this.customIndex = customIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getFreq() {
        return freq;
    }

    public void setFreq(List<Integer> freq) {
        this.freq = freq;
    }

    public List<Float> getGain() {
        return gain;
    }

    public void setGain(List<Float> gain) {
        this.gain = gain;
    }
}
