// Stand-in for the PHP language plug-in's PSI element (FunctionReference): plain.
package com.jetbrains.php.lang.psi.elements;

public interface FunctionReference extends PhpPsiElement {
}
