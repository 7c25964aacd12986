/*
 * Mutable bean with a getter and a setter for each field except cateId. cateId is package-private
 * with only a getter, and MusicListData2 in the same package supplies its setter. Every value is a
 * string, including the date and rand, and none is parsed here.
 */
package com.selviro.lenyes.data;

/**
 * One white-noise track. filePath and image are URLs; the selection is kept as JSON in
 * preferences.
 */
public class MusicData {
    private String id;
    private String name;
    private String filePath;
    private String image;
    private String singer;
    /**
     * Kept as the raw text received; nothing here turns it into a date.
     */
    private String addDate;
    private String lang;
    private String rand;
    /**
     * Package-private rather than private, so the subclass MusicListData2 can assign it.
     */
    String cateId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getRand() {
        return rand;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public String getCateId() {
        return cateId;
    }
}
