// Stand-in for the host's annotation-model (JAM) element: plain marker.
package com.intellij.jam;

public interface JamElement {
}
