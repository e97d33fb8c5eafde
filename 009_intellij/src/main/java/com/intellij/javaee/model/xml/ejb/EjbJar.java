package com.intellij.javaee.model.xml.ejb;

import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.javaee.model.xml.JavaeeDomModelElement;
import com.intellij.openapi.util.text.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Root of ejb-jar.xml.
 */
public interface EjbJar extends JavaeeDomModelElement {
  EnterpriseBeanSet getEnterpriseBeans();

  /**
   * The version the root tag's version attribute names ("3.0" names EJB_VERSION_3_0), else the one of the DTD its DOCTYPE
   * names ("-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN"); a version no constant names is taken as the
   * latest constant before it.
   */
  default EjbDescriptorVersion getEjbVersion() {
    String version = getXmlTag().getAttributeValue("version");
    if (version == null) {
      Matcher dtd = Pattern.compile("<!DOCTYPE[^>]*Enterprise JavaBeans ([\\d.]+)").matcher(getXmlTag().getContainingFile().getText());
      version = dtd.find() ? dtd.group(1) : null;
    }
    EjbDescriptorVersion result = EjbDescriptorVersion.EJB_VERSION_1_1;
    for (EjbDescriptorVersion known : EjbDescriptorVersion.values()) {
      if (StringUtil.compareVersionNumbers(known.name().substring("EJB_VERSION_".length()), version) <= 0) result = known;
    }
    return result;
  }
}
