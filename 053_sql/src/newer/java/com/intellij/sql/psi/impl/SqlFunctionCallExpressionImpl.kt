/*
 * Implements the PSI for an SQL function call: it finds the callee and argument children, works
 * out the call's result type, and adds names to scope while the call is being resolved.
 * computeDasType tries three sources in order. First, a matched builtin prototype goes through
 * createBuiltinFunctionReturnType. Next comes the dialect's table-function type. Last, the callee
 * itself is used: either its own table type, or the resolved target via createFunctionReturnType,
 * which can lead on to createRoutineType, createType and getReturnType. The element keeps no state
 * of its own; every result is rebuilt from the PSI tree and the element's SQL dialect.
 * processImplicitContextDeclarations offers named-argument candidates and, for two Microsoft
 * full-text functions, the referenced table.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.dialects.DatabaseDialectEx
import com.intellij.database.model.DasArgument
import com.intellij.database.model.DasObject
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.DasSynonym
import com.intellij.database.model.DasTypeAwareObject
import com.intellij.database.model.DasTypedObject
import com.intellij.database.model.DasUserDefinedType
import com.intellij.database.model.DataType
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.psi.DbElement
import com.intellij.database.symbols.DasSymbol
import com.intellij.database.types.DasArrayType
import com.intellij.database.types.DasBuiltinParamType
import com.intellij.database.types.DasCallableType
import com.intellij.database.types.DasCompositeType
import com.intellij.database.types.DasSetofType
import com.intellij.database.types.DasTableType
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeCategory
import com.intellij.database.types.DasTypeFacade
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.database.types.DasUnresolvedTypeReference
import com.intellij.database.types.`is`
import com.intellij.database.types.unwrap
import com.intellij.database.util.DasUtil
import com.intellij.database.util.DbSqlUtilCore
import com.intellij.database.util.DdlBuilder
import com.intellij.navigation.ItemPresentation
import com.intellij.navigation.NavigationItem
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.dialects.BuiltinFunction
import com.intellij.sql.dialects.SqlLanguageDialectEx
import com.intellij.sql.dialects.functions.SqlFunctionsUtil
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCompositeElement
import com.intellij.sql.psi.SqlCreateTypeStatement
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlExpressionList
import com.intellij.sql.psi.SqlFunctionCallExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlReturnsClause
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlScopingExpression
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.SqlTypeElement
import com.intellij.sql.psi.SqlTypedDefinition
import com.intellij.sql.psi.SqlVisitor
import com.intellij.sql.symbols.DasSymbolUtil
import com.intellij.util.Processor
import com.intellij.util.containers.JBIterable
import com.intellij.util.containers.JBTreeTraverser
import com.intellij.psi.tree.IElementType
import icons.DatabaseIcons
import javax.swing.Icon
import kotlin.DeepRecursiveScope

/**
 * Also a NavigationItem whose presentation shows the callee's name and no icon.
 */
class SqlFunctionCallExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType), SqlFunctionCallExpression, SqlDasTypeAwareDeepRecursiveElement, NavigationItem {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlFunctionCallExpression(this)
  }

  override fun getNameElement(): SqlReferenceExpression? {
    // Only a plain reference callee has a name; any other callable expression kind yields null
    // here, and the type and definition lookups below then take their no-name paths.
    return callableExpression as? SqlReferenceExpression
  }

  override fun getCallableExpression(): SqlExpression? {
    // The first SqlExpression child is taken as the callee, so the arguments must not come before
    // it in the child list.
    return PsiTreeUtil.getChildOfType(this, SqlExpression::class.java)
  }

  override fun getParameterList(): SqlExpressionList? {
    // Returns the first SqlExpressionList yielded by sqlRevChildren; with no such child the call
    // has no parameter list and null is returned.
    for (c in SqlImplUtil.sqlRevChildren(this)) {
      if (c is SqlExpressionList) return c
    }
    return null
  }

  /**
   * The best-matching prototype from SqlFunctionsUtil wins. Otherwise a name resolving to a
   * BuiltinFunction is used only if it has exactly one prototype; zero or several prototypes give
   * null, because there is no way to pick one.
   */
  private fun getPrototypeForReturnType(): BuiltinFunction.Prototype? {
    SqlFunctionsUtil.chooseTheBestPrototype(this, true)?.let { return it }

    val nameElement = nameElement

    if (nameElement != null) {
      val callableSymbol = nameElement.resolveSymbol()

      if (callableSymbol is BuiltinFunction) {
        return callableSymbol.getPrototypes().singleOrNull()
      }
    }
    return null
  }


  /**
   * The dialect's table-function type is consulted only when no builtin prototype was found. The
   * no-name branch accepts the callee's type only if it is a table type and otherwise falls back
   * to UNKNOWN.
   */
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    val nameElement = this@SqlFunctionCallExpressionImpl.nameElement
    val prototype = getPrototypeForReturnType()

    if (prototype != null) {
      return createBuiltinFunctionReturnType(prototype, nameElement, this@SqlFunctionCallExpressionImpl.parameterList, this@SqlFunctionCallExpressionImpl)
    }
    else {
      val tableFunctionReturnType = this@SqlFunctionCallExpressionImpl.sqlDialect.getTableFunctionReturnType(this@SqlFunctionCallExpressionImpl)
      if (tableFunctionReturnType != null) return tableFunctionReturnType
    }

    if (nameElement == null) {
      val callableExpression = this@SqlFunctionCallExpressionImpl.callableExpression
      // nestedDasType obtains the callee's type inside this DeepRecursiveScope rather than by a
      // direct call.
      val type = if (callableExpression == null) null else nestedDasType(callableExpression as SqlDasTypeAwareElement)
      return type as? DasTableType ?: DasTypeSystemBase.UNKNOWN
    }
    else {
      return createFunctionReturnType(nameElement, this@SqlFunctionCallExpressionImpl)
    }
  }

  override fun getPresentation(): ItemPresentation {
    return object : ItemPresentation {
      override fun getPresentableText(): String? {
        val nameElement = this@SqlFunctionCallExpressionImpl.nameElement
        return nameElement?.getName()
      }

      override fun getIcon(unused: Boolean): Icon? {
        return null
      }
    }
  }

  /**
   * Calls that sit directly under a scoping expression never count as builtin calls. getName()!!
   * assumes a name element always carries a name.
   */
  override fun getFunctionDefinition(): BuiltinFunction? {
    if (getParent() is SqlScopingExpression) return null

    val nameElement = nameElement ?: return null

    val functionName = nameElement.getName()!!

    val dialect = this.sqlDialect
    val definition = dialect.getSupportedFunctions().get(functionName)

    // A name found in the supported-functions map is still rejected unless the definition's
    // location matches what the dialect expects at this name position.
    if (definition != null && SqlImplUtil.hasLocationOf(definition, dialect.getExpectedFunctionLocations(nameElement))) {
      return definition
    }

    return null
  }

  override fun getExpectedReferenceTargetType(referenceElement: SqlElement?): ObjectKind? {
    // The name is expected to resolve to a routine only when the call has more than one child,
    // such as a name followed by arguments; a lone name falls back to the default expectation.
    if (referenceElement == this.nameElement && this.getFirstChild() != this.getLastChild()) return ObjectKind.ROUTINE

    return super.getExpectedReferenceTargetType(referenceElement)
  }

  /**
   * Presents a routine argument that is not a PSI element as a definition, so it can serve as a
   * column's element. Type, nullability and default come from the wrapped object, falling back to
   * UNKNOWN, false and null when there is none.
   */
  class FakeParameter : SqlFileImpl.FakeDefinition, DasTypedObject {
    private val myParent: PsiElement
    private val myDelegate: DasTypedObject?

    constructor(myParent: PsiElement, name: String, myDelegate: DasTypedObject?) : super(myParent, name) {
      this.myParent = myParent
      this.myDelegate = myDelegate
    }

    /**
     * Requires the wrapped parameter to have a non-null name.
     */
    constructor(parent: PsiElement, parameter: DasTypedObject) : this(parent, parameter.getName()!!, parameter)

    override fun getDasType(): DasType {
      return if (myDelegate == null) DasTypeSystemBase.UNKNOWN else myDelegate.dasType ?: DasTypeSystemBase.UNKNOWN
    }

    override fun isNotNull(): Boolean {
      return myDelegate != null && myDelegate.isNotNull()
    }

    override fun getDefault(): String? {
      return if (myDelegate == null) null else myDelegate.getDefault()
    }

    override fun isNameQuoted(): Boolean {
      return DbSqlUtilCore.isQuoted(myDelegate as DasObject?)
    }

    /**
     * Uses the owner's offset, so navigation to this parameter lands on the call site.
     */
    override fun getTextOffset(): Int {
      return myParent.getTextOffset()
    }

    override fun getKind(): ObjectKind {
      return ObjectKind.ARGUMENT
    }

    override fun getTypeName(): String? {
      if (myDelegate != null) {
        val sqlDialect = getParent().sqlDialect
        val databaseDialect: DatabaseDialectEx = sqlDialect.getDatabaseDialect()!!
        val dbDialect = databaseDialect
        // The type text is rendered by DdlBuilder with the project's code style and the database
        // dialect, so it matches generated DDL; this path requires the SQL dialect to have a
        // database dialect.
        return DdlBuilder().applyCodeStyle(getProject(), sqlDialect).withDialect(dbDialect).type(myDelegate)
          .getStatement()
      }
      return super.getTypeName()
    }

    override fun getIcon(): Icon {
      return DatabaseIcons.Col
    }
  }

  // MS SQL full-text table functions take a table reference among their arguments
  private fun isFunctionWithColumnQualifier(processor: SqlScopeProcessor): Boolean {
    // Both checks must pass: the Microsoft DBMS and a resolved builtin definition. The names are
    // compared ignoring case.
    if (!processor.getDialect().getDbms().isMicrosoft()) return false
    val funDef = functionDefinition ?: return false
    val name = funDef.getName()!!
    return name.equals("CONTAINSTABLE", true) || name.equals("FREETEXTTABLE", true)
  }

  /**
   * Offers extra declarations before the inherited ones, and any step returning false stops the
   * whole walk.
   */
  override fun processImplicitContextDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement?): Boolean {
    // Named arguments are processed only when the processor is collecting arguments.
    if (SqlImplUtil.isProcessingOneOf(processor, ObjectKind.ARGUMENT) &&
        !Companion.processNamedArgument(this.nameElement, place) { symbol ->
        processor.execute(symbol, state)
      }) return false

    // Every argument that is a TABLE reference has its references fed to the processor. This way,
    // column lookups made inside this call can reach that table.
    if (processor.mayAccept(ObjectKind.COLUMN) && isFunctionWithColumnQualifier(processor)) {
      for (expression in this.parameterList?.expressionList ?: emptyList()) {
        if (expression is SqlReferenceExpression && expression.kind == ObjectKind.TABLE) {
          if (!SqlImplUtil.processFromReferences(processor, state, expression, place, lastParent)) {
            return false
          }
        }
      }
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place)
  }

  companion object {
    @JvmStatic
    fun createFunctionReturnType(nameElement: SqlReferenceExpression?, routineElement: PsiElement): DasType {
      val resolve = nameElement?.getReference()?.resolve()
      var target: Any? = if (resolve is DbElement) resolve.delegate else resolve
      if (target is DasSynonym) target = DasUtil.resolveFinalTarget(target)
      if (target is SqlFileImpl.GroupImpl) target = target.delegates().first()
      if (target is DasRoutine) return createRoutineType(resolve!!, target, false, routineElement)
      if (target is SqlCreateTypeStatement) return target.getSelfDasType()
      val type = if (target is DasUserDefinedType)
        target.getSelfDasType()
      else if (target is DasTypedObject)
        (target as DasTypedObject).getDasType()
      else
        DasTypeSystemBase.UNKNOWN
      val dasType = type!!.unwrap()
      return if (dasType is DasCallableType) dasType.getReturnType() else dasType
    }

    /**
     * Collects column definitions nested under the arguments, excluding the list node itself. If
     * there are none, it collects them from the whole call element instead. Null is returned when
     * the arguments are not an expression list or no definitions exist anywhere.
     */
    private fun createReturnTypeForCallWithColumns(nameElement: SqlReferenceExpression?, params: PsiElement?, routineElement: PsiElement): SqlTableType? {
      return if (params is SqlExpressionList) {
        val container = params
        var columns: MutableList<SqlColumnDefinition?> = SqlImplUtil.sqlTraverser(container)
          .expandAndSkip { p1: PsiElement? -> p1 === container }
          .filter(SqlColumnDefinition::class.java)
          .toList()
        if (columns.isEmpty()) {
          val container1 = routineElement
          columns = SqlImplUtil.sqlTraverser(container1)
            .expandAndSkip { p1: PsiElement? -> p1 === container1 }
            .filter(SqlColumnDefinition::class.java)
            .toList()
        }
        if (!columns.isEmpty()) TableBasedSqlTableTypeImpl(columns, if (nameElement == null) routineElement else nameElement)
        else null
      }
      else null
    }

    @JvmStatic
    fun createBuiltinFunctionReturnType(prototype: BuiltinFunction.Prototype, nameElement: SqlReferenceExpression?, params: PsiElement?, routineElement: PsiElement): DasType {
      val dialect = routineElement.sqlDialect
      val typeFromDialect = dialect.getTypeSystem().getBuiltinFunctionReturnType(prototype, nameElement, params, routineElement)

      if (typeFromDialect != null) return typeFromDialect

      val returnType = prototype.returnType

      if (returnType == SqlFunctionsUtil.UNNEST) {
        // An UNNEST call without a name element yields an empty table.
        if (nameElement == null) return SqlTableTypeBase.EMPTY_TABLE

        val cols = when (params) {
          is SqlExpressionList -> params.expressionList
          is SqlExpression -> listOf(params)
          else -> emptyList()
        }

        if (cols.isEmpty()) return SqlTableTypeBase.EMPTY_TABLE

        // On Postgres, a single argument unnests to its array's element type: an integer array
        // gives integer. A non-array argument type is returned unchanged.
        if (cols.size == 1 && dialect.dbms.isPostgres) {
          var dasType = cols.first().dasType
          if (dasType is DasArrayType) {
            dasType = dasType.getComponentType()
          }
          return dasType
        }

        // Otherwise builds one column per argument, each named after the function. Two array
        // arguments give "unnest <elem1>, unnest <elem2>" when the function is named unnest.
        val builder = StringBuilder()
        for (col in cols) {
          if (builder.length != 0) {
            builder.append(", ")
          }
          builder.append(prototype.function.getName())
            .append(" ")
            .append(SqlImplUtil.getArrayElement(col.dasType).getSpecification())
        }

        // The column list is wrapped into the dialect's table-type specification, parsed into a
        // data type and rebuilt against this call.
        val type = DataTypeFactory.of(dialect.typeSystem.getTableTypeSpecification(builder.toString()))
        return getDasType(routineElement, DasUnresolvedTypeReference.of(type))
      }

      val typeWithColumns = createReturnTypeForCallWithColumns(nameElement, params, routineElement)

      if (typeWithColumns != null) return typeWithColumns

      when (val dasType = returnType?.getDasType()) {
        null -> return DasTypeSystemBase.UNKNOWN
        else -> {
          var rebuildDasType = resolveBuiltinDasType(dasType, params, dialect)
          rebuildDasType = SqlImplUtil.rebuildDasType(rebuildDasType, dialect, routineElement)
          // On Postgres, a one-column table result collapses to that column's type; a builtin
          // declared to return a table with one integer column thus types as integer.
          if (rebuildDasType is DasTableType &&
              rebuildDasType.getColumnCount() == 1 &&
              dialect.getDbms().isPostgres
          ) {
            return rebuildDasType.getColumnDasType(0)
          }
          else {
            return rebuildDasType
          }
        }
      }
    }

    /**
     * Only parameter placeholders and composite types need substitution; without an argument list
     * they become UNKNOWN. Placeholder indexes start at 1: index 2 takes the second argument's
     * type. Index 0 merges all the arguments, and a negative or too large index gives UNKNOWN.
     */
    private fun resolveBuiltinDasType(dasType: DasType, params: PsiElement?, dialect: SqlLanguageDialectEx): DasType {
      if (dasType !is DasBuiltinParamType && dasType !is DasCompositeType) return dasType

      val parameters: MutableList<SqlCompositeElement?> = if (params == null) return DasTypeSystemBase.UNKNOWN
      else PsiTreeUtil.getChildrenOfTypeAsList<SqlCompositeElement?>(params, SqlCompositeElement::class.java)

      return DasTypeFacade.transform(dasType) { input ->
        if (input !is DasBuiltinParamType) return@transform input
        val index = input.getIndex()
        return@transform if (index > 0 && index <= parameters.size) {
          getParamType(parameters.get(index - 1)!!)
        }
        else if (index == 0) {
          getP0Type(dialect, parameters)
        }
        else {
          DasTypeSystemBase.UNKNOWN
        }
      }
    }

    /**
     * Folds the argument types. The first known type is taken, and any REAL argument replaces the
     * accumulator. An INTEGER accumulator meeting any other non-real type becomes the dialect's
     * real type; anything else stays. Traces: (INT, INT) gives real, (INT, REAL) gives REAL,
     * (TEXT, INT) gives TEXT.
     */
    private fun getP0Type(dialect: SqlLanguageDialectEx, parameters: MutableList<SqlCompositeElement?>): DasType {
      var accumulator: DasType = DasTypeSystemBase.UNKNOWN
      for (param in parameters) {
        val type = getParamType(param!!)
        accumulator = if (accumulator == DasTypeSystemBase.UNKNOWN || type.`is`(DasTypeCategory.REAL))
          type
        else if (accumulator.`is`(DasTypeCategory.INTEGER))
          dialect.typeSystem.realType
        else
          accumulator
      }
      return accumulator
    }

    /**
     * Yields the descendants of type T, leaving out the container itself; the reified T supplies
     * the class for the filter.
     */
    inline fun <reified T : DasTypedObject> collectColumnDefs(container: PsiElement): List<T> {
      return SqlImplUtil.sqlTraverser(container)
        .expandAndSkip { p1: PsiElement? -> p1 === container }
        .filter(T::class.java)
        .toList()
    }

    @JvmStatic
    fun createRoutineType(resolve: PsiElement, target: DasRoutine, ensureTable: Boolean, qualifier: PsiElement): DasType {
      val dialect = qualifier.sqlDialect
      val dbms = dialect.getDbms()
      val retArg = target.getReturnArgument()

      if (dbms.isPostgres) {
        val retType = retArg?.getDasType()?.toDataType()
        if (retType == null || retType.typeName.equals("record", true) || (retType.typeName == "setof" && "record".equals(
            retType.suffix, true))
        ) {
          val args = JBIterable.from(target.getArguments())
            .filter { obj: DasArgument -> obj.getArgumentDirection().isOut() }
          if (!args.isEmpty) {
            return createTypeFromColumns(args, qualifier)
          }
        }
        else {
          if (retType.typeName == "setof" && retType.suffix != null) {
            if (retArg is SqlReturnsClause) {
              val typeElement = retArg.getTypeElement()
              val childOfType = typeElement?.let { PsiTreeUtil.getChildOfType(it, SqlTypeElement::class.java) }
              if (childOfType != null) return childOfType.getDasType()
            }
            return SqlImplUtil.rebuildDasType(DasUnresolvedTypeReference.of(DataTypeFactory.of(retType.suffix!!)), dialect, qualifier)
          }
        }
      }
      else if (dbms.isMicrosoft()) {
        if (target.getRoutineKind() == DasRoutine.Kind.FUNCTION && retArg == null) {
          return createTypeFromColumns(target.getDasChildren(ObjectKind.NONE).filter(DasTypedObject::class.java), qualifier)
        }
      }

      return if (retArg == null) DasTypeSystemBase.UNKNOWN else createType(resolve, retArg, ensureTable, qualifier)
    }


    private fun getParamType(difinition: SqlElement): DasType {
      return if (difinition is DasTypeAwareObject) difinition.getDasType() else DasTypeSystemBase.UNKNOWN
    }

    /**
     * PSI objects serve as their own column element; other objects are wrapped in a FakeParameter
     * anchored at the qualifier.
     */
    private fun createTypeFromColumns(args: Iterable<DasTypedObject>, qualifier: PsiElement): DasType {
      val columns = args.map { p ->
        SqlImplUtil.Column(p.getName(), p.getDasType(),
               if (p is PsiElement) p else FakeParameter(qualifier, p), null)
      }
      return SqlImplUtil.createType(columns, qualifier)
    }

    /**
     * A known type from an SQL return argument is optionally forced into a table, and table types
     * are re-aliased with the routine's name. Otherwise, without ensureTable the raw type is
     * returned, even UNKNOWN; with it, the type is wrapped as a single column named after the
     * return argument.
     */
    private fun createType(routine: PsiElement, retArg: DasArgument, ensureTable: Boolean, qualifier: PsiElement): DasType {
      val dasType = getReturnType(routine, retArg)
      if (dasType != DasTypeSystemBase.UNKNOWN && retArg is SqlElement) {
        var res: DasType = if (ensureTable)
          SqlTableTypeBase.ensureTableType(dasType, retArg, qualifier)
        else
          dasType
        if (dasType is SqlTableType) {
          val name = when (routine) {
            is DasObject -> routine.getName()
            is SqlExpression -> routine.getName()
            else -> null
          }
          res = (res as SqlTableType).alias(name, qualifier, listOf())
        }
        return res
      }
      else if (!ensureTable) return dasType

      return SqlImplUtil.createType(
        listOf(SqlImplUtil.Column(retArg.getName(), dasType, if (retArg is PsiElement) retArg else FakeParameter(qualifier, retArg), null)), qualifier)
    }

    /**
     * A typed definition's own type is preferred, and on Postgres a setof type is unwrapped to its
     * inner type. Failing that, the argument's declared data type is used, with setof trimmed on
     * Postgres, and rebuilt for the routine's dialect.
     */
    private fun getReturnType(routine: PsiElement, retArg: DasArgument): DasType {
      var dasType: DasType? = null
      val dbms = routine.sqlDialect.getDbms()

      if (retArg is SqlTypedDefinition) {
        dasType = retArg.getDasType()
        if (dbms.isPostgres && dasType is DasSetofType) {
          return dasType.getInnerType()
        }
      }

      var dataType = (retArg).getDasType().toDataType()
      if (dbms.isPostgres) {
        dataType = trimSetOf(dataType)
      }
      return dasType ?: getDasType(routine, DasUnresolvedTypeReference.of(dataType))
    }

    private fun trimSetOf(dataType: DataType): DataType {
      // The match is exact and case-sensitive: typeName "setof" with suffix "integer" becomes
      // integer, while other types pass through unchanged.
      return if (dataType.typeName == "setof" && dataType.suffix != null) DataTypeFactory.of(dataType.suffix!!) else dataType
    }

    private fun getDasType(routine: PsiElement, dasType: DasType): DasType {
      // UNKNOWN is returned as is, without rebuilding.
      if (dasType == DasTypeSystemBase.UNKNOWN) return dasType
      return SqlImplUtil.rebuildDasType(dasType, routine.sqlDialect, routine)
    }

    /**
     * Acts only when place is the left operand of a named parameter value. Once the candidates are
     * offered it returns false whatever the processor answered, which ends the caller's
     * declaration walk.
     */
    fun processNamedArgument(ref: SqlReferenceExpression?, place: PsiElement?, processor: Processor<in DasSymbol>): Boolean {
      val expr = place?.getParent() as? SqlNamedParameterValueExpression

      if (expr != null && place == expr.lOperand) {
        processParameters(ref, processor)
        return false
      }

      return true
    }

    /**
     * Names are cased for arguments. For a builtin, every simple parameter of every prototype is
     * offered, including those nested in parameter blocks; a name shared by several prototypes is
     * offered once per prototype, and parameters without a type are skipped. After that, each
     * resolve target's symbol is passed to the dialect. A false result from the processor stops
     * everything.
     */
    fun processParameters(fooRef: SqlReferenceExpression?, processor: Processor<in DasSymbol>): Boolean {
      if (fooRef == null) return true

      val dialect = fooRef.sqlDialect
      val casing = dialect.getCasing(ObjectKind.ARGUMENT, null).plain
      val definition = dialect.getSupportedFunctions().get(fooRef.name)

      if (definition != null) {
        for (param in JBTreeTraverser.from<BuiltinFunction.Parameter> { getParameters(it!!) }
          .withRoots(JBIterable.of(*definition.prototypes))
          .filter(BuiltinFunction.SimpleParameter::class.java)) {
          val name = casing.apply(param.name)
          val dasType = param.type.dasType

          if (dasType != null &&
              !processor.process(DasSymbolUtil.createSimpleVariable(fooRef, name, dasType))
          ) {
            return false
          }
        }
      }

      for (res in fooRef.multiResolve(false)) {
        if (!dialect.processNamedArgumentCandidates(DasSymbolUtil.getSymbol(res), processor, fooRef.getProject())) return false
      }

      return true
    }

    /**
     * Only parameter blocks have children; every other parameter is a leaf in the traversal.
     */
    private fun getParameters(p: BuiltinFunction.Parameter): Iterable<BuiltinFunction.Parameter> {
      return if (p is BuiltinFunction.ParameterBlock)
        JBIterable.of<BuiltinFunction.Parameter>(
          *p.params)
      else
        JBIterable.empty<BuiltinFunction.Parameter>()
    }
  }
}
