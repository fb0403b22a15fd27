/*
 * Holds one int type that can be read and replaced after construction.
 */
package app.bean;

public class TypeBean {
    private int type;


    public TypeBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
