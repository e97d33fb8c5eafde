package com.intellij.lang.javascript.psi.impl;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * An SDK made of several collections of roots, each named.
 */
public interface CompositeRootCollection extends Sdk {
  /**
   * The name of the collection the file belongs to.
   */
  String getName(VirtualFile file);
}
