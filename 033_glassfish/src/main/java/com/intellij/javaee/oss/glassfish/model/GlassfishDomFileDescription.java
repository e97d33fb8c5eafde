/*
 * Ties each GlassFish descriptor root interface to the tag its XML file must start with, so the
 * DOM framework can build that root from a matching file. Each nested class is a no-argument
 * description that fixes one pair of root class and tag.
 */
package com.intellij.javaee.oss.glassfish.model;

import com.intellij.util.xml.DomFileDescription;

/**
 * Maps GlassFish's descriptors to their roots, each by its root tag.
 */
public class GlassfishDomFileDescription<T> extends DomFileDescription<T> {
  protected GlassfishDomFileDescription(Class<T> rootClass, String rootTagName) {
    super(rootClass, rootTagName);
  }

  public static class App extends GlassfishDomFileDescription<GlassfishAppRoot> {
    public App() {
      super(GlassfishAppRoot.class, "sun-application");
    }
  }

  public static class Ejb extends GlassfishDomFileDescription<GlassfishEjbRoot> {
    public Ejb() {
      super(GlassfishEjbRoot.class, "sun-ejb-jar");
    }
  }

  public static class Cmp extends GlassfishDomFileDescription<GlassfishCmpRoot> {
    public Cmp() {
      super(GlassfishCmpRoot.class, "sun-cmp-mappings");
    }
  }

  /**
   * The Web description's tag, sun-web-app, is the root that the tests read a context root from
   * through GlassfishUtil.
   */
  public static class Web extends GlassfishDomFileDescription<GlassfishWebRoot> {
    public Web() {
      super(GlassfishWebRoot.class, "sun-web-app");
    }
  }
}
