package com.intellij.lang.javascript.buildTools.gulp;

public class GulpTask {
}
