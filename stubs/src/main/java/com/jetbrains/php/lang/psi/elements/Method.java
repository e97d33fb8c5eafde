// Stand-in for the PHP language plug-in's PSI element (Method): plain.
package com.jetbrains.php.lang.psi.elements;

public interface Method extends Function {
}
