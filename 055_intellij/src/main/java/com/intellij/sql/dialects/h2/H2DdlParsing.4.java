package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parse functions for H2 DDL statements. Every function takes the current nesting depth and passes
 * level_ + 1 to whatever it calls, so recursion_guard_ can stop runaway nesting by returning
 * false.
 */
public class H2DdlParsing {
    /**
     * Negative lookahead: succeeds only when the next token is none of CHECK, FOREIGN or UNIQUE.
     */
    static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
        // The inner result is inverted, so this rule fails exactly when one of the three keywords
        // matches.
        result_ = !constraint_name_condition_0(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
        return result_;
    }

    /**
     * Alternatives are tried in order, and the first keyword that matches wins.
     */
    private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_CHECK);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_FOREIGN);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_UNIQUE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * [ create_aggregate_statement ::= 'create'  'aggregate'  if_not_exists? ref_to_function  'for'  identifier  ]
     */
    public static boolean create_aggregate_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement")) return false;
        // Cheap first-token check that bails out before any section is opened when the statement
        // does not start with CREATE.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_CREATE, H2Types.H2_AGGREGATE});
        result_ = result_ && create_aggregate_statement_2(builder_, level_ + 1);
        // The statement pins once the function reference is parsed. From then on it counts as
        // recognised, even if later parts are missing.
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
        pinned_ = result_;
        // Each element after the pin except the last goes through report_error_, so a missing
        // element is reported rather than silently failing the rule.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FOR));
        // Putting pinned_ first and result_ last means this element is still parsed after an
        // earlier failure. Writing result_ && ... here would stop the parse at the first error.
        result_ = pinned_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_AGGREGATE_STATEMENT, result_, pinned_, null);
        // Returns true for a pinned but incomplete statement, so callers accept it as this
        // statement with errors instead of trying other rules.
        return result_ || pinned_;
    }

    private static boolean create_aggregate_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_2")) return false;
        // The result is ignored on purpose; always returning true is what makes IF NOT EXISTS
        // optional.
        if_not_exists(builder_, level_ + 1);
        return true;
    }

    /**
     * [ create_alias_statement ::= 'create'  'alias'  if_not_exists?  ref_to_synonym  'deterministic'? ( 'for' identifier | 'as' string )  ]
     */
    public static boolean create_alias_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_CREATE, H2Types.H2_ALIAS});
        result_ = result_ && create_alias_statement_2(builder_, level_ + 1);
        // The synonym reference is the pin point. Before it, any mismatch fails the rule and
        // returns false.
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_alias_statement_4(builder_, level_ + 1));
        // Either FOR identifier or AS string must follow. A missing or wrong tail still leaves the
        // pinned statement in place.
        result_ = pinned_ && create_alias_statement_5(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_ALIAS_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    private static boolean create_alias_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_2")) return false;
        if_not_exists(builder_, level_ + 1);
        return true;
    }

    private static boolean create_alias_statement_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_4")) return false;
        // DETERMINISTIC is optional, so a missing token is not an error.
        SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DETERMINISTIC);
        return true;
    }

    private static boolean create_alias_statement_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // FOR identifier is tried before AS string. Each alternative needs both of its parts, so a
        // bare FOR or AS fails that alternative.
        result_ = create_alias_statement_5_0(builder_, level_ + 1);
        if (!result_) result_ = create_alias_statement_5_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean create_alias_statement_5_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FOR);
        result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean create_alias_statement_5_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AS);
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * [ create_constant_statement ::= 'create' 'constant' if_not_exists? ref_to_constant 'value' simple_expression ]
     */
    public static boolean create_constant_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constant_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_CREATE, H2Types.H2_CONSTANT});
        result_ = result_ && create_constant_statement_2(builder_, level_ + 1);
        // The constant name uses the dialect's own reference type, not one of the shared
        // SqlCompositeElementTypes.
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_VALUE));
        // VALUE must be followed by an expression. Parsing still continues here after a missing
        // VALUE, so the expression is still consumed.
        result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_CONSTANT_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    private static boolean create_constant_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constant_statement_2")) return false;
        if_not_exists(builder_, level_ + 1);
        return true;
    }

    /**
     * [ create_domain_statement ::= 'create' 'domain' if_not_exists? ref_to_domain 'as' type_element default_clause? not_opt_null? selectivity_clause? ( 'check'   simple_expression )? ]
     */
    public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_CREATE, H2Types.H2_DOMAIN});
        result_ = result_ && create_domain_statement_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AS));
        // Every element after the pin is chained as pinned_ && ... && result_. Once the domain
        // name is parsed, each later clause is attempted regardless of earlier failures.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
        // The optional clauses (default, not null, selectivity, check) are parsed in this fixed
        // order. Listing them in another order in the statement leaves the later ones unmatched.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_6(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_7(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_8(builder_, level_ + 1)) && result_;
        // The CHECK group is optional as a whole, but inside it CHECK must be followed by an
        // expression.
        result_ = pinned_ && create_domain_statement_9(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_DOMAIN_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    private static boolean create_domain_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_2")) return false;
        if_not_exists(builder_, level_ + 1);
        return true;
    }

    private static boolean create_domain_statement_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_6")) return false;
        default_clause(builder_, level_ + 1);
        return true;
    }

    private static boolean create_domain_statement_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_7")) return false;
        not_opt_null(builder_, level_ + 1);
        return true;
    }

    private static boolean create_domain_statement_8(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_8")) return false;
        selectivity_clause(builder_, level_ + 1);
        return true;
    }

    private static boolean create_domain_statement_9(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_9")) return false;
        create_domain_statement_9_0(builder_, level_ + 1);
        return true;
    }

    private static boolean create_domain_statement_9_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_9_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // CHECK alone is not accepted. Without an expression this inner group fails, and its
        // optional wrapper then returns true.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
        result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * [ create_index_statement ::= 'create' ( 'unique'? 'hash'? 'index' if_not_exists? ref_to_index | 'primary' 'key' 'hash'? ) 'on' table_index_column_list ]
     */
    public static boolean create_index_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        // Unlike the other create rules, nothing is pinned here. A failure at any step makes the
        // whole rule return false and no error is reported from this method.
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CREATE);
        result_ = result_ && create_index_statement_1(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ON);
        // The column list is parsed by H2GeneratedParser, not by this class.
        result_ = result_ && H2GeneratedParser.table_index_column_list(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_CREATE_INDEX_STATEMENT, result_);
        return result_;
    }

    private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The index form (optional UNIQUE and HASH, then INDEX and a name) is tried first. If it
        // fails, for example because INDEX is absent, the PRIMARY KEY form is tried next.
        result_ = create_index_statement_1_0(builder_, level_ + 1);
        if (!result_) result_ = create_index_statement_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = create_index_statement_1_0_0(builder_, level_ + 1);
        result_ = result_ && create_index_statement_1_0_1(builder_, level_ + 1);
        // INDEX is the only required keyword in this form. UNIQUE and HASH may each be absent, so
        // "create index x on ..." is accepted.
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_INDEX);
        result_ = result_ && create_index_statement_1_0_3(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean create_index_statement_1_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_0")) return false;
        SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_UNIQUE);
        return true;
    }

    private static boolean create_index_statement_1_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_1")) return false;
        SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_HASH);
        return true;
    }

    private static boolean create_index_statement_1_0_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_3")) return false;
        if_not_exists(builder_, level_ + 1);
        return true;
    }

    private static boolean create_index_statement_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The PRIMARY KEY form takes no index name. Only an optional HASH may follow KEY before
        // ON.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_PRIMARY, H2Types.H2_KEY});
        result_ = result_ && create_index_statement_1_1_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean create_index_statement_1_1_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_1_2")) return false;
        SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_HASH);
        return true;
    }

    /**
     * [ create_linked_table_statement ::= 'create'  create_linked_table_statement_1  'linked' 'table'  create_linked_table_statement_4  ref_to_table  '('  string  ','  string  ','  string  ','  string  ','  string  create_linked_table_statement_16  ')'  create_linked_table_statement_18  ]
     */
    public static boolean create_linked_table_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_linked_table_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // Grammar shape is CREATE, an optional prefix, LINKED TABLE, another prefix, the table
        // name, and then five comma-separated strings in parentheses with an optional tail.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CREATE);
        result_ = result_ && create_linked_table_statement_1(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_LINKED, H2Types.H2_TABLE});
        result_ = result_ && create_linked_table_statement_4(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        // The pin comes after the table reference. A statement that reaches the name is kept even
        // if the parenthesised arguments are malformed.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LEFT_PAREN));
        // Exactly five strings are expected, separated by four commas. A missing string or comma
        // is reported, and the remaining elements are still attempted.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
        // Optional trailing content inside the parentheses, parsed before the closing paren.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_linked_table_statement_16(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RIGHT_PAREN)) && result_;
        // The last element is not wrapped in report_error_, matching the pattern of every other
        // pinned rule in this class.
        result_ = pinned_ && create_linked_table_statement_18(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_LINKED_TABLE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    private static boolean create_linked_table_statement_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_linked_table_statement_1")) return false;
        // The inner result is discarded, so this prefix is optional and never blocks the
        // statement.
        create_linked_table_statement_1_0(builder_, level_ + 1);
        return true;
    }

}
