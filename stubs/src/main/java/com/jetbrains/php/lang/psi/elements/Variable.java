// Stand-in for the PHP language plug-in's PSI element (Variable): plain.
package com.jetbrains.php.lang.psi.elements;

public interface Variable extends PhpNamedElement {
}
