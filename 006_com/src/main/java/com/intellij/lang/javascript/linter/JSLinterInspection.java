package com.intellij.lang.javascript.linter;

public class JSLinterInspection {
}
