package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.PsiFile;

/**
 * Adds a visitor of its own to the indexing of each file; its version is part of the index
 * version.
 */
public abstract class JSFileIndexerFactory {
  public static final ExtensionPointName<JSFileIndexerFactory> EP_NAME = ExtensionPointName.create("com.intellij.javascript.indexer");

  protected abstract int getVersion();

  public abstract JSElementVisitor createVisitor(JSNamespace topLevelNs, JSSymbolUtil.JavaScriptSymbolProcessorEx indexer, PsiFile file);

  /** The base version plus the versions of the registered factories. */
  public static int computeIndexVersion(int baseVersion) {
    int version = baseVersion;
    for (JSFileIndexerFactory factory : Extensions.getExtensions(EP_NAME)) {
      version += factory.getVersion();
    }
    return version;
  }
}
