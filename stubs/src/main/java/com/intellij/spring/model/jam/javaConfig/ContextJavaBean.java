// Stand-in for the Spring plug-in's bean of a Java configuration method: plain (the stand-in model finds none).
package com.intellij.spring.model.jam.javaConfig;

import com.intellij.pom.PomNamedTarget;
import com.intellij.spring.model.xml.CommonSpringBean;

import java.util.Collection;

public abstract class ContextJavaBean implements CommonSpringBean {
  /** The bean's names as targets. */
  public abstract Collection<PomNamedTarget> getPomTargets();
}
