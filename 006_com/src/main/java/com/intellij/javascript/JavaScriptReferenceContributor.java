package com.intellij.javascript;

public class JavaScriptReferenceContributor {
}
