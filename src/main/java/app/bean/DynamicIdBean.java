/*
 * Holds a single dynamic id, set at construction and read through a getter.
 */
package app.bean;

public class DynamicIdBean {
    private String dynamicId;


    public DynamicIdBean(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
