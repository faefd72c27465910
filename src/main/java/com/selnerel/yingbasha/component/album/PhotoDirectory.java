/*
 * Named group of Photo objects; getPhotos returns the live, initially empty list, which callers
 * such as MediaStoreHelper fill directly.
 */
package com.selnerel.yingbasha.component.album;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册目录
 */
public class PhotoDirectory {
    private String name;
    private List<Photo> photos = new ArrayList<Photo>();

    public PhotoDirectory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
