/*
 * Serializable photo record made of an id and a path. equals and hashCode use only the path, so
 * two Photo objects with different ids but the same path are equal. Two objects with null paths
 * are also equal.
 */
package com.solletia.album.entity;

import java.io.Serializable;

/**
 * 相册里的一张照片，按路径判等
 */
public class Photo implements Serializable {
    private int id;
    private String path;

    public Photo() {
    }

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        Photo photo = (Photo) o;
        return path != null ? path.equals(photo.path) : photo.path == null;
    }

    @Override
    public int hashCode() {
        // Returns zero for a null path, which stays consistent with equals treating null paths as
        // equal.
        return path != null ? path.hashCode() : 0;
    }
}
