// Stand-in for the host's SideBorder: plain.
package com.intellij.ui;

public class SideBorder {
}
