// Stand-in for the host's workspace entity metadata that generated entity code declares: plain records of what is given, kept by type name.
package com.intellij.platform.workspace.storage.metadata.model

interface StorageTypeMetadata {
  val fqName: String
}

class EntityMetadata(override val fqName: String, val properties: List<OwnPropertyMetadata>, val supertypes: List<String>,
                     val extProperties: List<Any>, val entityDataFqName: String, val isAbstract: Boolean) : StorageTypeMetadata

class OwnPropertyMetadata(val name: String, val valueType: ValueTypeMetadata, val isComputable: Boolean, val withDefault: Boolean,
                          val isOpen: Boolean, val isKey: Boolean)

/**
 * Only primitive and custom simple types exist here, whereas the real metadata also has
 * parameterized types and entity references.
 */
sealed class ValueTypeMetadata {
  sealed class SimpleType : ValueTypeMetadata() {
    class PrimitiveType(val type: String, val isNullable: Boolean) : SimpleType()

    class CustomType(val typeMetadata: FinalClassMetadata, val isNullable: Boolean) : SimpleType()
  }
}

sealed class FinalClassMetadata : StorageTypeMetadata {
  class ObjectMetadata(override val fqName: String, val properties: List<OwnPropertyMetadata>, val supertypes: List<String>) : FinalClassMetadata()

  class KnownClass(override val fqName: String) : FinalClassMetadata()
}
