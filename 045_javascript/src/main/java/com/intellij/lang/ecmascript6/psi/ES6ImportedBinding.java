/*
 * A name that an import declares: a named element with a name identifier, and a declaration part
 * that can find its enclosing statement.
 */
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSNamedElement;

public interface ES6ImportedBinding extends JSNamedElement, com.intellij.psi.PsiNameIdentifierOwner, ES6ImportExportDeclarationPart {
}
