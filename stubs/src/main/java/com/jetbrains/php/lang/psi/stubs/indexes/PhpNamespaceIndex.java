// Stand-in for the PHP language plug-in's stub index of PhpNamespace elements by name: its key only.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.intellij.psi.stubs.StubIndexKey;
import com.jetbrains.php.lang.psi.elements.PhpNamespace;

public class PhpNamespaceIndex {
  public static final StubIndexKey<String, PhpNamespace> KEY = StubIndexKey.createIndexKey("php.namespace");
}
