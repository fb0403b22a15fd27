package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for PictureSelector's LocalMedia (io.github.lucksiege:pictureselector 3.x): one picked
 * image, video or audio file and what is known about it.
 */
public class LocalMedia implements Parcelable {
    private long id;
    private String path;
    private String realPath;
    private String mimeType;
    private String fileName;
    private long duration;
    private int width;
    private int height;
    private long size;
    private String compressPath;
    private String cutPath;
    private String originalPath;
    private String sandboxPath;
    private String videoThumbnailPath;
    private String watermarkPath;
    private int cropImageWidth;
    private int cropImageHeight;
    private int position;
    private boolean compressed;
    private boolean cut;
    private boolean original;
    private boolean checked;

    public LocalMedia() {
    }

    protected LocalMedia(Parcel in) {
        id = in.readLong();
        path = in.readString();
        realPath = in.readString();
        mimeType = in.readString();
        fileName = in.readString();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        compressPath = in.readString();
        cutPath = in.readString();
        originalPath = in.readString();
        sandboxPath = in.readString();
        videoThumbnailPath = in.readString();
        watermarkPath = in.readString();
        cropImageWidth = in.readInt();
        cropImageHeight = in.readInt();
        position = in.readInt();
        compressed = in.readByte() != 0;
        cut = in.readByte() != 0;
        original = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    /** Makes a LocalMedia for a file on disk, its type taken from the mime type. */
    public static LocalMedia generateLocalMedia(String path, String mimeType) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        media.setMimeType(mimeType);
        java.io.File file = new java.io.File(path);
        media.setFileName(file.getName());
        media.setSize(file.length());
        media.setId(path.hashCode());
        return media;
    }

    /** The file to use: the cut one, else the compressed one, else the real one, else the path. */
    public String getAvailablePath() {
        // Cut wins over compressed here, the sandbox, original and watermark paths are never
        // returned, and the real path comes before the path. The library's getAvailablePath starts
        // from the path and lets compressed override cut, then sandbox, original and watermark
        // override in turn.
        if (cut && cutPath != null) {
            return cutPath;
        }
        if (compressed && compressPath != null) {
            return compressPath;
        }
        return realPath != null ? realPath : path;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public String getVideoThumbnailPath() {
        return videoThumbnailPath;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
    }

    public String getWatermarkPath() {
        return watermarkPath;
    }

    public void setWatermarkPath(String watermarkPath) {
        this.watermarkPath = watermarkPath;
    }

    public int getCropImageWidth() {
        return cropImageWidth;
    }

    public void setCropImageWidth(int cropImageWidth) {
        this.cropImageWidth = cropImageWidth;
    }

    public int getCropImageHeight() {
        return cropImageHeight;
    }

    public void setCropImageHeight(int cropImageHeight) {
        this.cropImageHeight = cropImageHeight;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(mimeType);
        dest.writeString(fileName);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeString(originalPath);
        dest.writeString(sandboxPath);
        dest.writeString(videoThumbnailPath);
        dest.writeString(watermarkPath);
        dest.writeInt(cropImageWidth);
        dest.writeInt(cropImageHeight);
        dest.writeInt(position);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeByte((byte) (cut ? 1 : 0));
        dest.writeByte((byte) (original ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
