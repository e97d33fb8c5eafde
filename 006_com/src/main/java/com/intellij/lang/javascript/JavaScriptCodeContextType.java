package com.intellij.lang.javascript;

public class JavaScriptCodeContextType {
}
