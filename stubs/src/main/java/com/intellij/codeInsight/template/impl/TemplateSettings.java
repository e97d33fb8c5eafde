// Stand-in for the host's live template settings: finds a template in the parts' bundled liveTemplates/GROUP.xml (templateSet format) on the class path.
package com.intellij.codeInsight.template.impl;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

public class TemplateSettings {
  private static final TemplateSettings ourInstance = new TemplateSettings();

  public static TemplateSettings getInstance() {
    return ourInstance;
  }

  /** The template of the key in the group, read anew each time, or null. */
  public TemplateImpl getTemplate(String key, String group) {
    try {
      for (URL url : Collections.list(TemplateSettings.class.getClassLoader().getResources("liveTemplates/" + group + ".xml"))) {
        try (InputStream in = url.openStream()) {
          NodeList templates = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("template");
          for (int i = 0; i < templates.getLength(); i++) {
            Element t = (Element)templates.item(i);
            if (!key.equals(t.getAttribute("name"))) continue;
            TemplateImpl template = new TemplateImpl(key, t.getAttribute("value"), group);
            NodeList variables = t.getElementsByTagName("variable");
            for (int j = 0; j < variables.getLength(); j++) {
              Element v = (Element)variables.item(j);
              template.addVariable(v.getAttribute("name"), v.getAttribute("expression"), v.getAttribute("defaultValue"),
                                   Boolean.parseBoolean(v.getAttribute("alwaysStopAt")));
            }
            return template;
          }
        }
      }
    }
    catch (Exception e) {
      throw new IllegalStateException("cannot read the live templates of " + group, e);
    }
    return null;
  }
}
