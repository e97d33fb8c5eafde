package com.intellij.javascript.testFramework.util;

public class JsPsiUtils {
}
