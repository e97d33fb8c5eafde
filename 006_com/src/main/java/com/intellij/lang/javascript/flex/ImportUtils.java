package com.intellij.lang.javascript.flex;

public class ImportUtils {
}
