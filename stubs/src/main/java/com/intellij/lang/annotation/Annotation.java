// Stand-in for the host's Annotation: plain.
package com.intellij.lang.annotation;

public class Annotation {
}
