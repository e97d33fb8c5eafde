// Stand-in for the PHP language plug-in's stub index of Variable elements by name: its key only.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.intellij.psi.stubs.StubIndexKey;
import com.jetbrains.php.lang.psi.elements.Variable;

public class PhpVariableIndex {
  public static final StubIndexKey<String, Variable> KEY = StubIndexKey.createIndexKey("php.variable");
}
