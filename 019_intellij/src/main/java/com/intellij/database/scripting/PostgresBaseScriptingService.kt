package com.intellij.database.scripting

import com.intellij.database.model.DasArgument
import com.intellij.database.model.DataType
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.model.postgresbase.PostgresBaseArgument
import com.intellij.database.model.postgresbase.PostgresBaseDatabase
import com.intellij.database.model.postgresbase.PostgresBaseModel
import com.intellij.database.model.postgresbase.PostgresBaseRoutine
import com.intellij.database.model.postgresbase.PostgresBaseSchema
import com.intellij.database.model.postgresbase.PostgresBaseView
import com.intellij.openapi.util.text.StringUtil

abstract class PostgresBaseScriptingService<M : PostgresBaseModel, D : PostgresBaseDatabase, S : PostgresBaseSchema>(model: M, database: D)
  : AbstractScriptingService<M, D, S>(model, database) {

  override fun createDropGenerator(task: ScriptingTask): CodeGenerator = PgBaseDropGenerator(task)

  // picks a dollar-quote tag that does not occur in the function body
  private fun thinkOutFunDelimiter(text: CharSequence): String {
    var d = "$$"
    if (text.contains(d)) d = "${'$'}fun${'$'}"
    if (text.contains(d)) d = "${'$'}function${'$'}"
    return d
  }

  protected inner class PgBaseDropGenerator(task: ScriptingTask) : CodeGenerator(task) {
    override fun generateElement(element: BasicElement) {
      when (element) {
        is PostgresBaseRoutine -> generateFunction(element)
        else -> coding {
          builder.append("-- unable to drop ${element.name}")
        }
      }
    }

    private fun generateFunction(element: PostgresBaseRoutine) {
      coding {
        builder.append("drop function ${currentScopeName(element)}(${element.argumentsDefinition ?: ""})")
      }
    }
  }

  protected abstract inner class PgBaseCreatingGenerator(task: ScriptingTask) : CreatingGenerator(task) {
    override fun generateElement(element: BasicElement) {
      when (element) {
        is PostgresBaseRoutine -> generateFunction(element)
        else -> super.generateElement(element)
      }
    }

    override fun generateSourceAwareUsingSources(element: BasicSourceAware) {
      when (element) {
        is PostgresBaseView -> generateView(element)
        else -> super.generateSourceAwareUsingSources(element)
      }
    }

    private fun generateView(view: PostgresBaseView) {
      val name = currentScopeName(view)
      val source: CompositeText.Fragment = view.sourceText?.first(CompositeText.Kind.ORIGINAL_TEXT) ?: return
      coding {
        builder.phrase(createOrReplace(view.kind), "view", name, "as")
        builder.append(source)
        appendViewOptions(view)
      }
    }

    protected open fun appendViewOptions(view: PostgresBaseView) {
    }

    protected open fun generateFunction(f: PostgresBaseRoutine) {
      val name = currentScopeName(f)
      val ad = f.getArgumentsDefinition() ?: ""
      val rd = f.getResultsDefinition()
      val language: String? = f.languageName
      val text = f.originalSourceText ?: run {
        coding {
          builder.append("-- missing source code for $name")
        }
        return
      }
      val d = thinkOutFunDelimiter(text)
      coding {
        val head = "${createOrReplace(f.kind)} function $name("

        var tail = ")"
        if (rd != null) tail += " returns "
        builder.append(head, dynamic = false)
        builder.append(text = ad, kind = CompositeText.Kind.SPECIFICATION_TEXT, dynamic = false)
        builder.append(tail, dynamic = rd == null)
        if (rd != null) {
          builder.append(rd, CompositeText.Kind.FIXED_TEXT)
        }
        appendRoutineAttributes(f)
        language?.let {
          builder.indent {
            builder.append("language $language")
          }
        }
        builder.append("as " + d)
        builder.append(text = StringUtil.trimTrailing(removeHeadingEmptyLines(text).toString(), ' '),
                       kind = CompositeText.Kind.ORIGINAL_TEXT)
        builder.append(d)
      }
    }

    protected open fun appendRoutineAttributes(f: PostgresBaseRoutine) {
      getVolatilityKind(f)?.let {
        builder.indent {
          builder.append(it)
        }
      }
    }

    protected abstract fun getVolatilityKind(f: PostgresBaseRoutine): String?
  }

  protected inner class PgBaseExecuteGenerator(task: ScriptingTask) : ExecuteGenerator(task) {
    override fun generateElement(element: BasicElement) {
      if (element is PostgresBaseRoutine) {
        generateRoutine(element)
      }
    }

    private fun generateRoutine(routine: PostgresBaseRoutine) {
      val callName = currentScopeName(routine)
      val arguments = routine.arguments.toList()
      val n = arguments.size
      // arguments up to this index are passed positionally
      val lastUnnamed = arguments.indexOfLast { it.naturalName == null && it.argumentDirection.isIn() }
      var outs = 0
      var ret: PostgresBaseArgument? = null
      for (argument in arguments) {
        val d = argument.argumentDirection
        when (d) {
          DasArgument.Direction.INOUT -> outs++
          DasArgument.Direction.OUT -> outs++
          DasArgument.Direction.RETURN -> ret = argument
          DasArgument.Direction.RESULT -> ret = argument
          else -> {}
        }
      }
      coding {
        builder.append("do $$")
        if (ret != null) {
          builder.phrase("declare")
          coding(ScriptContext.IN_STATEMENT, true) {
            val dt = ret!!.dataType
            val returnType = when {
              dt.typeName == "void" -> "char"
              dt.typeName.startsWith("table") -> "refcursor"
              dt.typeName.startsWith("setof") -> "refcursor"
              else -> script(dt)
            }
            builder.append("result $returnType;")
          }
        }
        builder.phrase("begin")
        coding(ScriptContext.IN_STATEMENT, true) {
          val passing = ArrayList<String>(n)
          for ((i, a) in arguments.withIndex()) {
            if (a.argumentDirection.isIn()) {
              val value = guessDefaultValue(a.dataType)
              val item = if (i <= lastUnnamed) value else "${naming.nameToScript(a.name)} := $value"
              passing.add(item)
            }
          }
          val retClause = if (ret != null) "result :=" else null
          val x = passing.sumBy { it.length }
          when {
            x == 0 -> builder.phrase(retClause, "$callName();")
            x <= 60 -> {
              val passingText = passing.joinToString()
              builder.phrase(retClause, "$callName($passingText);")
            }
            else -> {
              builder.phrase(retClause, "$callName(")
              builder.indent {
                for ((i, p) in passing.withIndex()) {
                  builder.append(if (i + 1 < passing.size) "$p," else p)
                }
              }
              builder.append(");")
            }
          }
          when (outs) {
            0 -> if (ret != null) {
              builder.append("raise notice 'result = %', result;")
            }
            else {
              builder.append("-- no out or result parameters")
            }
            1 -> builder.append("raise notice 'result = %', result;")
            else -> for (a in arguments) {
              if (a.argumentDirection.isOut()) {
                builder.append("raise notice '${a.name} = %', result.${naming.nameToScript(a.name)};")
              }
            }
          }
        }
        builder.phrase("end$$;")
      }
    }

    internal fun guessDefaultValue(dt: DataType): String {
      val typeName = dt.typeName
      return if (typeName.contains("int", true)) "0"
      else if (typeName.contains("float", true)) "0.0"
      else if (typeName.contains("char", true)) "''"
      else "null"
    }
  }

  object VERSION : PerObjectVersion()
}
