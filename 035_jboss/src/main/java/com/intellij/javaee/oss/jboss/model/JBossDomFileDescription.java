/*
 * Each nested class registers one JBoss descriptor with the DOM framework by pairing a root
 * interface with the root tag its file must have, so a file with another root tag does not get
 * that model.
 */
package com.intellij.javaee.oss.jboss.model;

import com.intellij.util.xml.DomFileDescription;

/**
 * Maps the JBoss descriptors (by their root tags) to their DOM roots.
 */
public class JBossDomFileDescription<T> extends DomFileDescription<T> {
  /**
   * Protected, so descriptions are made through subclasses such as the four below, whose
   * no-argument constructors fix the root class and tag.
   */
  protected JBossDomFileDescription(Class<T> rootElementClass, String rootTagName) {
    super(rootElementClass, rootTagName);
  }

  public static class Web extends JBossDomFileDescription<JBossWebRoot> {
    public Web() {
      super(JBossWebRoot.class, "jboss-web");
    }
  }

  public static class Ejb extends JBossDomFileDescription<JBossEjbRoot> {
    public Ejb() {
      super(JBossEjbRoot.class, "jboss");
    }
  }

  public static class App extends JBossDomFileDescription<JBossAppRoot> {
    public App() {
      super(JBossAppRoot.class, "jboss-app");
    }
  }

  public static class Cmp extends JBossDomFileDescription<JBossCmpRoot> {
    public Cmp() {
      super(JBossCmpRoot.class, "jbosscmp-jdbc");
    }
  }
}
