// Stand-in for the host's JBSplitter: plain.
package com.intellij.ui;

public class JBSplitter {
}
