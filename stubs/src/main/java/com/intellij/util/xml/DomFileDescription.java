// Stand-in for the host's DOM file description: root class and tag name, registered implementation classes and type choosers, the namespaces of a namespace key (plain: the key).
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.highlighting.DomElementsAnnotator;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DomFileDescription<T> {
  private final Class<T> myRootElementClass;
  private final String myRootTagName;
  private final Map<Class<?>, Class<?>> myImplementations = new LinkedHashMap<>();
  private boolean myInitialized;

  public DomFileDescription(Class<T> rootElementClass, String rootTagName) {
    myRootElementClass = rootElementClass;
    myRootTagName = rootTagName;
  }

  public String getRootTagName() {
    return myRootTagName;
  }

  public Class<T> getRootElementClass() {
    return myRootElementClass;
  }

  protected void initializeFileDescription() {
  }

  public final <Impl> void registerImplementation(Class<? super Impl> domElementClass, Class<Impl> implementationClass) {
    myImplementations.put(domElementClass, implementationClass);
  }

  /** The registered implementation class of a DOM interface, or null. */
  public Class<?> getImplementation(Class<?> domElementClass) {
    initialize();
    return myImplementations.get(domElementClass);
  }

  private void initialize() {
    if (!myInitialized) {
      myInitialized = true;
      initializeFileDescription();
    }
  }

  private final Map<java.lang.reflect.Type, TypeChooser> myTypeChoosers = new LinkedHashMap<>();

  public final void registerTypeChooser(java.lang.reflect.Type aClass, TypeChooser typeChooser) {
    myTypeChoosers.put(aClass, typeChooser);
  }

  /** The interface an element of the declared type takes for the tag: the registered chooser's choice, else the declared type. */
  Class<?> chooseType(Class<?> declared, com.intellij.psi.xml.XmlTag tag) {
    initialize();
    TypeChooser chooser = myTypeChoosers.get(declared);
    return chooser == null ? declared : (Class<?>)chooser.chooseType(tag);
  }

  /** The namespaces a namespace key stands for in the file: plain, the key itself (a namespace named by its URI). */
  public java.util.List<String> getAllowedNamespaces(String namespaceKey, XmlFile file) {
    return java.util.List.of(namespaceKey);
  }

  public DomElementsAnnotator createAnnotator() {
    return null;
  }

  public boolean isMyFile(XmlFile file, Module module) {
    return true;
  }

  public Set<? extends Object> getDependencyItems(XmlFile file) {
    return Collections.emptySet();
  }

  public boolean isAutomaticHighlightingEnabled() {
    return true;
  }
}
