package com.intellij.persistence.model;

/**
 * The mappings of a persistence unit, merged from its mapping files and annotations.
 */
public interface PersistenceMappings {
}
