package com.intellij.lang.jsp;

import com.intellij.lang.Language;
import com.intellij.openapi.components.ServiceManager;

/**
 * Reaches the Java side of JSP support: the application's JavaInJspProvider.
 */
public class JspWithOtherWorldIntegrationService {
  private JspWithOtherWorldIntegrationService() {
  }

  public static JavaInJspProvider getInstance() {
    return ServiceManager.getService(JavaInJspProvider.class);
  }

  public static Language getJavaLanguage() {
    return getInstance().getJavaLanguage();
  }
}
