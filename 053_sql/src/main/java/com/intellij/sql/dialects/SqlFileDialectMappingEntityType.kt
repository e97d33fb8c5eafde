/*
 * Entity type descriptor for file dialect mappings: invoke returns a builder with dialect id, file
 * URL and source filled in, and the overrides name the implementation and builder classes.
 */
package com.intellij.sql.dialects

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.EntityType
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import com.intellij.sql.dialects.impl.SqlFileDialectMappingEntityImpl

object SqlFileDialectMappingEntityType : EntityType<SqlFileDialectMappingEntity, SqlFileDialectMappingEntityBuilder>() {
  operator fun invoke(
    dialectId: String,
    fileUrl: VirtualFileUrl,
    entitySource: EntitySource,
    init: (SqlFileDialectMappingEntityBuilder.() -> Unit)? = null,
  ): SqlFileDialectMappingEntityBuilder {
    val builder = builder()
    builder.dialectId = dialectId
    builder.fileUrl = fileUrl
    builder.entitySource = entitySource
    // Runs after the required fields are set, so init can read or overwrite them; a null init
    // leaves the builder unchanged.
    init?.invoke(builder)
    return builder
  }

  override fun getEntityImplClass(): Class<*> {
    return SqlFileDialectMappingEntityImpl::class.java
  }

  override fun getEntityImplBuilderClass(): Class<*> {
    return SqlFileDialectMappingEntityImpl.Builder::class.java
  }
}
