/*
 * Marker type for project-wide dialect mappings, adding nothing to SqlDialectMappingEntity.
 */
package com.intellij.sql.dialects

interface SqlProjectDialectMappingEntity : SqlDialectMappingEntity {

}
