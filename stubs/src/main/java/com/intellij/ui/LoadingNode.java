// Stand-in for the host's LoadingNode: plain.
package com.intellij.ui;

public class LoadingNode {
}
