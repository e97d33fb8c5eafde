package com.intellij.lang.javascript.formatter;

public class JSSpacingProcessor {
}
