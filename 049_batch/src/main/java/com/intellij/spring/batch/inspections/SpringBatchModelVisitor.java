/*
 * Checks Spring Batch XML elements and reports problems to the shared annotation holder. Job and
 * step handlers descend into their defined child tags by calling accept on each one, so nested
 * elements reach their own visit methods. Elements with no dedicated handler fall to the empty
 * visitDomElement. The checks cover explicit bean references, a next attribute against next
 * sub-elements, and a method requirement for tasklet beans whose class is not a Tasklet.
 */
package com.intellij.spring.batch.inspections;

import com.intellij.psi.PsiClass;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.spring.batch.SpringBatchBundle;
import com.intellij.spring.batch.model.xml.dom.Job;
import com.intellij.spring.batch.model.xml.dom.JobRepository;
import com.intellij.spring.batch.model.xml.dom.Step;
import com.intellij.spring.batch.model.xml.dom.flowgroup.FlowGroupStep;
import com.intellij.spring.batch.model.xml.dom.tasklet.Tasklet;
import com.intellij.spring.model.highlighting.SpringDomInspectionUtils;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomElementVisitor;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;

import java.util.List;

import static com.intellij.spring.batch.SpringBatchClassesConstants.TASKLET;

class SpringBatchModelVisitor implements DomElementVisitor {
  private final DomElementAnnotationHolder myHolder;
  private final SpringDomInspectionUtils mySpringDomInspectionUtils;

  SpringBatchModelVisitor(final DomElementAnnotationHolder holder) {
    myHolder = holder;
    mySpringDomInspectionUtils = new SpringDomInspectionUtils(holder);
  }

  /**
   * Fallback for element types without a dedicated visit method; it does nothing and does not
   * descend, so their children go unchecked.
   */
  public void visitDomElement(final DomElement element) {
  }

  private void visitSubElements(final DomElement element) {
    // With these flags, getDefinedChildren returns child tags that are present in the XML and
    // leaves out attributes.
    List<DomElement> subElements = DomUtil.getDefinedChildren(element, true, false);

    for (int i = 0, n = subElements.size(); i < n; i++) {
      DomElement subElement = subElements.get(i);
      subElement.accept(this);
    }
  }

  public void visitJob(final Job job) {
    // Checks the job's own repository reference first, then visits its children so steps and their
    // tasklets are checked too.
    mySpringDomInspectionUtils.explicitBeanRequired(
      job, job.getJobRepository(), "jobRepository");

    visitSubElements(job);
  }

  public void visitJobRepository(final JobRepository jobRepository) {
    // A job repository is checked for both its transaction manager and its data source, and it has
    // no children to visit.
    mySpringDomInspectionUtils.explicitBeanRequired(
      jobRepository, jobRepository.getTransactionManager(), "transactionManager");
    mySpringDomInspectionUtils.explicitBeanRequired(
      jobRepository, jobRepository.getDataSource(), "dataSource");
  }

  public void visitStep(final Step step) {
    // Steps have no checks of their own; visiting their children is what brings nested tasklets
    // under inspection.
    visitSubElements(step);
  }

  public void visitFlowGroupStep(final FlowGroupStep step) {
    // Only the first next sub-element is passed, as the counterpart of the next attribute; with no
    // sub-elements there is nothing to compare.
    if (!step.getNexts().isEmpty()) {
      mySpringDomInspectionUtils.attributeOrSubElement(
        step, step.getNext(), step.getNexts().get(0));
    }

  }

  public void visitTasklet(final Tasklet tasklet) {
    mySpringDomInspectionUtils.explicitBeanRequired(
      tasklet, tasklet.getTransactionManager(), "transactionManager");

    final SpringBeanPointer beanPointer;

    // A nested ref element takes precedence over the ref attribute. With neither present,
    // beanPointer stays null and the method returns after the transaction manager check.
    if (DomUtil.hasXml(tasklet.getRef())) {
      beanPointer = tasklet.getRef().getBean().getValue();
    } else if (DomUtil.hasXml(tasklet.getRefAttribute())) {
      beanPointer = tasklet.getRefAttribute().getValue();
    } else {
      beanPointer = null;
    }
    if (beanPointer == null) {
      return;
    }

    // a POJO bean that is not a Tasklet needs an explicit method
    PsiClass beanClass = beanPointer.getBeanClass();
    // An unresolved bean class (null) skips the method check, so no problem is reported for it
    // here.
    if (beanClass != null && !InheritanceUtil.isInheritor(beanClass, TASKLET) &&
        !SpringDomInspectionUtils.hasAny(tasklet.getMethod())) {
      myHolder.createProblem(tasklet, SpringBatchBundle.message("SpringBatchModelInspection.tasklet.method.required.for.pojo"));
    }

  }

}
