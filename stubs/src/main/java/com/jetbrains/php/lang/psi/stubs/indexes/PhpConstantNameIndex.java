// Stand-in for the PHP language plug-in's stub index of Constant elements by name: its key only.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.intellij.psi.stubs.StubIndexKey;
import com.jetbrains.php.lang.psi.elements.Constant;

public class PhpConstantNameIndex {
  public static final StubIndexKey<String, Constant> KEY = StubIndexKey.createIndexKey("php.constant.name");
}
