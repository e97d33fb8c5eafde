// Stand-in for the host's project view settings: plain.
package com.intellij.ide.projectView;

public interface ViewSettings {
}
