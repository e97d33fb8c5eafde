// Stand-in for the host's HTML tag: an XML tag of an HTML file.
package com.intellij.psi.html;

import com.intellij.psi.xml.XmlTag;

public interface HtmlTag extends XmlTag {
}
