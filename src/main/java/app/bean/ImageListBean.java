/*
 * Wraps a list of ImageBean; the list reference is stored as given and returned by the getter.
 */
package app.bean;

import app.media.upload.ImageBean;

import java.util.List;

public class ImageListBean {
    private List<ImageBean> imgBeanList;


    public ImageListBean(List<ImageBean> list) {
        this.imgBeanList = list;
    }

    public List<ImageBean> getImgBeanList() {
        return imgBeanList;
    }
}
