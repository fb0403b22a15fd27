// Plain stand-in for cn.qqtheme's AndroidPicker (not served here): a district.
package cn.qqtheme.framework.entity;

/**
 * A district (county) of the address picker.
 */
public class County extends Area {
}
