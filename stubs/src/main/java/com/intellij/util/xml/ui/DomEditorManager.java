// Stand-in for the host's manager of DOM element editors: plain.
package com.intellij.util.xml.ui;

public interface DomEditorManager {
}
