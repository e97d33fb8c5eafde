package com.intellij.lang.javascript.completion;

public class JavaScriptCompletionData {
}
