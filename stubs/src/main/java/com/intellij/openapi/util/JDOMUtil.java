// Stand-in for the host's JDOM helpers: reads documents with JDOM's SAX builder, writes them with its outputter.
package com.intellij.openapi.util;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import java.io.IOException;
import java.io.InputStream;

public class JDOMUtil {
  private JDOMUtil() {
  }

  /** The text with each character XML does not allow (control characters but tab and line ends) as a question mark. */
  public static CharSequence legalizeChars(String text) {
    StringBuilder result = new StringBuilder(text.length());
    for (char c : text.toCharArray()) result.append(c < 0x20 && c != '\t' && c != '\n' && c != '\r' ? '?' : c);
    return result;
  }

  public static Document loadDocument(InputStream stream) throws JDOMException, IOException {
    return new SAXBuilder().build(stream);
  }

  public static Document loadDocument(java.io.File file) throws JDOMException, IOException {
    return new SAXBuilder().build(file);
  }

  public static Document loadDocument(CharSequence text) throws JDOMException, IOException {
    return new SAXBuilder().build(new java.io.StringReader(text.toString()));
  }

  /** The document's XML text, its lines ended by the separator. */
  public static String writeDocument(Document document, String lineSeparator) {
    org.jdom.output.Format format = org.jdom.output.Format.getPrettyFormat().setLineSeparator(lineSeparator);
    return new org.jdom.output.XMLOutputter(format).outputString(document);
  }

  public static void writeDocument(Document document, java.io.File file, String lineSeparator) throws IOException {
    try (java.io.Writer writer = java.nio.file.Files.newBufferedWriter(file.toPath())) {
      new org.jdom.output.XMLOutputter(org.jdom.output.Format.getPrettyFormat().setLineSeparator(lineSeparator)).output(document, writer);
    }
  }
}
