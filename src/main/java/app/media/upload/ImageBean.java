/*
 * Holds one image's upload state: the local source file, the remote file name and access URL it
 * maps to, checked and success flags, and an int type. Getters and setters read and write the
 * fields directly, and the empty check and reset touch only the three location fields.
 */
package app.media.upload;

import java.io.File;

public class ImageBean {

    private File originFile;
    private String remoteFileName;
    private String remoteAccessUrl;
    private boolean checked;
    private boolean success;
    private int type;

    public ImageBean() {
    }

    public ImageBean(File originFile) {
        this.originFile = originFile;
    }

    public File getOriginFile() {
        return originFile;
    }

    public String getRemoteAccessUrl() {
        return remoteAccessUrl;
    }

    public String getRemoteFileName() {
        return remoteFileName;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * True only when all three of originFile, remoteFileName and remoteAccessUrl are null, so a
     * bean whose flags or type are set can still count as empty.
     */
    public boolean isEmpty() {
        return originFile == null && remoteFileName == null && remoteAccessUrl == null;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Afterwards isEmpty returns true, while checked, success and type keep their values.
     */
    public void setEmpty() {
        originFile = null;
        remoteFileName = null;
        remoteAccessUrl = null;
    }

    public void setOriginFile(File originFile) {
        this.originFile = originFile;
    }

    public void setRemoteAccessUrl(String remoteAccessUrl) {
        this.remoteAccessUrl = remoteAccessUrl;
    }

    public void setRemoteFileName(String remoteFileName) {
        this.remoteFileName = remoteFileName;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setType(int type) {
        this.type = type;
    }
}
