/*
 * Registers the workspace-storage type descriptions for the SQL dialect mapping entities with the
 * base storage, and a fixed hash for each type name. initializeMetadata builds one descriptor per
 * type and passes each to addMetadata. The two concrete entities name SqlDialectMappingEntity
 * among their supertypes, and the Source object names EntitySource. initializeMetadataHash
 * registers five name-to-integer pairs, two of them for types that are not entities. Lookups such
 * as getMetadataByTypeFqn in the data classes work only if they use the type names registered here
 * exactly.
 */
package com.intellij.sql.dialects.impl

import com.intellij.platform.workspace.storage.metadata.impl.MetadataStorageBase
import com.intellij.platform.workspace.storage.metadata.model.EntityMetadata
import com.intellij.platform.workspace.storage.metadata.model.FinalClassMetadata
import com.intellij.platform.workspace.storage.metadata.model.OwnPropertyMetadata
import com.intellij.platform.workspace.storage.metadata.model.StorageTypeMetadata
import com.intellij.platform.workspace.storage.metadata.model.ValueTypeMetadata

object MetadataStorageImpl : MetadataStorageBase() {
  override fun initializeMetadata() {
    // A single String primitive descriptor is shared by the dialectId property of all three
    // entities.
    val string = ValueTypeMetadata.SimpleType.PrimitiveType("String", false)
    // Reused for each descriptor; each value is passed to addMetadata before the variable is
    // overwritten.
    var metadata: StorageTypeMetadata

    // Describes the nested Source object. Its single virtualFileUrl property is the only
    // CustomType here built with true as its second argument; the entity properties below pass
    // false.
    metadata = FinalClassMetadata.ObjectMetadata("com.intellij.sql.dialects.SqlDialectMappingEntity\$Source",
      listOf(
        OwnPropertyMetadata("virtualFileUrl",
          ValueTypeMetadata.SimpleType.CustomType(
            FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.url.VirtualFileUrl"),
            true),
          false,
          false, false,
          false)), listOf("com.intellij.platform.workspace.storage.EntitySource"))

    addMetadata(metadata)
    // The shared base entity is the only EntityMetadata whose final argument is true. The two
    // entities below list it as a supertype and repeat its entitySource and dialectId properties.
    metadata = EntityMetadata("com.intellij.sql.dialects.SqlDialectMappingEntity",
      listOf(
        OwnPropertyMetadata("entitySource",
          ValueTypeMetadata.SimpleType.CustomType(
            FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.EntitySource"),
            false),
          false,
          false, false,
          false),
        OwnPropertyMetadata("dialectId", string, false,
          false,
          false, false)), listOf("com.intellij.platform.workspace.storage.WorkspaceEntity"),
      emptyList(), "com.intellij.sql.dialects.impl.SqlDialectMappingEntityData", true)

    addMetadata(metadata)

    // Adds fileUrl to the inherited properties. Its data class is SqlFileDialectMappingEntityData,
    // whose getMetadata looks up this exact name.
    metadata = EntityMetadata("com.intellij.sql.dialects.SqlFileDialectMappingEntity",
      listOf(
        OwnPropertyMetadata("entitySource",
          ValueTypeMetadata.SimpleType.CustomType(
            FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.EntitySource"),
            false),
          false,
          false, false,
          false),
        OwnPropertyMetadata("dialectId", string, false,
          false,
          false, false),
        OwnPropertyMetadata("fileUrl",
          ValueTypeMetadata.SimpleType.CustomType(
            FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.url.VirtualFileUrl"),
            false),
          false,
          false, false,
          false)),
      listOf("com.intellij.platform.workspace.storage.WorkspaceEntity", "com.intellij.sql.dialects.SqlDialectMappingEntity"),
      emptyList(), "com.intellij.sql.dialects.impl.SqlFileDialectMappingEntityData", false)

    addMetadata(metadata)

    metadata = EntityMetadata("com.intellij.sql.dialects.SqlProjectDialectMappingEntity",
      listOf(
        OwnPropertyMetadata("entitySource",
          ValueTypeMetadata.SimpleType.CustomType(
            FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.EntitySource"),
            false),
          false,
          false, false,
          false),
        OwnPropertyMetadata("dialectId", string, false,
          false,
          false, false)),
      listOf("com.intellij.platform.workspace.storage.WorkspaceEntity", "com.intellij.sql.dialects.SqlDialectMappingEntity"),
      emptyList(), "com.intellij.sql.dialects.impl.SqlProjectDialectMappingEntityData", false)
    addMetadata(metadata)
  }

  override fun initializeMetadataHash() {
    // Each key must be the same fully qualified name registered above, including the escaped
    // dollar sign in the Source name.
    addMetadataHash("com.intellij.sql.dialects.SqlDialectMappingEntity", -1534263548)
    addMetadataHash("com.intellij.sql.dialects.SqlFileDialectMappingEntity", 520698875)
    addMetadataHash("com.intellij.sql.dialects.SqlProjectDialectMappingEntity", 1560423773)
    addMetadataHash("com.intellij.platform.workspace.storage.EntitySource", -1626745259)
    addMetadataHash("com.intellij.sql.dialects.SqlDialectMappingEntity\$Source", 2043109463)
  }
}
