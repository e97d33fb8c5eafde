package com.intellij.lang.javascript.buildTools.grunt;

public class GruntUtil {
}
