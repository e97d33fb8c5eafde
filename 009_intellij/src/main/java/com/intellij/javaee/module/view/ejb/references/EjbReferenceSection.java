/*
 * Shared five-column layout for EJB reference tables: name, type, home, interface and link. The
 * two nested sections differ only in their title, their tag name and the home and interface
 * sub-tags they read.
 */
package com.intellij.javaee.module.view.ejb.references;

import com.intellij.javaee.model.xml.ejb.EjbBase;

public abstract class EjbReferenceSection extends Section {
  protected EjbReferenceSection(EjbBase ejb, String name, String tagName, String homeTagName, String interfaceTagName) {
    // Name, type and link use fixed sub-tags; the home and interface sub-tags come from the
    // subclass.
    super(ejb, name, tagName, "Name", "ejb-ref-name", "Type", "ejb-ref-type", "Home", homeTagName, "Interface", interfaceTagName, "Link", "ejb-link");
  }

  public static class EjbLocalRefSection extends EjbReferenceSection {
    public EjbLocalRefSection(EjbBase ejb) {
      // Local references read their home and interface columns from local-home and local.
      super(ejb, "EJB Local References", "ejb-local-ref", "local-home", "local");
    }
  }

  public static class EjbRefSection extends EjbReferenceSection {
    public EjbRefSection(EjbBase ejb) {
      super(ejb, "EJB References", "ejb-ref", "home", "remote");
    }
  }
}
