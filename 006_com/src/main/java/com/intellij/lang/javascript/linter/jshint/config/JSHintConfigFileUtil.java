package com.intellij.lang.javascript.linter.jshint.config;

public class JSHintConfigFileUtil {
}
