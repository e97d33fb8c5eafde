package com.intellij.lang.javascript.buildTools.gulp.rc;

public class GulpNonSharedSettings {
}
