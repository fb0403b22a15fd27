/*
 * Persists beauty settings in the private SharedPreferences file "TI_SDK_SP", opened through the
 * context held by the TiSDK singleton. Each setting pairs a setter that writes one key with
 * apply() and a getter that reads the same key, returning a fixed default while the key is absent.
 * The two switches default to false and the int levels to values from 0 to 80.
 */
package app.util.beauty;

import android.content.Context;
import android.content.SharedPreferences;

import cn.lanratra.sdk.TiSDK;

public class BeautyPreferences {

    /**
     * Opened when the object is constructed, so the TiSDK instance must already hold a context at
     * that point.
     */
    private SharedPreferences prefs = TiSDK.getInstance().getContext().getSharedPreferences("TI_SDK_SP", Context.MODE_PRIVATE);

    public void setBeautyEnable(boolean enable) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        prefs.edit().putBoolean("beautyEnable", enable).apply();
    }

    public boolean isBeautyEnable() {
        return prefs.getBoolean("beautyEnable", false);
    }

    public void setTrimEnable(boolean enable) {
        prefs.edit().putBoolean("trimEnable", enable).apply();
    }

    public boolean isTrimEnable() {
        return prefs.getBoolean("trimEnable", false);
    }

    public void setSkinWhiting(int value) {
        prefs.edit().putInt("skinWhiting", value).apply();
    }

    public int getSkinWhiting() {
        // A default is returned only while its key is missing; once a setter stores any value,
        // even 0, that stored value wins.
        return prefs.getInt("skinWhiting", 65);
    }

    public void setSkinTenderness(int value) {
        prefs.edit().putInt("skinTenderness", value).apply();
    }

    public int getSkinTenderness() {
        return prefs.getInt("skinTenderness", 60);
    }

    public void setSkinSaturation(int value) {
        prefs.edit().putInt("skinSaturation", value).apply();
    }

    public int getSkinSaturation() {
        return prefs.getInt("skinSaturation", 50);
    }

    public void setSkinBlemishRemoval(int value) {
        prefs.edit().putInt("skinBlemishRemoval", value).apply();
    }

    public int getSkinBlemishRemoval() {
        return prefs.getInt("skinBlemishRemoval", 70);
    }

    public void setEyeMagnifying(int value) {
        prefs.edit().putInt("eyeMagnifying", value).apply();
    }

    public int getEyeMagnifying() {
        return prefs.getInt("eyeMagnifying", 80);
    }

    public void setChinSlimming(int value) {
        prefs.edit().putInt("chinSlimming", value).apply();
    }

    public int getChinSlimming() {
        return prefs.getInt("chinSlimming", 50);
    }

    public void setForeheadTransforming(int value) {
        prefs.edit().putInt("foreheadTransforming", value).apply();
    }

    public int getForeheadTransforming() {
        return prefs.getInt("foreheadTransforming", 50);
    }

    public void setMouthTransforming(int value) {
        prefs.edit().putInt("mouthTransforming", value).apply();
    }

    public int getMouthTransforming() {
        return prefs.getInt("mouthTransforming", 50);
    }

    public void setJawTransforming(int value) {
        prefs.edit().putInt("jawTransforming", value).apply();
    }

    public int getJawTransforming() {
        return prefs.getInt("jawTransforming", 50);
    }

    public void setNoseMinifying(int value) {
        prefs.edit().putInt("noseMinifying", value).apply();
    }

    public int getNoseMinifying() {
        // Nose and teeth levels default to 0, so these effects start off until set.
        return prefs.getInt("noseMinifying", 0);
    }

    public void setTeethWhitening(int value) {
        prefs.edit().putInt("teethWhitening", value).apply();
    }

    public int getTeethWhitening() {
        return prefs.getInt("teethWhitening", 0);
    }
}
