// Stand-in for the Spring plug-in's beans file description: files whose root tag is beans (in the beans namespace, or none) map to the Beans DOM; the beans-file extensions register their namespace keys, which stand for their namespaces in the DOM.
package com.intellij.spring;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.DomFileDescription;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpringDomFileDescription extends DomFileDescription<Beans> {
  public static final String BEANS_NAMESPACE = "http://www.springframework.org/schema/beans";
  private final Map<String, List<String>> myNamespacePolicies = new LinkedHashMap<>();

  public SpringDomFileDescription() {
    super(Beans.class, "beans");
    for (Registration r : PluginDescriptors.of("com.intellij.spring.beansExtensions")) {
      if (r.instance() instanceof SpringBeansExtensions) ((SpringBeansExtensions)r.instance()).registerExtensions(this);
    }
  }

  public void registerNamespacePolicy(String key, String... namespaces) {
    myNamespacePolicies.put(key, Arrays.asList(namespaces));
  }

  /** The namespaces registered under the key. */
  public List<String> getNamespaces(String key) {
    return myNamespacePolicies.getOrDefault(key, List.of());
  }

  /** The namespaces registered under the key; the key itself where none are. */
  @Override
  public List<String> getAllowedNamespaces(String namespaceKey, XmlFile file) {
    return myNamespacePolicies.containsKey(namespaceKey) ? getNamespaces(namespaceKey) : super.getAllowedNamespaces(namespaceKey, file);
  }

  @Override
  public boolean isMyFile(XmlFile file, Module module) {
    XmlTag root = file.getRootTag();
    String namespace = root == null ? null : root.getNamespace();
    return namespace == null || namespace.isEmpty() || BEANS_NAMESPACE.equals(namespace);
  }
}
