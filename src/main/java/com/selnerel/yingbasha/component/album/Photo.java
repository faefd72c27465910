/*
 * Immutable pair of a media store row id and a file path, both set once in the constructor.
 */
package com.selnerel.yingbasha.component.album;

/**
 * 相册中的一张图片
 */
public class Photo {
    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
