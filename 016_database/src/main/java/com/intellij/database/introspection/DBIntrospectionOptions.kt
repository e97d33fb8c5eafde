package com.intellij.database.introspection

/**
 * How an introspection goes: whether it loads the objects' sources.
 */
class DBIntrospectionOptions(val sourceLoading: SourceLoading) {
  enum class SourceLoading { NO_SOURCES }
}
