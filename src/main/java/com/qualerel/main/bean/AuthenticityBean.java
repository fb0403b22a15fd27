/*
 * Holds the data of the real-name verification page as plain serializable fields. There are only
 * getters, so the values are filled in by a reflective parser or by deserialization, never through
 * setters in this code. Both nested classes are Serializable too, so the whole tree can be put
 * into an Intent extra or a Bundle.
 */
package com.qualerel.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The real-name verification page: the sample photo (example1), the right and wrong photo
 * samples (example2), the notes shown on it (text1) and the notes of the next step (text2).
 */
public class AuthenticityBean implements Serializable {
    private String example1;
    private List<ExampleBean> example2;
    private List<TextBean> text1;
    private List<TextBean> text2;

    public String getExample1() {
        return example1;
    }

    public List<ExampleBean> getExample2() {
        return example2;
    }

    public List<TextBean> getText1() {
        return text1;
    }

    public List<TextBean> getText2() {
        return text2;
    }

    /**
     * A sample photo and its caption.
     */
    public static class ExampleBean implements Serializable {
        private String img;
        private String text;

        public String getImg() {
            return img;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * A note: its heading (t1) and body (t2).
     */
    public static class TextBean implements Serializable {
        private String t1;
        private String t2;

        public String getT1() {
            return t1;
        }

        public String getT2() {
            return t2;
        }
    }
}
