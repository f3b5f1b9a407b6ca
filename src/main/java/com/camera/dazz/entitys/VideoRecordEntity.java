package com.camera.dazz.entitys;

/**
 * Mutable bean for one saved clip, with one field per column of the video_record table that
 * VideoDaoUtils reads and writes.
 */
public class VideoRecordEntity {

    /**
     * Boxed, so it stays null until insertVideo stores the generated row id in it.
     */
    private Long id;
    private long createTime;
    private String path;
    private String name;
    /**
     * Stored as text. VideoAdapter appends the unit when showing it, and the tests expect values
     * such as "0.04".
     */
    private String size;
    /**
     * Preformatted text such as "00:02", not a number of milliseconds.
     */
    private String duration;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
