package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing
{
	/**
	 * Adapter so p_list can call index_storage_param_assignment one level deeper for each element.
	 */
	static final GeneratedParserUtilBase.Parser index_storage_param_assignment_parser_ = new GeneratedParserUtilBase.Parser()
	{
		@Override
		public boolean parse(PsiBuilder b, int l)
		{
			return index_storage_param_assignment(b, l + 1);
		}
	};

	/**
	 * Only the expression is required; the other three parts always succeed. They are accepted in
	 * this order, e.g. "lower(name) text_pattern_ops DESC NULLS LAST".
	 */
	static boolean index_column_ref(PsiBuilder b, int l)
	{
		// l is the nesting depth. Each call passes l + 1, and the guard fails once the depth gets
		// too deep.
		if(!recursion_guard_(b, l, "index_column_ref"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = PgExpressionParsing.value_expression(b, l + 1);
		r = r && index_column_ref_1(b, l + 1);
		r = r && index_column_ref_2(b, l + 1);
		r = r && index_column_ref_3(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_column_ref_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_1"))
		{
			return false;
		}
		index_column_ref_1_0(b, l + 1);
		return true;
	}

	private static boolean index_column_ref_1_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_1_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = index_column_ref_1_0_0(b, l + 1);
		r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_column_ref_1_0_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_1_0_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b, l, 16, null);
		// Negated lookahead. The operator class is tried only when ASC, DESC or NULLS does not
		// start here, so in "col DESC" the DESC is left for index_column_ref_2.
		r = !index_column_ref_1_0_0_0(b, l + 1);
		exit_section_(b, l, m, null, r, false, null);
		return r;
	}

	private static boolean index_column_ref_1_0_0_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_1_0_0_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = asc_desc(b, l + 1);
		if(!r)
		{
			r = consumeToken(b, PG_NULLS);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_column_ref_2(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_2"))
		{
			return false;
		}
		asc_desc(b, l + 1);
		return true;
	}

	private static boolean index_column_ref_3(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_3"))
		{
			return false;
		}
		nulls_first_or_last(b, l + 1);
		return true;
	}

	static boolean index_method(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_method"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		// The alternatives are exclusive keywords, so their order does not change the result.
		r = consumeToken(b, PG_BTREE);
		if(!r)
		{
			r = consumeToken(b, PG_HASH);
		}
		if(!r)
		{
			r = consumeToken(b, PG_GIST);
		}
		if(!r)
		{
			r = consumeToken(b, PG_GIN);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	static boolean index_parameter(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_parameter"))
		{
			return false;
		}
		// Fast reject before a marker is created. Any new alternative's first token must be added
		// here too.
		if(!nextTokenIs(b, "", PG_USING, PG_WITH))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = index_parameter_0(b, l + 1);
		if(!r)
		{
			r = index_parameter_1(b, l + 1);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_parameter_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_parameter_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_WITH);
		r = r && consumeToken(b, PG_LEFT_PAREN);
		r = r && index_storage_parameter(b, l + 1);
		// Unlike the assignment rules, the value is optional here.
		r = r && opt_value(b, l + 1);
		r = r && index_parameter_0_4(b, l + 1);
		r = r && consumeToken(b, PG_RIGHT_PAREN);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_parameter_0_4(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_parameter_0_4"))
		{
			return false;
		}
		// c must be refreshed after each element for the guard to compare against.
		int c = current_position_(b);
		while(true)
		{
			if(!index_parameter_0_4_0(b, l + 1))
			{
				break;
			}
			// Stops the loop when an iteration consumed nothing, which would otherwise repeat
			// forever at the same position.
			if(!empty_element_parsed_guard_(b, "index_parameter_0_4", c))
			{
				break;
			}
			c = current_position_(b);
		}
		return true;
	}

	private static boolean index_parameter_0_4_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_parameter_0_4_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_COMMA);
		r = r && index_storage_parameter(b, l + 1);
		r = r && opt_value(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_parameter_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_parameter_1"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		// All three keywords are needed in sequence, then the tablespace name.
		r = consumeTokens(b, 0, PG_USING, PG_INDEX, PG_TABLESPACE);
		r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
		exit_section_(b, m, null, r);
		return r;
	}

	static boolean index_storage_param_assignment(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_storage_param_assignment"))
		{
			return false;
		}
		// Same first tokens as index_storage_parameter. Keep both lists in step.
		if(!nextTokenIs(b, "", PG_FASTUPDATE, PG_FILLFACTOR))
		{
			return false;
		}
		boolean r = false;
		boolean p = false;
		// The name is the pin. Once FILLFACTOR or FASTUPDATE matches, the rule returns true even
		// if the rest fails, so callers treat the parameter as consumed.
		Marker m = enter_section_(b, l, 0, null);
		r = index_storage_parameter(b, l + 1);
		p = r;
		// A missing '=' is reported but does not stop the rule, so "fillfactor 70" still gets its
		// value parsed.
		r = r && report_error_(b, consumeToken(b, PG_OP_EQ));
		// r comes last so value_or_token is still tried after a missing '='.
		r = p && value_or_token(b, l + 1) && r;
		exit_section_(b, l, m, null, r, p, null);
		return r || p;
	}

	static boolean index_storage_parameter(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_storage_parameter"))
		{
			return false;
		}
		if(!nextTokenIs(b, "", PG_FASTUPDATE, PG_FILLFACTOR))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_FILLFACTOR);
		if(!r)
		{
			r = consumeToken(b, PG_FASTUPDATE);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	/**
	 * Strict variant with no pin: any missing part rolls the whole assignment back, and the value
	 * must be a full expression.
	 */
	static boolean index_storage_parameter_assignment(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_storage_parameter_assignment"))
		{
			return false;
		}
		if(!nextTokenIs(b, "", PG_FASTUPDATE, PG_FILLFACTOR))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = index_storage_parameter(b, l + 1);
		r = r && consumeToken(b, PG_OP_EQ);
		r = r && PgExpressionParsing.value_expression(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	static boolean index_with_options_clause(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_with_options_clause"))
		{
			return false;
		}
		if(!nextTokenIs(b, PG_WITH))
		{
			return false;
		}
		boolean r = false;
		boolean p = false;
		// Pinned on WITH: after WITH, a bad or empty list is reported as an error in this clause
		// instead of the whole clause being rejected.
		Marker m = enter_section_(b, l, 0, null);
		r = consumeToken(b, PG_WITH);
		p = r;
		r = r && PgGeneratedParser.p_list(b, l + 1, index_storage_param_assignment_parser_);
		exit_section_(b, l, m, null, r, p, null);
		return r || p;
	}

	public static boolean inherits_table_clause(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "inherits_table_clause"))
		{
			return false;
		}
		if(!nextTokenIs(b, PG_INHERITS))
		{
			return false;
		}
		boolean r = false;
		boolean p = false;
		// Pinned on INHERITS: a missing table list becomes an error inside
		// PG_INHERITS_TABLE_CLAUSE.
		Marker m = enter_section_(b, l, 0, null);
		r = consumeToken(b, PG_INHERITS);
		p = r;
		r = r && table_ref_list_as_ref_list(b, l + 1);
		exit_section_(b, l, m, PG_INHERITS_TABLE_CLAUSE, r, p, null);
		return r || p;
	}

	/**
	 * Accepts YEAR [TO MONTH], MONTH, DAY [TO HOUR|MINUTE|SECOND], HOUR [TO MINUTE|SECOND], MINUTE
	 * [TO SECOND] or SECOND.
	 */
	static boolean interval_fields(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = interval_fields_0(b, l + 1);
		if(!r)
		{
			r = consumeToken(b, PG_MONTH);
		}
		if(!r)
		{
			r = interval_fields_2(b, l + 1);
		}
		if(!r)
		{
			r = interval_fields_3(b, l + 1);
		}
		if(!r)
		{
			r = interval_fields_4(b, l + 1);
		}
		if(!r)
		{
			r = consumeToken(b, PG_SECOND);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_YEAR);
		r = r && interval_fields_0_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_0_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_0_1"))
		{
			return false;
		}
		// The result is ignored, so YEAR alone is valid.
		parseTokens(b, 0, PG_TO, PG_MONTH);
		return true;
	}

	private static boolean interval_fields_2(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_2"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_DAY);
		r = r && interval_fields_2_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_2_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_2_1"))
		{
			return false;
		}
		// For "DAY TO" with no unit after it, this part fails and rolls back, leaving DAY accepted
		// and TO unconsumed.
		interval_fields_2_1_0(b, l + 1);
		return true;
	}

	private static boolean interval_fields_2_1_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_2_1_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_TO);
		r = r && interval_fields_2_1_0_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_2_1_0_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_2_1_0_1"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_HOUR);
		if(!r)
		{
			r = consumeToken(b, PG_MINUTE);
		}
		if(!r)
		{
			r = consumeToken(b, PG_SECOND);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_3(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_3"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_HOUR);
		r = r && interval_fields_3_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_3_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_3_1"))
		{
			return false;
		}
		interval_fields_3_1_0(b, l + 1);
		return true;
	}

	private static boolean interval_fields_3_1_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_3_1_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_TO);
		r = r && interval_fields_3_1_0_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_3_1_0_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_3_1_0_1"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_MINUTE);
		if(!r)
		{
			r = consumeToken(b, PG_SECOND);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_4(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_4"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_MINUTE);
		r = r && interval_fields_4_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_4_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_4_1"))
		{
			return false;
		}
		parseTokens(b, 0, PG_TO, PG_SECOND);
		return true;
	}

	static boolean language_ref_list(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "language_ref_list"))
		{
			return false;
		}
		boolean r = false;
		boolean p = false;
		// Pinned after the first language reference. Further elements are optional.
		Marker m = enter_section_(b, l, 0, null);
		r = parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE);
		p = r;
		r = r && language_ref_list_1(b, l + 1);
		exit_section_(b, l, m, null, r, p, null);
		return r || p;
	}

	private static boolean language_ref_list_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "language_ref_list_1"))
		{
			return false;
		}
		int c = current_position_(b);
		while(true)
		{
			if(!language_ref_list_1_0(b, l + 1))
			{
				break;
			}
			if(!empty_element_parsed_guard_(b, "language_ref_list_1", c))
			{
				break;
			}
			c = current_position_(b);
		}
		return true;
	}

}
