/*
 * Album directory holding a cover path, a name, an add date and an ordered list of Photo records.
 * Photos are appended with addPhoto or replaced all at once with setPhotos. getPhotoPaths turns
 * them into path strings in the same order. Two directories are equal when their ids match,
 * whatever photos they hold.
 */
package com.solletia.album.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册目录：封面、名称与其中的照片
 */
public class PhotoDirectory {
    private String id;
    private String coverPath;
    private String name;
    private long dateAdded;
    private List<Photo> photos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * Returns the live list, so a caller that modifies it changes this directory.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public List<String> getPhotoPaths() {
        // Pre-sized to the photo count; the paths follow the photo list's order.
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    public void addPhoto(int id, String path) {
        photos.add(new Photo(id, path));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoDirectory)) return false;
        PhotoDirectory that = (PhotoDirectory) o;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
