package com.intellij.lang.javascript.buildTools.grunt.ui;

public class GruntfileTabHolder {
}
