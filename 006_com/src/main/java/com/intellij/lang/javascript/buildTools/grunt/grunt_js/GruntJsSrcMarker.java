package com.intellij.lang.javascript.buildTools.grunt.grunt_js;

/**
 * Marker class used to locate the "grunt_js" directory.
 */
public class GruntJsSrcMarker {
}
