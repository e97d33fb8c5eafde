// Stand-in for the host's library and module appearance service: plain appearances.
package com.intellij.openapi.roots.ui;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;

public class OrderEntryAppearanceService {
  private static final OrderEntryAppearanceService INSTANCE = new OrderEntryAppearanceService();

  public static OrderEntryAppearanceService getInstance() {
    return INSTANCE;
  }

  /**
   * Renders nothing, not even the library's name, unlike the host's appearance.
   */
  public CellAppearanceEx forLibrary(Project project, Library library, boolean hasInvalidRoots) {
    return new CellAppearanceEx() {
    };
  }

  public CellAppearanceEx forModule(Module module) {
    return new CellAppearanceEx() {
    };
  }
}
