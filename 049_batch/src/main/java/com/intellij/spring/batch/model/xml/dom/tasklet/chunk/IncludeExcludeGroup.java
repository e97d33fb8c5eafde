package com.intellij.spring.batch.model.xml.dom.tasklet.chunk;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;

/**
 * Exception classes a chunk includes or excludes (for skips or retries).
 */
public interface IncludeExcludeGroup extends SpringBatchDomElement {
}
