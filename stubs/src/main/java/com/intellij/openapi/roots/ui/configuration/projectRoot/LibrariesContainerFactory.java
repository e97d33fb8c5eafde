// Stand-in for the host's LibrariesContainerFactory: plain.
package com.intellij.openapi.roots.ui.configuration.projectRoot;

import com.intellij.openapi.roots.ModifiableRootModel;

public class LibrariesContainerFactory {
  /**
   * An empty container that ignores the model.
   */
  public static LibrariesContainer createContainer(ModifiableRootModel rootModel) {
    return new LibrariesContainer() {
    };
  }
}
