package com.intellij.javaee.oss.jboss.config;

import com.intellij.javaee.oss.util.ConfigFileWrapper;

import java.io.File;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

/**
 * Reads a value from a JBoss config file with an XPath whose "ns" prefix stands for the namespace of the file's root;
 * a missing file, a file that cannot be read or a query that fails gives the default.
 */
public abstract class JBossConfigProcessor<T> {
  private final String myXPath;
  private final T myDefault;

  public JBossConfigProcessor(String xpath, T dflt) {
    myXPath = xpath;
    myDefault = dflt;
  }

  public T get(File file) {
    T result = new ConfigFileWrapper<T>() {
      protected T doGet(Document doc) throws JDOMException, IOException {
        return JBossConfigProcessor.this.get(doc);
      }
    }.get(file);
    return result == null ? myDefault : result;
  }

  public T get(Document doc) {
    try {
      XPath xpath = XPath.newInstance(myXPath);
      xpath.addNamespace("ns", doc.getRootElement().getNamespaceURI());
      return process(xpath, doc);
    }
    catch (JDOMException | IOException | RuntimeException e) {
      return myDefault;
    }
  }

  protected abstract T process(XPath xpath, Document doc) throws JDOMException, IOException;
}
