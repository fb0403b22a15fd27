/*
 * A package-private class that declares no members.
 */
package app.dialog;

class DialogMarker {
}
