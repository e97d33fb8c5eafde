// Stand-in for the PHP language plug-in's PSI element (PhpUse): plain.
package com.jetbrains.php.lang.psi.elements;

public interface PhpUse extends PhpNamedElement {
}
