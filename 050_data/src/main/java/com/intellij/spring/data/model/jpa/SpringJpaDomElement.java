package com.intellij.spring.data.model.jpa;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Data JPA namespace.
 */
@Namespace("Spring Data-JPA namespace key")
public interface SpringJpaDomElement extends DomElement {
}
