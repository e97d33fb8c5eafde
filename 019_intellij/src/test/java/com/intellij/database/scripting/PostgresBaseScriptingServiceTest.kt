package com.intellij.database.scripting

import com.intellij.database.model.DasArgument
import com.intellij.database.model.DataType
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.TestModel.add
import com.intellij.database.model.basic.TestModel.element
import com.intellij.database.model.postgresbase.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PostgresBaseScriptingServiceTest {
  /** A service of the family as a server's own would be: routines declared stable. */
  private class Service(model: PostgresBaseModel, database: PostgresBaseDatabase) :
    PostgresBaseScriptingService<PostgresBaseModel, PostgresBaseDatabase, PostgresBaseSchema>(model, database) {
    override fun createCreatingGenerator(task: ScriptingTask): CodeGenerator = object : PgBaseCreatingGenerator(task) {
      override fun getVolatilityKind(f: PostgresBaseRoutine): String = "stable"
    }

    override fun createExecuteGenerator(task: ScriptingTask): CodeGenerator = PgBaseExecuteGenerator(task)
  }

  private val schema = element(PostgresBaseSchema::class.java, "getName", "public")

  private fun script(kind: ScriptingTask.Kind, vararg elements: BasicElement): String =
    Service(element(PostgresBaseModel::class.java), element(PostgresBaseDatabase::class.java))
      .generate(ScriptingTask(elements.toList(), kind, schema)).text

  private fun argument(name: String?, direction: DasArgument.Direction, type: String) =
    element(PostgresBaseArgument::class.java, "getName", name ?: "", "getArgumentDirection", direction, "getDataType", DataType(type))

  private fun routine(name: String, source: String?, vararg arguments: PostgresBaseArgument) =
    add(schema, ObjectKind.ROUTINE, element(PostgresBaseRoutine::class.java, "getName", name, "getLanguageName", "plpgsql",
                                            "getArgumentsDefinition", "a integer, b varchar", "getResultsDefinition", "integer",
                                            "getArguments", arguments.toList(),
                                            "getSourceText", source?.let { CompositeText(listOf(CompositeText.Fragment(it, CompositeText.Kind.ORIGINAL_TEXT))) }))

  @Test
  fun createDropExecute() {
    val f = routine("f", "\n\nbegin return '$$'; end;  ",
                    argument(null, DasArgument.Direction.IN, "integer"), argument("b", DasArgument.Direction.IN, "varchar"),
                    argument(null, DasArgument.Direction.RETURN, "integer"))
    val view = add(schema, ObjectKind.VIEW, element(PostgresBaseView::class.java, "getName", "v",
                                                     "getSourceText", CompositeText(listOf(CompositeText.Fragment("select 1", CompositeText.Kind.ORIGINAL_TEXT)))))
    // the body holds $$, so the function is quoted by $fun$
    assertEquals("""
      create function f(a integer, b varchar) returns integer
          stable
          language plpgsql
      as ${'$'}fun${'$'}
      begin return '$$'; end;
      ${'$'}fun${'$'};
      create view v as
      select 1;
    """.trimIndent() + "\n", script(ScriptingTask.Kind.CREATE, f, view))
    assertEquals("drop function f(a integer, b varchar);\n-- unable to drop v;\n", script(ScriptingTask.Kind.DROP, f, view))
    assertEquals("""
      do $$
      declare
          result integer;
      begin
          result := f(0, b := '');
          raise notice 'result = %', result;
      end$$;
    """.trimIndent() + "\n", script(ScriptingTask.Kind.EXECUTE, f))
  }

  @Test
  fun executeOutArgumentsAndLongCalls() {
    val outs = routine("g", "begin end;", argument("x", DasArgument.Direction.OUT, "integer"), argument("y", DasArgument.Direction.INOUT, "float8"))
    assertEquals("do $$\nbegin\n    g(y := 0.0);\n    raise notice 'x = %', result.x;\n    raise notice 'y = %', result.y;\nend$$;\n",
                 script(ScriptingTask.Kind.EXECUTE, outs))
    // as the catalog gives it (every function has a result type), one OUT argument comes with a RETURN one: result is declared
    val one = routine("k", "begin end;", argument("x", DasArgument.Direction.OUT, "integer"), argument(null, DasArgument.Direction.RETURN, "integer"))
    assertEquals("do $$\ndeclare\n    result integer;\nbegin\n    result := k();\n    raise notice 'result = %', result;\nend$$;\n",
                 script(ScriptingTask.Kind.EXECUTE, one))
    val long = routine("h", null, *Array(12) { argument("arg$it", DasArgument.Direction.IN, "int4") })
    assertEquals("-- missing source code for h;\n", script(ScriptingTask.Kind.CREATE, long))
    val call = script(ScriptingTask.Kind.EXECUTE, long)
    assertEquals("    h(\n        arg0 := 0,\n", call.lines().drop(2).take(2).joinToString("\n", postfix = "\n"))
    assertEquals("    -- no out or result parameters", call.lines()[16])
  }
}
