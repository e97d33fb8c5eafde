// Stand-in for the Spring plug-in's beans-file extensions (extension com.intellij.spring.beansExtensions): each registers its namespaces with the beans file description.
package com.intellij.spring;

public interface SpringBeansExtensions {
  void registerExtensions(SpringDomFileDescription fileDescription);
}
