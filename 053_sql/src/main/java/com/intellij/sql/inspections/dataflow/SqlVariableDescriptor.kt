/*
 * Turns SQL PSI elements into dataflow variable descriptors. The companion factory resolves a
 * DasType, either the one passed in or one derived from the element, and picks a table or scalar
 * descriptor by the kind of that type; for any other type it returns null. Each descriptor is
 * identified by its PSI element together with its concrete class. getDfType builds the abstract
 * value from the resolved type, the element's SQL dialect and the element's nullability.
 */
package com.intellij.sql.inspections.dataflow

import com.intellij.codeInspection.dataFlow.types.DfType
import com.intellij.codeInspection.dataFlow.value.DfaVariableValue
import com.intellij.codeInspection.dataFlow.value.VariableDescriptor
import com.intellij.database.model.DasNamed
import com.intellij.database.model.DasTypedObject
import com.intellij.database.types.DasBuiltinType
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeReference
import com.intellij.psi.PsiElement
import com.intellij.sql.inspections.dataflow.types.typedObject
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.impl.getSqlDialect

abstract class SqlVariableDescriptor(private val element: PsiElement, _dasType: DasType?) : VariableDescriptor {
  private val _dasType: DasType? = _dasType

  override fun isStable(): Boolean {
    return true
  }

  override fun getDfType(qualifier: DfaVariableValue?): DfType {
    return typedObject(dasType, getSqlDialect(element), SqlDfaNullability.getElementNullability(element))
  }

  override fun getPsiElement(): PsiElement {
    return element
  }

  /**
   * A null constructor type is not cached, so it is derived from the element again on every read.
   */
  open val dasType: DasType
    get() {
      var dasType = _dasType
      if (dasType == null) {
        dasType = getDasType(element)
      }
      return dasType
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Because the classes must match, a table descriptor and a scalar descriptor for the same
    // element are never equal.
    if (other == null || javaClass != other.javaClass) return false
    return element == (other as SqlVariableDescriptor).element
  }

  override fun toString(): String {
    // Named elements print their name; any other element prints its resolved type.
    return if (element is DasNamed) element.name else dasType.toString()
  }

  override fun hashCode(): Int {
    return element.hashCode()
  }

  companion object {
    @JvmStatic
    private fun getDasType(element: PsiElement): DasType {
      val dialect = getSqlDialect(element)
      // SqlExpression is tested first, so an element that is both an expression and a
      // DasTypedObject uses its expression type.
      return when (element) {
        is SqlExpression -> element.dasType
        is DasTypedObject -> element.dasType
        else -> dialect.typeSystem.getDasType(null, element, null)
      }
    }

    /**
     * Create variable descriptor.
     *
     * @param target element – target of variable descriptor
     * @param dasType type that will be associated with the [VariableDescriptor]
     * @see com.intellij.database.types.DasType
     * @return Proper [VariableDescriptor], or null if the type is not supported
     */
    @JvmStatic
    fun createVariableDescriptor(target: PsiElement, dasType: DasType): SqlVariableDescriptor? {
      // Table types give table descriptors, and builtin types or type references give scalar
      // descriptors. Callers must handle the null returned for any other type.
      return when (dasType) {
        is SqlTableType -> SqlTableDescriptor(target, dasType)
        is DasBuiltinType<*>, is DasTypeReference -> SqlScalarDescriptor(target, dasType)
        else -> null
      }
    }

    /**
     * Create variable descriptor. This overload will use [getDasType] to get [DasType] from [PsiElement].
     *
     * @param target element – target of variable descriptor
     * @return Proper [VariableDescriptor]
     */
    @JvmStatic
    fun createVariableDescriptor(target: PsiElement): SqlVariableDescriptor? {
      return createVariableDescriptor(target, getDasType(target))
    }
  }
}
