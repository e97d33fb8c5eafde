package com.intellij.jpa.model.annotations.mapping;

import com.intellij.javaee.model.common.persistence.mapping.Entity;
import com.intellij.javaee.model.common.persistence.mapping.EntityMappings;

import java.util.List;

/**
 * The mappings of a persistence unit that its annotated classes declare.
 */
public interface JamEntityMappings extends EntityMappings {
  List<? extends Entity> getEntities();
}
