// Stand-in for the host's RefClass: plain.
package com.intellij.codeInspection.reference;

public interface RefClass extends RefElement {
}
