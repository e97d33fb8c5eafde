package com.intellij.lang.javascript.refactoring.ui;

public class JSVisibilityPanel {
}
