// Stand-in for the host's PerspectiveFileEditor: plain.
package com.intellij.util.xml.ui;

public abstract class PerspectiveFileEditor {
}
