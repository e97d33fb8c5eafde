/*
 * Abstract workspace-model entity holding a dialect id, with a nested entity source that mapping
 * entities can be tagged with.
 */
package com.intellij.sql.dialects

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.annotations.Abstract

@Abstract
sealed interface SqlDialectMappingEntity: WorkspaceEntity {

  val dialectId: String

  object Source : EntitySource
}
