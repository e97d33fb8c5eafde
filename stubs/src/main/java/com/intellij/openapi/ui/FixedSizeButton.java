// Stand-in for the host's FixedSizeButton: plain.
package com.intellij.openapi.ui;

public class FixedSizeButton {
}
