/*
 * Renders a model element and its descendants as indented text, one line per element. describeTree
 * walks the tree depth first. Each element gets a line of its identity, then a summary chosen by
 * its runtime type in descriptionContent, then its comment if it has one. Each non-empty child
 * family follows under a "+ <plural kind>" header. Missing names, columns or predicates print as
 * "???", and common defaults such as restrict rules, the IN direction or unknown types are left
 * out.
 */
@file:Suppress("DEPRECATION_ERROR") // String.toLowerCase(), an error in Kotlin 2.4

package com.intellij.database.introspection

import com.intellij.database.model.DasArgument
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.DataType
import com.intellij.database.model.basic.BasicArgument
import com.intellij.database.model.basic.BasicCheck
import com.intellij.database.model.basic.BasicColumn
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicForeignKey
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicKey
import com.intellij.database.model.basic.BasicRoutine
import com.intellij.database.model.basic.BasicSequence
import com.intellij.database.model.basic.BasicTrigger
import com.intellij.database.model.basic.BasicTypedElement
import com.intellij.database.model.mssql.MsAliasType
import com.intellij.database.model.postgres.PostgresDefType
import com.intellij.database.model.postgres.PostgresOperator
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.model.properties.PostgresDataTypeSubCategory
import com.intellij.database.model.properties.TrigEvent
import com.intellij.openapi.util.text.StringUtil

/**
 * One step per level. Children end up two steps below their parent, because the family header
 * takes the first step.
 */
private const val indentStep = "    "
private const val eoln = '\n'

fun BasicElement.describeTree(): String {
  val b = StringBuilder()
  describeTreeRecursively(this, b, "")
  return b.toString()
}

/**
 * Example: an element with one non-empty family holding one child writes its own line, then "    +
 * " with the pluralized family code, then the child's line indented eight spaces.
 */
private fun describeTreeRecursively(e: BasicElement, b: StringBuilder, indent: String) {
  val d = e.description()
  b.append(indent).append(d).append(eoln)
  val comment = e.comment
  // Null and empty comments are both skipped. The comment goes one step deeper than its element,
  // after "--  ".
  if (!comment.isNullOrEmpty()) {
    b.append(indent).append(indentStep).append("--  ").append(comment).append(eoln)
  }

  val kinds = e.familyKinds
  if (kinds.isNotEmpty()) {
    val indent1 = indent + indentStep
    val indent2 = indent1 + indentStep
    for (kind in kinds) {
      val children = e.familyOf(kind)
      // A null or empty family writes nothing, not even its header.
      if (children != null && !children.isEmpty()) {
        b.append(indent1).append('+').append(' ').append(kind.code().pluralize()).append(eoln)
        for (child in children) {
          describeTreeRecursively(child, b, indent2)
        }
      }
    }
  }
}

private fun String.pluralize(): String {
  return StringUtil.pluralize(this)
}

/**
 * Returns null when both are equal, so a following decorate call drops the text.
 */
private fun String?.notSame(another: String?): String? {
  return if (this == another) null else this
}

/**
 * Null stays null, so pairing this with ?: "" leaves out the whole decorated part.
 */
private fun String?.decorate(prefix: String, suffix: String): String? {
  return if (this == null) null else prefix + this + suffix
}

private infix fun String?.or(another: String): String {
  return this ?: another
}

fun BasicElement.description(): String {
  return identity(false) + ": " + descriptionContent()
}

fun BasicElement.descriptionContent(): String {
  // The first matching type wins. A branch moved below a broader type that it also satisfies would
  // never be reached.
  return when (this) {
    is PostgresDefType -> describePostgresDefType(this)
    is PostgresOperator -> describePostgresOperator(this)
    is MsAliasType -> describeMsAliasType(this)
    is BasicSequence -> describeSequence(this)
    is BasicIndex -> describeIndex(this)
    is BasicKey -> describeKey(this)
    is BasicForeignKey -> describeForeignKey(this)
    is BasicCheck -> describeCheck(this)
    is BasicTrigger -> describeTrigger(this)
    is BasicRoutine -> describeRoutine(this)
    is BasicColumn -> describeColumn(this)
    is BasicArgument -> describeArgument(this)
    is BasicTypedElement -> describeTypedElement(this)
    else -> describeBasicElement(this)
  }
}

fun describeSequence(sequence: BasicSequence): String {
  // A sequence with no sequence identity is shown as "???".
  return "sequence: " + (sequence.getSequenceIdentity()?.specification ?: "???")
}

private fun describeIndex(index: BasicIndex): String {
  val names = index.colNames
  val ds = index.reverseColNames
  val inner = if (names.isEmpty()) "???" else
    if (ds.isEmpty()) names.joinToString(", ") else names.joinToString(", ") { it + (if (ds.contains(it)) " desc" else " asc") }
  return (if (index.isUnique) "unique" else "index") + " (" + inner + ")"
}

private fun describeKey(key: BasicKey): String {
  val names = key.colNames
  val k = if (key.isPrimary) "PK" else "AK"
  val inner = if (names.isEmpty()) "???" else names.joinToString(", ")
  // A key named k whose underlying index is also k adds nothing. An index named ix adds "
  // (underlying index ix)", and a null index name adds nothing.
  val underlying = key.underlyingIndexName.notSame(key.name).decorate(" (underlying index ", ")") ?: ""
  return k + " (" + inner + ")" + underlying
}

private fun describeForeignKey(fk: BasicForeignKey): String {
  val names = fk.colNames
  val inner = if (names.isEmpty()) "???" else names.joinToString(", ")
  val refTable = fk.refTableName or "???"
  // The referenced key's name, if any, follows the table as "[.name]".
  val refKey = fk.refKey?.naturalName.decorate("[.", "]") ?: ""
  val refCols = fk.refColNames
  val refInner = if (refCols.isEmpty()) "???" else refCols.joinToString(", ")
  // Restrict is left out as the default. Any other rule prints as " u:" or " d:" followed by the
  // rule.
  val onUpdate = if (fk.onUpdate == CascadeRule.restrict) "" else " u:" + fk.onUpdate
  val onDelete = if (fk.onDelete == CascadeRule.restrict) "" else " d:" + fk.onDelete
  val deferrable = if (fk.isDeferrable) " deferrable" else ""
  // Not deferrable but initially deferred gives " [deferred]". Deferrable and not initially
  // deferred gives " deferrable [immediate]". Deferrable and initially deferred gives just "
  // deferrable".
  val deferred = if (fk.isInitiallyDeferred && !fk.isDeferrable) " [deferred]" else
    if (!fk.isInitiallyDeferred && fk.isDeferrable) " [immediate]" else ""
  return "foreign key (" + inner + ") -> " + refTable + refKey + " (" + refInner + ")" + onUpdate + onDelete + deferrable + deferred
}

private fun describeCheck(check: BasicCheck): String {
  return "check (" + (check.predicate ?: "???") + ")"
}

private fun describeTrigger(trig: BasicTrigger): String {
  val k = trig.kind.name.toLowerCase()
  val cols = trig.colNames
  val wn = trig.turn.toString().toLowerCase().replace('_', ' ')
  // Example: events [INSERT, UPDATE] with columns [a, b] give "insert or update of a,b"; without
  // columns the UPDATE event prints as "update".
  val wt = trig.events.map { event -> if (event == TrigEvent.UPDATE && cols.isNotEmpty()) "update of " + cols.joinToString(",") else event.name.toLowerCase() }.joinToString(" or ")
  return k + " " + wn + " " + wt
}

private fun describeRoutine(r: BasicRoutine): String {
  val s = when(r.routineKind) {
    DasRoutine.Kind.PROCEDURE -> "procedure"
    DasRoutine.Kind.FUNCTION -> "function"
    else -> "routine"
  }
  return s
}

private val BasicArgument.def: String get() {
  val d = this.argumentDirection
  val t = this.dataType
  val sd = if (d == DasArgument.Direction.IN) "" else d.name.toLowerCase() + " "
  // A return or result argument with no name gets an empty name. Other unnamed arguments show
  // "???".
  val sn = this.naturalName ?: if (d.isReturnOrResult) "" else "???"
  val st = if (t == DataType.UNKNOWN) "" else ": $t"
  return sd + sn + st
}

private val BasicArgument.sig: String get() {
  val t = this.dataType
  return if (t == DataType.UNKNOWN) "?" else t.toString()
}

private fun describeColumn(e: BasicColumn): String {
  // Decorations are added in a fixed order. A computed, not-null column with default 0 reads
  // "computed <type> NN default 0".
  var s = e.dataType.toString()
  if (e.isComputed) s = "computed $s"
  if (e.isNotNull) s += " NN"
  if (e.sequenceIdentity != null) s += " identity ${e.sequenceIdentity}"
  if (e.defaultExpression != null) s += " default ${e.defaultExpression}"
  return s
}

private fun describeArgument(a: BasicArgument): String {
  // Here the direction is always written, even for IN.
  val arg = a.argumentDirection.name.toLowerCase()
  val dataType = a.dataType.toString()
  val def = a.defaultExpression

  var s = "$arg $dataType"
  if (def != null) s += " default $def"

  return s
}

private fun describeTypedElement(e: BasicTypedElement): String {
  return e.dataType.toString()
}

private fun describeBasicElement(e: BasicElement): String {
  return e.kind.code()
}

private fun describePostgresDefType(dt: PostgresDefType): String {
  val sk = dt.subKind
  val sc = dt.subCategory

  val b = StringBuilder(60)
  b.append(sk.human_readable_name());
  // The subcategory is added in parentheses only when it is not NONE and its readable name differs
  // from the subkind's.
  if (sc != PostgresDataTypeSubCategory.NONE && sc.human_readable_name() != sk.human_readable_name()) b.append(' ').append('(').append(sc.human_readable_name()).append(')')
  if (dt.definition != null) b.append(" of ").append(dt.definition)
  if (dt.labels.isNotEmpty()) b.append(" of {").append(dt.labels.joinToString(",")).append("}")
  return b.toString()
}

private fun describePostgresOperator(op: PostgresOperator): String {
  val b = StringBuilder(60)
  b.append(op.operatorKind.name.toLowerCase()).append(" operator (")
  if (op.leftType != DataType.UNKNOWN)  b.append(op.leftType)
  // The comma appears only when both operand types are known, so an operator with only a right
  // type prints "(R) -> result".
  if (op.leftType != DataType.UNKNOWN && op.rightType != DataType.UNKNOWN) b.append(", ")
  if (op.rightType != DataType.UNKNOWN) b.append(op.rightType)
  b.append(") -> ")
  b.append(op.resultType)
  // The routine bound to the operator, when present, is appended in brackets.
  if (op.callRoutineName != null) b.append(" [bound to ").append(op.callRoutineName).append(']')
  return b.toString()
}

private fun describeMsAliasType(e: MsAliasType): String {
  return e.dataType.toString() + (if (e.isNotNull) " NN" else "")
}
