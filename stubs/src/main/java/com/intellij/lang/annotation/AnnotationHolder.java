// Stand-in for the host's AnnotationHolder: plain.
package com.intellij.lang.annotation;

public class AnnotationHolder {
}
