/*
 * Entity type descriptor for project dialect mappings: invoke returns a builder holding the
 * dialect id and source, and the overrides name the implementation and builder classes.
 */
package com.intellij.sql.dialects

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.EntityType
import com.intellij.sql.dialects.impl.SqlProjectDialectMappingEntityImpl

object SqlProjectDialectMappingEntityType : EntityType<SqlProjectDialectMappingEntity, SqlProjectDialectMappingEntityBuilder>() {
  operator fun invoke(
    dialectId: String,
    entitySource: EntitySource,
    init: (SqlProjectDialectMappingEntityBuilder.() -> Unit)? = null,
  ): SqlProjectDialectMappingEntityBuilder {
    val builder = builder()
    builder.dialectId = dialectId
    builder.entitySource = entitySource
    // Called last so init sees the required fields and may replace them; a null init is skipped.
    init?.invoke(builder)
    return builder
  }

  override fun getEntityImplClass(): Class<*> {
    return SqlProjectDialectMappingEntityImpl::class.java
  }

  override fun getEntityImplBuilderClass(): Class<*> {
    return SqlProjectDialectMappingEntityImpl.Builder::class.java
  }
}
