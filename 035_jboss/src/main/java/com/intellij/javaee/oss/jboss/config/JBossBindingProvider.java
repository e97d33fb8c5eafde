package com.intellij.javaee.oss.jboss.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

/**
 * The service binding sets of a JBoss 5/6 server configuration, from its bindings file: the beans of class
 * ServiceBindingSet (named by their first constructor parameter) and the set the management object's first
 * constructor parameter chooses (an expression such as ${jboss.service.binding.set:ports-default} gives its default).
 * A file without them gives null.
 */
public class JBossBindingProvider {
  private static final String BEAN = "//ns:bean[@class='%s']/ns:constructor/ns:parameter[%d]";
  private final File myFile;

  public JBossBindingProvider(File file) {
    myFile = file;
  }

  public File getFile() {
    return myFile;
  }

  public String getCurrentBindingSetName() {
    String path = String.format(BEAN, "org.jboss.services.binding.managed.ServiceBindingManagementObject", 1);
    return new JBossConfigProcessor<String>(path, null) {
      protected String process(XPath xpath, Document doc) throws JDOMException {
        Element parameter = (Element)xpath.selectSingleNode(doc);
        return parameter == null ? null : parameter.getTextTrim().replaceFirst("^\\$\\{[^:}]*:(.*)}$", "$1");
      }
    }.get(myFile);
  }

  public List<JBossBindingSet> getBindingSets() {
    String path = String.format(BEAN, "org.jboss.services.binding.impl.ServiceBindingSet", 1);
    return new JBossConfigProcessor<List<JBossBindingSet>>(path, null) {
      protected List<JBossBindingSet> process(XPath xpath, Document doc) throws JDOMException {
        List<JBossBindingSet> result = new ArrayList<JBossBindingSet>();
        for (Object name : xpath.selectNodes(doc)) {
          result.add(new JBossBindingSet(((Element)name).getTextTrim()));
        }
        return result.isEmpty() ? null : result;
      }
    }.get(myFile);
  }
}
