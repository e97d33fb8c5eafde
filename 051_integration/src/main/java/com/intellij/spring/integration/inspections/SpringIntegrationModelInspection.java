/*
 * Runs the Spring Integration model checks: for each DOM-backed bean, the returned
 * SpringModelVisitor applies ModelGenericVisitor first and ModelSpecificVisitor second, and both
 * report into the same holder.
 */
package com.intellij.spring.integration.inspections;

import com.intellij.spring.contexts.model.XmlSpringModel;
import com.intellij.spring.model.SpringModelVisitor;
import com.intellij.spring.model.xml.CommonSpringBean;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.DomElementVisitor;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;

public class SpringIntegrationModelInspection extends SpringIntegrationInspectionBase {


  protected SpringModelVisitor createVisitor(final DomElementAnnotationHolder holder, final Beans beans, final XmlSpringModel springModel) {
    // Both visitors are built once per createVisitor call and reused for every bean that the
    // returned visitor receives.
    final DomElementVisitor genericVisitor = new ModelGenericVisitor(holder);
    final DomElementVisitor specificVisitor = new ModelSpecificVisitor(holder);
    return new SpringModelVisitor() {
      // Beans that are not DomSpringBean instances get neither visitor, and true is returned for
      // every bean.
      protected boolean visitBean(CommonSpringBean bean) {
        if (bean instanceof DomSpringBean) {
          ((DomSpringBean)bean).accept(genericVisitor);
          ((DomSpringBean)bean).accept(specificVisitor);
        }
        return true;
      }
    };
  }


}
