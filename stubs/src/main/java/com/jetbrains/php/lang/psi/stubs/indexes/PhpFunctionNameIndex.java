// Stand-in for the PHP language plug-in's stub index of Function elements by name: its key only.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.intellij.psi.stubs.StubIndexKey;
import com.jetbrains.php.lang.psi.elements.Function;

public class PhpFunctionNameIndex {
  public static final StubIndexKey<String, Function> KEY = StubIndexKey.createIndexKey("php.function.name");
}
