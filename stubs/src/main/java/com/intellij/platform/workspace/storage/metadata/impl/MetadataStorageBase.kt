// Stand-in for the host's base of generated workspace metadata storages: the metadata and hashes a storage adds, made on first lookup.
package com.intellij.platform.workspace.storage.metadata.impl

import com.intellij.platform.workspace.storage.metadata.model.StorageTypeMetadata

abstract class MetadataStorageBase {
  private val metadataByFqn = HashMap<String, StorageTypeMetadata>()
  private val hashes = HashMap<String, Int>()
  private var initialized = false

  protected abstract fun initializeMetadata()

  protected abstract fun initializeMetadataHash()

  protected fun addMetadata(metadata: StorageTypeMetadata) {
    metadataByFqn[metadata.fqName] = metadata
  }

  protected fun addMetadataHash(typeFqn: String, metadataHash: Int) {
    hashes[typeFqn] = metadataHash
  }

  @Synchronized
  fun getMetadataByTypeFqn(fqName: String): StorageTypeMetadata {
    if (!initialized) {
      initialized = true
      initializeMetadata()
      initializeMetadataHash()
    }
    return metadataByFqn[fqName] ?: error("No metadata of $fqName")
  }
}
