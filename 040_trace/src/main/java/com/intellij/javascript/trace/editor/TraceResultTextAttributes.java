package com.intellij.javascript.trace.editor;

public class TraceResultTextAttributes {
}
