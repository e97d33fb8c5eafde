// Stand-in for the PHP language plug-in's stub index of PhpClass elements by name: its key only.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.intellij.psi.stubs.StubIndexKey;
import com.jetbrains.php.lang.psi.elements.PhpClass;

public class PhpClassIndex {
  public static final StubIndexKey<String, PhpClass> KEY = StubIndexKey.createIndexKey("php.class");
}
