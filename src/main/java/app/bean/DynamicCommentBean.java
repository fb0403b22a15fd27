/*
 * Holds a dynamic id and its comments string, both set once in the constructor and read through
 * getters.
 */
package app.bean;

public class DynamicCommentBean {
    private String dynamicId;
    private String comments;

    public DynamicCommentBean(String dynamicId,String comments) {
        this.dynamicId = dynamicId;
        this.comments = comments;
    }

    public String getComments() {
        return comments;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
