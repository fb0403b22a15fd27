package cn.lanratra.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TiSDK beauty SDK's sticker list as saved in its JSON file: the name, thumbnail
 * and folder of each sticker.
 */
public class TiStickerConfig {
    public List<Item> items = new ArrayList<>();

    /**
     * One sticker.
     */
    public static class Item {
        public String name;
        public String thumb;
        public String dir;
    }
}
