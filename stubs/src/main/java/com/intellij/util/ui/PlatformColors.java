// Stand-in for the host's PlatformColors: plain.
package com.intellij.util.ui;

public class PlatformColors {
}
