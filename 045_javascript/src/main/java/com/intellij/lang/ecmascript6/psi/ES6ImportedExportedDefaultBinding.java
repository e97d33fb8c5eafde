package com.intellij.lang.ecmascript6.psi;

/**
 * The binding of a module's default export ("import name from ..."). The older PSI builds it as an
 * imported binding, which is a declaration part of its own.
 */
public interface ES6ImportedExportedDefaultBinding extends ES6ImportExportDeclarationPart {
}
