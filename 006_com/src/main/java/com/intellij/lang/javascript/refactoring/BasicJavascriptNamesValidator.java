package com.intellij.lang.javascript.refactoring;

public class BasicJavascriptNamesValidator {
}
