/*
 * Declares an implicit expression variable named headers, typed as the message headers class.
 */
package com.intellij.spring.integration.injection.el;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.jsp.JspImplicitVariableImpl;
import com.intellij.spring.integration.SpringIntegrationBundle;

/**
 * The headers of the message an expression is evaluated against.
 */
public class HeadersVariable extends JspImplicitVariableImpl {
  public HeadersVariable(final PsiElement host) {
    // Scoped to the host's context rather than the host itself.
    super(host.getContext(), "headers", "org.springframework.integration.MessageHeaders", null);
  }

  public String getLocationString() {
    // Location text comes from the el.location.name key.
    return SpringIntegrationBundle.message("el.location.name");
  }
}
