/*
 * Workspace entity that ties a dialect mapping to one file.
 */
package com.intellij.sql.dialects

import com.intellij.platform.workspace.storage.annotations.IndexVfu
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

interface SqlFileDialectMappingEntity : SqlDialectMappingEntity {
  /**
   * Indexed, so entities can be looked up by URL.
   */
  @IndexVfu
  val fileUrl: VirtualFileUrl
}
