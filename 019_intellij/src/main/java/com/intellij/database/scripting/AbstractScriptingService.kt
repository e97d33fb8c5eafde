package com.intellij.database.scripting

import com.intellij.database.model.DataType
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicModel
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.model.basic.BasicTable

/**
 * Scripts the objects of a model as statements: a generator for creating, dropping or executing them writes each
 * element's statement, which ends with the service's delimiter.
 */
abstract class AbstractScriptingService<M : BasicModel, D : BasicDatabase, S : BasicSchema>(
  override val model: M, override val database: D) : ScriptingService {

  open val statementDelimiterStr: String = ";"

  /** Whether the delimiter stands on a line of its own after a statement. */
  open val statementDelimiterOwnsLine: Boolean = false

  open val supportsCreateOrReplace: Set<ObjectKind> = emptySet()

  open val supportsCreateIfNotExists: Set<ObjectKind> = emptySet()

  lateinit var naming: AbstractNamingService
    private set

  private var initialized = false

  /** Sets the service up before its first script: names as written unless a subclass sets its naming. */
  open fun init() {
    setNaming(GenericMixedCaseNamingService)
  }

  fun setNaming(naming: AbstractNamingService) {
    this.naming = naming
  }

  open fun createCreatingGenerator(task: ScriptingTask): CodeGenerator = CreatingGenerator(task)

  open fun createDropGenerator(task: ScriptingTask): CodeGenerator = DropGenerator(task)

  open fun createExecuteGenerator(task: ScriptingTask): CodeGenerator = ExecuteGenerator(task)

  /** The script of the task's elements, one statement each. */
  fun generate(task: ScriptingTask): CompositeText {
    if (!initialized) {
      initialized = true
      init()
    }
    val generator = when (task.kind) {
      ScriptingTask.Kind.CREATE -> createCreatingGenerator(task)
      ScriptingTask.Kind.DROP -> createDropGenerator(task)
      ScriptingTask.Kind.EXECUTE -> createExecuteGenerator(task)
    }
    for (element in task.elements) generator.generateElement(element)
    return generator.builder.result()
  }

  abstract inner class CodeGenerator(val task: ScriptingTask) {
    val builder = ScriptBuilder()

    protected val naming: AbstractNamingService
      get() = this@AbstractScriptingService.naming

    protected val options: ScriptingTask
      get() = task

    abstract fun generateElement(element: BasicElement)

    /** Writes one statement and ends it with the delimiter (unless its text already ends with it). */
    fun coding(block: () -> Unit) {
      builder.startStatement()
      block()
      builder.endStatement(statementDelimiterStr, statementDelimiterOwnsLine)
    }

    /** Writes a part of the statement being written, indented when asked. */
    fun coding(context: ScriptContext, indent: Boolean, block: () -> Unit) {
      if (context == ScriptContext.IN_STATEMENT && indent) builder.indent(block) else block()
    }

    /** The element's name as the task's scope sees it: qualified by its schema unless that is the scope. */
    fun currentScopeName(element: BasicElement): String {
      val name = naming.nameToScript(element.name)
      val schema = element.schema
      return if (schema == null || schema === element || schema === task.scope) name else naming.nameToScript(schema.name) + "." + name
    }

    fun createOrReplace(kind: ObjectKind): String = if (kind in supportsCreateOrReplace) "create or replace" else "create"

    fun script(dataType: DataType): String = dataType.toString()

    /** The text as an SQL string literal. */
    fun getSqlString(text: String): String = "'" + text.replace("'", "''") + "'"

    fun removeHeadingEmptyLines(text: CharSequence): CharSequence {
      var start = 0
      while (true) {
        val eol = text.indexOf('\n', start)
        if (eol < 0 || text.subSequence(start, eol).isNotBlank()) return text.subSequence(start, text.length)
        start = eol + 1
      }
    }
  }

  /** Creates tables (their columns and the additional items of the service, one a line) and source-aware objects from their sources. */
  open inner class CreatingGenerator(task: ScriptingTask) : CodeGenerator(task) {
    override fun generateElement(element: BasicElement) {
      when (element) {
        is BasicTable -> generateTable(element)
        is BasicSchema -> coding {
          val ifNotExists = if (ObjectKind.SCHEMA in supportsCreateIfNotExists) "if not exists" else null
          builder.phrase("create schema", ifNotExists, naming.nameToScript(element.name))
        }
        is BasicSourceAware -> generateSourceAwareUsingSources(element)
        else -> coding {
          builder.append("-- unable to create ${element.name}")
        }
      }
    }

    open fun generateSourceAwareUsingSources(element: BasicSourceAware) {
      val text = element.originalSourceText
      coding {
        if (text == null) builder.append("-- missing source code for ${currentScopeName(element)}")
        else builder.append(text, CompositeText.Kind.ORIGINAL_TEXT)
      }
    }

    private fun generateTable(table: BasicTable) {
      coding {
        builder.phrase(createOrReplace(ObjectKind.TABLE), "table", currentScopeName(table), "(")
        builder.indent {
          for (column in table.columns) {
            makeNormalColumnSpecification(column)?.let { builder.append("$it,") }
          }
          generateAdditionalTableItems(table)
          builder.dropTrailingComma()
        }
        builder.append(")")
      }
    }

    /** Items a table gets after its columns, each ending with a comma. */
    open fun generateAdditionalTableItems(table: BasicTable) {
    }

    /** Name, type, not null and default of a column; null for a column of no known type. */
    open fun makeNormalColumnSpecification(column: BasicLikeColumn): String? {
      if (column.dataType == DataType.UNKNOWN) return null
      var spec = naming.nameToScript(column.name) + " " + script(column.dataType)
      column.defaultExpression?.let { spec += " default $it" }
      if (column.isNotNull) spec += " not null"
      return spec
    }
  }

  open inner class DropGenerator(task: ScriptingTask) : CodeGenerator(task) {
    override fun generateElement(element: BasicElement) {
      coding {
        builder.phrase("drop", element.kind.code(), currentScopeName(element))
      }
    }
  }

  open inner class ExecuteGenerator(task: ScriptingTask) : CodeGenerator(task) {
    override fun generateElement(element: BasicElement) {
      coding {
        builder.append("-- unable to execute ${element.name}")
      }
    }
  }
}

/** Where a part of a script stands. */
enum class ScriptContext { IN_STATEMENT }

/** Options of a script that are on or off. */
enum class ScriptingOptionStatic { CONSIDER_CURRENT_SEQUENCE_VALUE }

/**
 * What to script: the elements, to create, drop or execute, seen from a schema, with the options that are on.
 */
class ScriptingTask(val elements: List<BasicElement>, val kind: Kind = Kind.CREATE, val scope: BasicSchema? = null,
                    private val options: Set<ScriptingOptionStatic> = emptySet()) {
  enum class Kind { CREATE, DROP, EXECUTE }

  operator fun get(option: ScriptingOptionStatic): Boolean = option in options
}

/**
 * Writes a script line by line: a piece ends its line unless it is to be joined with the next (separate or dynamic
 * false); indented parts start four spaces in.
 */
class ScriptBuilder {
  private val fragments = ArrayList<CompositeText.Fragment>()
  private var indentLevel = 0
  private var lineOpen = false
  private var statementStart = 0

  fun append(text: CharSequence?, kind: CompositeText.Kind = CompositeText.Kind.GENERATED_TEXT, separate: Boolean = true,
             dynamic: Boolean = true) {
    if (text == null) return
    val prefix = if (lineOpen) "" else "    ".repeat(indentLevel)
    val breakAfter = separate && dynamic
    fragments.add(CompositeText.Fragment(prefix + text + (if (breakAfter) "\n" else ""), kind))
    lineOpen = !breakAfter
  }

  fun append(fragment: CompositeText.Fragment) = append(fragment.text, fragment.kind)

  /** The words, those given, apart by spaces. */
  fun phrase(vararg words: String?) = append(words.filterNotNull().joinToString(" "))

  fun indent(block: () -> Unit) {
    indentLevel++
    try {
      block()
    }
    finally {
      indentLevel--
    }
  }

  /** Takes the comma off the end of the last piece. */
  fun dropTrailingComma() {
    val last = fragments.lastOrNull() ?: return
    val text = last.text.toString()
    val trimmed = text.trimEnd()
    if (trimmed.endsWith(",")) fragments[fragments.size - 1] = CompositeText.Fragment(trimmed.dropLast(1) + text.substring(trimmed.length), last.kind)
  }

  fun startStatement() {
    statementStart = fragments.size
    lineOpen = false
  }

  /** Ends the statement with the delimiter, on the last line or on its own, unless its text already ends with it. */
  fun endStatement(delimiter: String, ownsLine: Boolean) {
    val last = fragments.lastOrNull()
    if (fragments.size > statementStart && last != null && last.text.endsWith("\n")) {
      fragments[fragments.size - 1] = CompositeText.Fragment(last.text.toString().dropLast(1), last.kind)
    }
    val statement = fragments.subList(statementStart, fragments.size).joinToString("") { it.text }
    if (!statement.trimEnd().endsWith(delimiter)) {
      if (ownsLine) fragments.add(CompositeText.Fragment("\n", CompositeText.Kind.GENERATED_TEXT))
      fragments.add(CompositeText.Fragment(delimiter, CompositeText.Kind.SQL_DELIMITER))
    }
    fragments.add(CompositeText.Fragment("\n", CompositeText.Kind.GENERATED_TEXT))
    lineOpen = false
  }

  fun result(): CompositeText = CompositeText(ArrayList(fragments))
}

/** The elements of an iterable as a fluent iterable. */
internal fun <E> Iterable<E>.jbi(): com.intellij.util.containers.JBIterable<E> = com.intellij.util.containers.JBIterable.from(this)
