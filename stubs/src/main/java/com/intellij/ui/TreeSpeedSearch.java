// Stand-in for the host's TreeSpeedSearch: plain.
package com.intellij.ui;

public class TreeSpeedSearch {
}
