/*
 * Produces Exasol DDL on top of the shared scripting service. Statements end with a slash on its
 * own line, names are scripted through ExasolNamingService, and the two kind sets decide which
 * objects get create or replace and which get create if not exists. The inner creating generator
 * sends scripts, routines, users, roles and connections to its own builders, each of which appends
 * text to builder inside a coding block. Every other element goes to the base generator. For
 * tables it adds a distribute by clause and identity suffixes on columns.
 */
package com.intellij.database.scripting

import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.model.basic.BasicTableColumn
import com.intellij.database.model.exasol.ExasolConnection
import com.intellij.database.model.exasol.ExasolDatabase
import com.intellij.database.model.exasol.ExasolModel
import com.intellij.database.model.exasol.ExasolRole
import com.intellij.database.model.exasol.ExasolRoutine
import com.intellij.database.model.exasol.ExasolSchema
import com.intellij.database.model.exasol.ExasolScript
import com.intellij.database.model.exasol.ExasolTable
import com.intellij.database.model.exasol.ExasolUser

class ExasolScriptingService(model: ExasolModel, database: ExasolDatabase) :
    AbstractScriptingService<ExasolModel, ExasolDatabase, ExasolSchema>(model, database) {

    object VERSION : PerObjectVersion()

    /**
     * Statements are closed by a slash rather than a semicolon, and the next flag keeps that slash
     * alone on its line.
     */
    override val statementDelimiterStr: String = "/"
    override val statementDelimiterOwnsLine: Boolean = true
    override fun init() {
        super.init()
        // Called after super.init(), so this naming choice is the last one applied.
        setNaming(ExasolNamingService)
    }

    override val supportsCreateOrReplace: Set<ObjectKind> = setOf(
        ObjectKind.TABLE,
        ObjectKind.VIEW,
        ObjectKind.ROUTINE,
        ObjectKind.SCRIPT,
        ObjectKind.CONNECTION
    )

    /**
     * Only schemas are scripted with the if not exists form.
     */
    override val supportsCreateIfNotExists: Set<ObjectKind> = setOf(
        ObjectKind.SCHEMA
    )

    override fun createCreatingGenerator(task: ScriptingTask): AbstractScriptingService<ExasolModel, ExasolDatabase, ExasolSchema>.CodeGenerator {
        return ExasolCreatingGenerator(task)
    }

    internal inner class ExasolCreatingGenerator(task: ScriptingTask) : CreatingGenerator(task) {
        /**
         * Exasol-only kinds are scripted here, and tables, views and anything else fall through to
         * the base generator.
         */
        override fun generateElement(element: BasicElement) {
            when (element) {
                is ExasolScript -> generateScript(element)
                is ExasolRoutine -> generateFunction(element)
                is ExasolUser -> generateUser(element)
                is ExasolRole -> generateRole(element)
                is ExasolConnection -> generateConnection(element)
                else -> super.generateElement(element)
            }
        }

        private fun generateConnection(connection: ExasolConnection) {
            coding {
                // A missing connection string is scripted as empty, so the to clause is always
                // written.
                val connectionString = connection.connectionString ?: ""
                builder.append(createOrReplace(ObjectKind.CONNECTION) + " connection " + naming.nameToScript(connection.name) + " to " + getSqlString(connectionString))

                // The user clause is added only when the connection has a user, and the fixed
                // password_unavailable token is written in place of any real password.
                connection.user?.let {
                    builder.append(" user " + getSqlString(it) + " identified by password_unavailable")
                }
            }
        }

        private fun generateUser(user: ExasolUser) {
            coding {
                builder.append("create user " + naming.nameToScript(user.name) + " identified by password_unavailable")
            }
        }

        private fun generateRole(role: ExasolRole) {
            coding {
                builder.append("create role " + naming.nameToScript(role.name))
            }
        }

        private fun generateFunction(routine: ExasolRoutine) {
            coding {
                // The create prefix is joined to the routine's stored source without a separator.
                builder.append("${createOrReplace(ObjectKind.ROUTINE)} ", separate = false)
                builder.append(routine.originalSourceText, CompositeText.Kind.ORIGINAL_TEXT)
            }
        }

        private fun generateScript(script: ExasolScript) {
            coding {
                // Scripts are emitted verbatim from their stored source and then closed explicitly
                // with the slash delimiter.
                builder.append(script.originalSourceText, CompositeText.Kind.ORIGINAL_TEXT)
                builder.append("/", CompositeText.Kind.SQL_DELIMITER, false)
            }
        }

        override fun generateAdditionalTableItems(table: BasicTable) {
            table as ExasolTable

            // Names of distribution-key columns are joined with ", ", so dist keys ID and REGION
            // give "distribute by ID, REGION,". With no dist keys the clause is left out.
            val toString = table.columns.jbi().filter { it.isDistKey }.joinToString { it.name }
            if (toString.isNotEmpty()) {
                builder.append("distribute by $toString,")
            }
        }

        override fun makeNormalColumnSpecification(column: BasicLikeColumn): String? {
            var columnSpecification = super.makeNormalColumnSpecification(column)
            // Only table columns backed by a sequence identity have a next value, and any other
            // column leaves the specification unchanged.
            val identityNext = (column as? BasicTableColumn)?.sequenceIdentity?.next
            if (columnSpecification != null && identityNext != null) {
                // With the option on, next = 100 yields " identity(100)", and otherwise the bare "
                // identity" keyword is added. A null specification stays null.
                columnSpecification += if (options[ScriptingOptionStatic.CONSIDER_CURRENT_SEQUENCE_VALUE]) {
                    " identity($identityNext)"
                } else {
                    " identity"
                }
            }

            return columnSpecification
        }
    }
}
