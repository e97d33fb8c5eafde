/*
 * Inspects Spring XML bean files that declare the Spring Batch namespace and applies
 * SpringBatchModelVisitor checks to XML-defined beans. checkFileElement filters files by namespace
 * before delegating to the base inspection. createVisitor builds one SpringBatchModelVisitor per
 * call and wraps it in a SpringModelVisitor that forwards only DOM beans to it.
 */
package com.intellij.spring.batch.inspections;

import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.contexts.model.XmlSpringModel;
import com.intellij.spring.model.SpringModelVisitor;
import com.intellij.spring.model.highlighting.SpringBeanInspectionBase;
import com.intellij.spring.model.xml.CommonSpringBean;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.DomElementVisitor;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;
import com.intellij.xml.util.XmlUtil;

public class SpringBatchModelInspection extends SpringBeanInspectionBase {
  @Override
  public void checkFileElement(final DomFileElement<Beans> domFileElement, final DomElementAnnotationHolder holder) {
    XmlFile file = domFileElement.getFile();
    // The lookup is by namespace URI, so any prefix the file binds to it counts; null means the
    // namespace is not declared.
    String namespace = XmlUtil.findNamespacePrefixByURI(file, "http://www.springframework.org/schema/batch");

    if (namespace == null) {
      return;
    }

    super.checkFileElement(domFileElement, holder);
  }

  protected SpringModelVisitor createVisitor(final DomElementAnnotationHolder holder,
                                             Beans beans,
                                             final XmlSpringModel springModel) {
    final DomElementVisitor modelVisitor = new SpringBatchModelVisitor(holder);
    return new SpringModelVisitor() {
      protected boolean visitBean(final CommonSpringBean commonBean) {
        // Beans that are not DomSpringBean instances are skipped, and returning true lets the walk
        // go on through the remaining beans.
        if (commonBean instanceof DomSpringBean) {
          DomSpringBean bean = (DomSpringBean)commonBean;
          bean.accept(modelVisitor);
        }

        return true;
      }
    };
  }
}
