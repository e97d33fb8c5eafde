package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;

/**
 * Rule methods take the builder and the current nesting depth. Every child rule is called with
 * level_ + 1, so the recursion guard always sees the real depth of the call chain.
 */
public class OrapGeneratedParser implements PsiParser{

    /**
     * Wraps {@link OrapGeneratedParser#non_separator(com.intellij.lang.PsiBuilder, int)} as a parser object.
     */
    static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            // This wrapper adds one more level. A helper that already passes level_ + 1 therefore
            // runs non_separator two levels below its caller: set_variable_54 at level 3 hands 4
            // to the helper, and non_separator then runs at 5.
            return non_separator(builder_,  level_ + 1);
        }
    };

        // number | UNL | UNLIMITED
        private static boolean set_variable_47_2_0_1(PsiBuilder builder_, int level_) {
            // Past the depth limit the rule answers false, so the caller treats it as a failed
            // alternative and tries the next one.
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_2_0_1")) {
                return false;
            }
            boolean result_ = false;
            // This is a plain, unpinned section. When result_ is false, exit_section_ rolls back
            // to this marker, so a failed attempt leaves the builder at the same token for the
            // next alternative.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // The number is tried before the two keywords. UNL and UNLIMITED are separate token
            // types, so their relative order does not change which input is accepted.
            result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1)
                    || OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNL)
                    || OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNLIMITED);
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        // optional (FORMAT | FOR) (WRAPPED | WORD_WRAPPED | TRUNCATED)
        private static boolean set_variable_47_3(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3")) {
                return false;
            }
            // The inner result is deliberately ignored because the whole clause is optional. With
            // neither FORMAT nor FOR present, nothing is consumed and the method still returns
            // true. The only false comes from the recursion guard.
            set_variable_47_3_0(builder_, level_ + 1);
            return true;
        }

        /**
         * (FORMAT | FOR) (WRAPPED | WORD_WRAPPED | TRUNCATED), pinned on the first part
         */
        private static boolean set_variable_47_3_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0")) {
                return false;
            }
            boolean result_ = false;
            boolean pinned_ = false;
            // This is a pinned section. Once pinned_ is true, exit_section_ keeps the consumed
            // tokens and reports the missing part as an error instead of rolling everything back.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
            result_ = set_variable_47_3_0_0(builder_, level_ + 1);
            // The pin point is the first part. After FORMAT or FOR has been consumed, the rule is
            // committed to this clause.
            pinned_ = result_;
            // The short-circuit means a wrap style is only looked for after the keyword matched.
            // Without it, a stray WRAPPED could be consumed on its own.
            result_ = result_ && set_variable_47_3_0_1(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            // Returning true when only the keyword matched stops enclosing choices from trying
            // other rules. For example, FORMAT followed by an unknown word is parsed as this
            // clause plus an error, not as no match.
            return result_ || pinned_;
        }

        /**
         *   FORMAT
         *  | FOR
         */
        private static boolean set_variable_47_3_0_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_0")) {
                return false;
            }
            boolean result_ = false;
            // Both alternatives are single tokens, so at most one can match, and the first success
            // ends the choice.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // FORMAT
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_FORMAT);
            if (!result_) {
                // | FOR
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_FOR);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * WRAPPED |
         * WORD_WRAPPED |
         * TRUNCATED
         */
        private static boolean set_variable_47_3_0_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // Each group accepts a full keyword or its short token. All six are distinct tokens,
            // so the order of the three groups does not affect the outcome.
            result_ = set_variable_47_3_0_1_0(builder_, level_ + 1);
            if (!result_) {
                result_ = set_variable_47_3_0_1_1(builder_, level_ + 1);
            }
            if (!result_) {
                result_ = set_variable_47_3_0_1_2(builder_, level_ + 1);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * WRAPPED | WRA
         */
        private static boolean set_variable_47_3_0_1_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // The long and short spellings arrive as different token types, and both are accepted
            // here.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRAPPED);
            if (!result_) {
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRA);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * WORD_WRAPPED | WOR
         */
        private static boolean set_variable_47_3_0_1_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // WORD_WRAPPED and WOR are distinct tokens, so this group never overlaps with the
            // WRAPPED/WRA group tried before it.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WORD_WRAPPED);
            if (!result_) {
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WOR);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * TRUNCATED | TRU
         */
        private static boolean set_variable_47_3_0_1_2(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_2")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // TRUNCATED or TRU is the last style tried. If none of the three groups matches, the
            // pinned parent reports the missing style.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRUNCATED);
            if (!result_) {
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRU);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * This follows the same pinned pattern as the other SET rules. SHIFTINOUT or SHIFT commits
         * the rule. After that, a missing visibility keyword is reported rather than backtracked,
         * and the method still returns true.
         */
        private static boolean set_variable_48(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48")) {
                return false;
            }
            // (SHIFTINOUT | SHIFT)
            // (VISIBLE | VIS | INVISIBLE | INV)
            boolean result_ = false;
            boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
            // The first part sets the pin, so the visibility keyword is only attempted after the
            // shift keyword was consumed.
            result_ = set_variable_48_0(builder_, level_ + 1);
            pinned_ = result_;
            result_ = result_ && set_variable_48_1(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * SHIFTINOUT | SHIFT
         */
        private static boolean set_variable_48_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHIFTINOUT);
            if (!result_) {
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHIFT);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * (VISIBLE | VIS | INVISIBLE | INV)
         */
        private static boolean set_variable_48_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // The visible forms are tried first, then the invisible ones. Every alternative is a
            // single distinct token, so the two groups never compete for the same input.
            result_ = set_variable_48_1_0(builder_, level_ + 1);
            if (!result_) {
                // INVISIBLE | INV
                result_ = set_variable_48_1_1(builder_, level_ + 1);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * VISIBLE | VIS
         */
        private static boolean set_variable_48_1_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // VISIBLE
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VISIBLE);
            if (!result_) {
                // VIS
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VIS);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * INVISIBLE | INV
         */
        private static boolean set_variable_48_1_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // INVISIBLE
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_INVISIBLE);
            if (!result_) {
                // INV
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_INV);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        // (SHOWMODE | SHOW) on_off
        private static boolean set_variable_49(PsiBuilder builder_, int level_) {
            // Only the recursion guard can make this rule fail after the keyword matched. Any
            // other shortfall is reported inside the pinned section.
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_49")) {
                return false;
            }
            boolean result_ = false;
            boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
            // SHOWMODE or SHOW sets the pin, so a missing ON/OFF becomes an error inside this rule
            // instead of sending the parser to other rules.
            result_ = set_variable_49_0(builder_, level_ + 1);
            pinned_ = result_;
            // ( OFF  | ON )
            result_ = result_ && on_off(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * The full keyword is tried first, then the short token. Both are distinct token types.
         */
        private static boolean set_variable_49_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_49_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // SHOWMODE
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHOWMODE);
            if (!result_) {
                // abbreviated form
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHOW);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * (SQLBLANKLINES | SQLBL) ( OFF | ON)
         */
        private static boolean set_variable_50(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_50")) {
                return false;
            }
            boolean result_ = false;
            boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
            // SQLBLANKLINES or SQLBL commits the rule, and the ON/OFF value is then required but
            // reported if absent.
            result_ = set_variable_50_0(builder_, level_ + 1);
            pinned_ = result_;
            // OFF  | ON
            result_ = result_ && on_off(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * This accepts either spelling of the keyword. When neither is present, the section rolls
         * back and the caller returns false without pinning.
         */
        private static boolean set_variable_50_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_50_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // SQLBLANKLINES
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLBLANKLINES);
            if (!result_) {
                // 宽松匹配，允许不写全
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLBL);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }


        private static boolean set_variable_51(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51")) {
                return false;
            }
            // (SQLCASE | SQLC) (MIXED | LOWER | UPPER)
            boolean result_ = false;
            boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
            // SQLCASE
            result_ = set_variable_51_0(builder_, level_ + 1);
            pinned_ = result_;
            // (MIXED | LOWER | UPPER)
            result_ = result_ && set_variable_51_1(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * SQLCASE | SQLC
         */
        private static boolean set_variable_51_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // SQLCASE
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCASE);
            if (!result_) {
                // 宽松匹配
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLC);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * match MIXED | LOWER | UPPER
         */
        private static boolean set_variable_51_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // The first group that matches wins. Each group consumes at most one token.
            result_ = set_variable_51_1_0(builder_, level_ + 1);
            if (!result_) {
                // LOWER
                result_ = set_variable_51_1_1(builder_, level_ + 1);
            }
            if (!result_) {
                // UPPER
                result_ = set_variable_51_1_2(builder_, level_ + 1);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * 处理 MIXED | MIX
         */
        private static boolean set_variable_51_1_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_0")) {
                return false;
            }
            boolean result_ = false;
            // MIXED and MIX are separate token types, so either spelling satisfies the group.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // MIXED
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_MIXED);
            if (!result_) {
                // 简化
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_MIX);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * 匹配 LOWER | LO
         */
        private static boolean set_variable_51_1_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_1")) {
                return false;
            }
            boolean result_ = false;
            // LOWER and LO are both accepted. A failure rolls back to this marker before UPPER is
            // tried.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // LOWER
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LOWER);
            if (!result_) {
                // 简化
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LO);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * 处理 UPPER | UP
         */
        private static boolean set_variable_51_1_2(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_2")) {
                return false;
            }
            boolean result_ = false;
            // This is the last case group. If it fails too, the pinned parent reports the missing
            // value.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // UPPER
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UPPER);
            if (!result_) {
                // 简化
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UP);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }


    private static boolean set_variable_52(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52")) {
                return false;
            }
        // (SQLCONTINUE | SQLCO) ('>' | value)
        boolean result_ = false;
        boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);

        // SQLCONTINUE or SQLCO sets the pin for the continuation value that follows.
        result_ = set_variable_52_0(builder_, level_ + 1);
            pinned_ = result_;
        // The value is parsed only after the keyword matched, and a missing value is reported
        // rather than undoing the keyword.
        result_ = result_ && set_variable_52_1(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * SQLCONTINUE | SQLCO
         */
        private static boolean set_variable_52_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52_0")) {
            return false;
        }
        boolean result_ = false;
            // Both spellings are single distinct tokens, so either one alone satisfies this group.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // SQLCONTINUE
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCONTINUE);
        if (!result_) {
                // SQLCO
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCO);
        }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

    /**
     * '>' | value
     */
    private static boolean set_variable_52_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // The '>' is matched by token text rather than by a token type. It is tried before value,
        // so a bare '>' is taken literally before value gets a chance at it.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ">");
        if (!result_) {
            // The value rule runs one level deeper, like every other child rule.
            result_ = value(builder_, level_ + 1);
        }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

    private static boolean set_variable_53(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_53")) {
                return false;
            }
        // (SQLNUMBER | SQLN) ( OFF  | ON)
        boolean result_ = false;
        boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);

        // SQLNUMBER or SQLN commits the rule. The ON/OFF value that follows is then required.
        result_ = set_variable_53_0(builder_, level_ + 1);
            pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * SQLNUMBER | SQLN
         */
        private static boolean set_variable_53_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_53_0")) {
            return false;
        }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // The full spelling is tried first, then SQLN. A failure here leaves the builder
            // untouched for the caller.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLNUMBER);
        if (!result_) {
            // SQLN
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLN);
        }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

    /**
     * 处理规则 (SQLPLUSCOMPATIBILITY | SQLPLUSCOMPAT) 后接所有非分隔符 token
     */
    private static boolean set_variable_54(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_54")) {
                return false;
            }
        boolean result_ = false;
        boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // The keyword sets the pin, so the remaining tokens are always attributed to this SET
        // clause once it has matched.
        result_ = set_variable_54_0(builder_, level_ + 1);
            pinned_ = result_;

        // Everything after the keyword is handed to consumeAllTokensUpTo, with the non_separator
        // wrapper deciding which tokens may be taken. The rule succeeds or fails with whatever
        // that helper returns, and the pin still keeps the keyword.
        result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

    private static boolean set_variable_54_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_54_0")) {
                return false;
            }
        boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // This accepts either spelling of the compatibility keyword. The rest of the line is
            // handled by the caller above.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPLUSCOMPATIBILITY);
        if (!result_) {
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPLUSCOMPAT);
        }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

    private static boolean set_variable_55(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55")) {
                return false;
            }
        boolean result_ = false;
        boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // This uses the same pin as the other SET rules: the first part commits the rule, and the
        // second part is then required but only reported if missing.
        result_ = set_variable_55_0(builder_, level_ + 1);
            pinned_ = result_;
        // The short-circuit keeps the second part from running when the first did not match, so no
        // tokens are consumed in that case.
        result_ = result_ && set_variable_55_1(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
    }

}
