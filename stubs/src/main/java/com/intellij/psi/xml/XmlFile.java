// Stand-in for the host's XmlFile: plain.
package com.intellij.psi.xml;

public class XmlFile {
}
