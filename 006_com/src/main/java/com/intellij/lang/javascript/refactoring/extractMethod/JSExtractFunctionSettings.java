package com.intellij.lang.javascript.refactoring.extractMethod;

public class JSExtractFunctionSettings {
}
