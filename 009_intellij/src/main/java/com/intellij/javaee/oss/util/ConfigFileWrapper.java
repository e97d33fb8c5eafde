package com.intellij.javaee.oss.util;

import java.io.File;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;

/**
 * Reads a value from a server's XML config file; a file that is missing or cannot be read gives null.
 */
public abstract class ConfigFileWrapper<T> {
  @Nullable
  public T get(File file) {
    if (!file.isFile()) return null;
    try {
      SAXBuilder builder = new SAXBuilder();
      // config files name their DTD by URL: it is not fetched
      builder.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new java.io.StringReader("")));
      return doGet(builder.build(file));
    }
    catch (JDOMException e) {
      return null;
    }
    catch (IOException e) {
      return null;
    }
  }

  @Nullable
  protected T doGet(Document document) throws JDOMException, IOException {
    return doGet(document.getRootElement());
  }

  @Nullable
  protected T doGet(Element rootElement) throws JDOMException {
    return null;
  }
}
