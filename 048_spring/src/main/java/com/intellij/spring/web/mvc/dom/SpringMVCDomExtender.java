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

    // Elements match on local name plus the MVC namespace URI; the same name in another namespace
    // is not picked up. A collection extension allows any number of each element.
    registrar.registerCollectionChildrenExtension(new XmlName("annotation-driven", "http://www.springframework.org/schema/mvc"), AnnotationDriven.class);
    registrar.registerCollectionChildrenExtension(new XmlName("interceptors", "http://www.springframework.org/schema/mvc"), Interceptors.class);
    registrar.registerCollectionChildrenExtension(new XmlName("view-controller", "http://www.springframework.org/schema/mvc"), ViewController.class);
    registrar.registerCollectionChildrenExtension(new XmlName("resources", "http://www.springframework.org/schema/mvc"), Resources.class);
    registrar.registerCollectionChildrenExtension(new XmlName("default-servlet-handler", "http://www.springframework.org/schema/mvc"), DefaultServletHandler.class);
  }
}
