@file:JvmName("DasTypes")

package com.intellij.database.types

/** The category of a builtin type's values; UNKNOWN for any other type. */
fun DasType.getCategory(): DasTypeCategory =
  ((this as? DasBuiltinType<*>)?.typeClass as? DasSimpleBuiltinTypeClass)?.category ?: DasTypeCategory.UNKNOWN
