// Stand-in for the host's TreeItem: plain.
package com.intellij.util;

public class TreeItem<T> {
}
