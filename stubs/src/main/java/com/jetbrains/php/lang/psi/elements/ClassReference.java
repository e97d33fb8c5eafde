// Stand-in for the PHP language plug-in's PSI element (ClassReference): plain.
package com.jetbrains.php.lang.psi.elements;

public interface ClassReference extends PhpPsiElement {
}
