// Stand-in for the host's JDOM helpers: reads documents with JDOM's SAX builder.
package com.intellij.openapi.util;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import java.io.IOException;
import java.io.InputStream;

public class JDOMUtil {
  private JDOMUtil() {
  }

  public static Document loadDocument(InputStream stream) throws JDOMException, IOException {
    return new SAXBuilder().build(stream);
  }
}
