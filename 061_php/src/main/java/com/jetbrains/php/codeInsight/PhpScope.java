package com.jetbrains.php.codeInsight;

/**
 * The variable scope of a PhpScopeHolder (a function, method, closure or file body).
 */
public interface PhpScope {
}
