// Stand-in for the host's ClickListener: plain.
package com.intellij.ui;

public class ClickListener {
}
