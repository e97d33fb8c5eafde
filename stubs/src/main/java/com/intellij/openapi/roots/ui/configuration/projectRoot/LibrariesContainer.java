// Stand-in for the host's LibrariesContainer: plain.
package com.intellij.openapi.roots.ui.configuration.projectRoot;

public interface LibrariesContainer {
}
