// Stand-in for the PHP language plug-in's PSI element (PhpNamespace): plain.
package com.jetbrains.php.lang.psi.elements;

public interface PhpNamespace extends PhpNamedElement {
}
