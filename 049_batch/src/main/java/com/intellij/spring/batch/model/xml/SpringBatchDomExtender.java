/*
 * Extends the DOM of every beans root with the four top-level Spring Batch elements: job, step,
 * flow and job-repository. Each is registered as a collection child typed by its DOM interface, so
 * a beans file may hold any number of each next to plain beans.
 */
package com.intellij.spring.batch.model.xml;

import com.intellij.spring.batch.model.xml.dom.Flow;
import com.intellij.spring.batch.model.xml.dom.Job;
import com.intellij.spring.batch.model.xml.dom.JobRepository;
import com.intellij.spring.batch.model.xml.dom.Step;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.XmlName;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;

/**
 * The top-level elements of the Spring Batch namespace in a beans file: jobs, steps, flows and job repositories.
 */
public class SpringBatchDomExtender extends DomExtender<Beans> {
  /**
   * Elements are matched by this namespace URI, not by prefix, so any prefix bound to it works.
   */
  private static final String BATCH = "http://www.springframework.org/schema/batch";

  @Override
  public void registerExtensions(Beans beans, DomExtensionsRegistrar registrar) {
    registrar.registerCollectionChildrenExtension(new XmlName("job", BATCH), Job.class);
    registrar.registerCollectionChildrenExtension(new XmlName("step", BATCH), Step.class);
    registrar.registerCollectionChildrenExtension(new XmlName("flow", BATCH), Flow.class);
    registrar.registerCollectionChildrenExtension(new XmlName("job-repository", BATCH), JobRepository.class);
  }
}
