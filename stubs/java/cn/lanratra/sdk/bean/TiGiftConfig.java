package cn.lanratra.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TiSDK beauty SDK's gift list as saved in its JSON file: the name, thumbnail
 * and folder of each gift.
 */
public class TiGiftConfig {
    public List<Item> items = new ArrayList<>();

    /**
     * One gift.
     */
    public static class Item {
        public String name;
        public String thumb;
        public String dir;
    }
}
