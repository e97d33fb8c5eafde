// Stand-in for the PHP language plug-in's PSI element (Constant): plain.
package com.jetbrains.php.lang.psi.elements;

public interface Constant extends PhpNamedElement {
}
