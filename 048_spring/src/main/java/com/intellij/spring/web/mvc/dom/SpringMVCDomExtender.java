package com.intellij.spring.web.mvc.dom;

import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.model.xml.mvc.AnnotationDriven;
import com.intellij.spring.model.xml.mvc.DefaultServletHandler;
import com.intellij.spring.model.xml.mvc.Interceptors;
import com.intellij.spring.model.xml.mvc.Resources;
import com.intellij.spring.model.xml.mvc.ViewController;
import com.intellij.util.xml.XmlName;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;

import org.jetbrains.annotations.NotNull;

/**
 * Makes Spring MVC namespace elements known as children of a beans root, so the DOM model can read
 * them.
 */
public class SpringMVCDomExtender extends DomExtender<Beans> {

  public void registerExtensions(@NotNull final Beans beans, @NotNull final DomExtensionsRegistrar registrar) {

    // Elements match on local name plus the MVC namespace key, whose policy gives the namespace URI;
    // the same name in another namespace is not picked up. A collection extension allows any number of each element.
    registrar.registerCollectionChildrenExtension(new XmlName("annotation-driven", "Spring MVC namespace key"), AnnotationDriven.class);
    registrar.registerCollectionChildrenExtension(new XmlName("interceptors", "Spring MVC namespace key"), Interceptors.class);
    registrar.registerCollectionChildrenExtension(new XmlName("view-controller", "Spring MVC namespace key"), ViewController.class);
    registrar.registerCollectionChildrenExtension(new XmlName("resources", "Spring MVC namespace key"), Resources.class);
    registrar.registerCollectionChildrenExtension(new XmlName("default-servlet-handler", "Spring MVC namespace key"), DefaultServletHandler.class);
  }
}
