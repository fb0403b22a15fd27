// Plain stand-in for cn.qqtheme's AndroidPicker (not served here): a named place with an id.
package cn.qqtheme.framework.entity;

/**
 * A place of the address picker: its id (the area code) and its name.
 */
public abstract class Area implements java.io.Serializable {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
