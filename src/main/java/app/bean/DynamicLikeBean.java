/*
 * Holds a dynamic's id, an int like flag and a likes string, all set once in the constructor and
 * read back through getters.
 */
package app.bean;

public class DynamicLikeBean {
    private String dynamicId;
    private int isLike;
    private String likes;

    public DynamicLikeBean(String dynamicId,int isLike,String likes) {
        this.dynamicId = dynamicId;
        this.isLike = isLike;
        this.likes = likes;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getLikes() {
        return likes;
    }
}
