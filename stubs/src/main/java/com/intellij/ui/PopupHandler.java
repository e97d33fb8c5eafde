// Stand-in for the host's PopupHandler: plain.
package com.intellij.ui;

public class PopupHandler {
}
