package com.intellij.lang.typescript.refactoring.extractMethod;

public class ContextInfo {
}
