package com.intellij.lang.javascript.buildTools.grunt.structure;

public class GruntTask {
}
