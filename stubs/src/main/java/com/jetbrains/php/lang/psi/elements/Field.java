// Stand-in for the PHP language plug-in's PSI element (Field): plain.
package com.jetbrains.php.lang.psi.elements;

public interface Field extends PhpNamedElement {
}
