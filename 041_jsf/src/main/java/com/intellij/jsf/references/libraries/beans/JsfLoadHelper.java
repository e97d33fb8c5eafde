package com.intellij.jsf.references.libraries.beans;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a component library's attribute reference descriptions: {@code <attribute namespace tag name provider data/>}
 * elements (tag and name may list several, comma-separated); a missing file (null URL) gives none.
 */
public class JsfLoadHelper {
  private JsfLoadHelper() {
  }

  public static Set<XmlAttrValueReferenceProviderBeanInfo> getAttributes(URL... urls) {
    Set<XmlAttrValueReferenceProviderBeanInfo> result = new LinkedHashSet<>();
    for (URL url : urls) {
      if (url == null) continue;
      try (InputStream in = url.openStream()) {
        NodeList attributes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("attribute");
        for (int i = 0; i < attributes.getLength(); i++) {
          Element e = (Element)attributes.item(i);
          result.add(new XmlAttrValueReferenceProviderBeanInfo(e.getAttribute("namespace"), e.getAttribute("tag"), e.getAttribute("name"),
                                                               e.getAttribute("provider"), e.hasAttribute("data") ? e.getAttribute("data") : null));
        }
      }
      catch (Exception e) {
        throw new IllegalStateException("cannot read " + url, e);
      }
    }
    return result;
  }
}
