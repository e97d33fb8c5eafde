/*
 * Base for the Spring Integration inspections: checkFileElement skips a beans file unless
 * org.springframework.integration.MessageChannel resolves for it, and otherwise runs the inherited
 * bean inspection.
 */
package com.intellij.spring.integration.inspections;

import com.intellij.spring.model.highlighting.SpringBeanInspectionBase;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomJavaUtil;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;

abstract class SpringIntegrationInspectionBase extends SpringBeanInspectionBase {

  public void checkFileElement(DomFileElement<Beans> domFileElement, final DomElementAnnotationHolder holder) {
    if (!hasSpringIntegrationSupport(domFileElement)) {
      return;
    }

    super.checkFileElement(domFileElement, holder);
  }

  protected boolean hasSpringIntegrationSupport(DomFileElement<Beans> domFileElement) {
    // The lookup works through DomJavaUtil.findClass with the file element as context, and
    // subclasses can override this test.
    return DomJavaUtil.findClass("org.springframework.integration.MessageChannel", domFileElement) != null;
  }
}
