// Stand-in for the PHP language plug-in's stub index of PhpUse elements by name: its key only.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.intellij.psi.stubs.StubIndexKey;
import com.jetbrains.php.lang.psi.elements.PhpUse;

public class PhpUseIndex {
  public static final StubIndexKey<String, PhpUse> KEY = StubIndexKey.createIndexKey("php.use");
}
