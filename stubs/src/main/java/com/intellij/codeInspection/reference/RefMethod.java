// Stand-in for the host's RefMethod: plain.
package com.intellij.codeInspection.reference;

public interface RefMethod extends RefElement {
}
