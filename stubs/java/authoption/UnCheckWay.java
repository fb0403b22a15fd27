// Plain stand-in for the one-click sign-in SDK's "box not ticked" behaviours.
package authoption;

public enum UnCheckWay { DEFAULT }
