// Stand-in for the PHP language plug-in's PSI element (Function): plain.
package com.jetbrains.php.lang.psi.elements;

public interface Function extends PhpNamedElement {
}
