// Stand-in for the host's SimpleTextAttributes: plain.
package com.intellij.ui;

public class SimpleTextAttributes {
}
