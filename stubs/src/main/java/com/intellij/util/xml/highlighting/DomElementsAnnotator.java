// Stand-in for the host's DomElementsAnnotator: plain.
package com.intellij.util.xml.highlighting;

public interface DomElementsAnnotator {
}
