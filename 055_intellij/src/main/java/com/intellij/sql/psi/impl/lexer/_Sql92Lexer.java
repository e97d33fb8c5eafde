package com.intellij.sql.psi.impl.lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.util.text.CharArrayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class _Sql92Lexer implements FlexLexer {
    private static final int ZZ_BUFFERSIZE = 16384;
    public static final int YYINITIAL = 0;
    public static final int PRE_QUALIFICATION = 4;
    public static final int QUALIFICATION = 2;
    private static final int ZZ_LEXSTATE[] = {
            0, 0, 1, 1, 2, 2
    };
    private static final String ZZ_CMAP_PACKED = "\t\0\u0001\u001b\u0001\u001a\u0001\0\u0001\u001b\u0001\u0019\u0012\0\u0001\u001b\u0001(\u0001\u0002\u0001\u0001\u0001\u0001\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0010\u0001\u0012\u0001\u0006\u0001\u0011\u0001\u0007\u0001\u0018\u0001\b\u0001\t\u0001\u0015\t\u0013\u0001\n\u0001\f\u0001#\u0001%\u0001$\u0001\r\u0001\u000b\u0001\u0014\u0001 \u0002\u0014\u0001\u0017\u0001\u0014\u0007\u0001\u0001\u001f\t\u0001\u0001\u001f\u0002\u0001\u0001\u001d\u0001\u001c\u0001\u001e\u0001'\u0001\u000e\u0001\0\u0001\u0014\u0001 \u0002\u0014\u0001\u0017\u0001\u0014\u0007\u0001\u0001\u001f\t\u0001\u0001\u0016\u0002\u0001\u0001!\u0001\u000f\u0001\"\u0001&!\0\u0001\u001b\t\0\u0001\u0001\n\0\u0001\u0001\u0004\0\u0001\u0001\u0005\0\u0017\u0001\u0001\0\u001f\u0001\u0001\0\u01ca\u0001\u0004\0\f\u0001\u000e\0\u0005\u0001\u0007\0\u0001\u0001\u0001\0\u0001\u0001\u0081\0\u0005\u0001\u0001\0\u0002\u0001\u0002\0\u0004\u0001\b\0\u0001\u0001\u0001\0\u0003\u0001\u0001\0\u0001\u0001\u0001\0\u0014\u0001\u0001\0S\u0001\u0001\0\u008b\u0001\b\0\u009e\u0001\t\0&\u0001\u0002\0\u0001\u0001\u0007\0'\u0001H\0\u001b\u0001\u0005\0\u0003\u0001-\0+\u0001\u0015\0\n\u0013\u0004\0\u0002\u0001\u0001\0c\u0001\u0001\0\u0001\u0001\u000f\0\u0002\u0001\u0007\0\u0002\u0001\n\u0013\u0003\u0001\u0002\0\u0001\u0001\u0010\0\u0001\u0001\u0001\0\u001e\u0001\u001d\0Y\u0001\u000b\0\u0001\u0001\u000e\0\n\u0013!\u0001\t\0\u0002\u0001\u0004\0\u0001\u0001\u0005\0\u0016\u0001\u0004\0\u0001\u0001\t\0\u0001\u0001\u0003\0\u0001\u0001\u0017\0\u0019\u0001\u00ab\u00006\u0001\u0003\0\u0001\u0001\u0012\0\u0001\u0001\u0007\0\n\u0001\u0004\0\n\u0013\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0005\0\b\u0001\u0002\0\u0002\u0001\u0002\0\u0016\u0001\u0001\0\u0007\u0001\u0001\0\u0001\u0001\u0003\0\u0004\u0001\u0003\0\u0001\u0001\u0010\0\u0001\u0001\r\0\u0002\u0001\u0001\0\u0003\u0001\u0004\0\n\u0013\u0002\u0001\u0013\0\u0006\u0001\u0004\0\u0002\u0001\u0002\0\u0016\u0001\u0001\0\u0007\u0001\u0001\0\u0002\u0001\u0001\0\u0002\u0001\u0001\0\u0002\u0001\u001f\0\u0004\u0001\u0001\0\u0001\u0001\u0007\0\n\u0013\u0002\0\u0003\u0001\u0010\0\t\u0001\u0001\0\u0003\u0001\u0001\0\u0016\u0001\u0001\0\u0007\u0001\u0001\0\u0002\u0001\u0001\0\u0005\u0001\u0003\0\u0001\u0001\u0012\0\u0001\u0001\u000f\0\u0002\u0001\u0004\0\n\u0013\u0015\0\b\u0001\u0002\0\u0002\u0001\u0002\0\u0016\u0001\u0001\0\u0007\u0001\u0001\0\u0002\u0001\u0001\0\u0005\u0001\u0003\0\u0001\u0001\u001e\0\u0002\u0001\u0001\0\u0003\u0001\u0004\0\n\u0013\u0001\0\u0001\u0001\u0011\0\u0001\u0001\u0001\0\u0006\u0001\u0003\0\u0003\u0001\u0001\0\u0004\u0001\u0003\0\u0002\u0001\u0001\0\u0001\u0001\u0001\0\u0002\u0001\u0003\0\u0002\u0001\u0003\0\u0003\u0001\u0003\0\f\u0001\u0016\0\u0001\u0001\u0015\0\n\u0013\u0015\0\b\u0001\u0001\0\u0003\u0001\u0001\0\u0017\u0001\u0001\0\n\u0001\u0001\0\u0005\u0001\u0003\0\u0001\u0001\u001a\0\u0002\u0001\u0006\0\u0002\u0001\u0004\0\n\u0013\u0015\0\b\u0001\u0001\0\u0003\u0001\u0001\0\u0017\u0001\u0001\0\n\u0001\u0001\0\u0005\u0001\u0003\0\u0001\u0001 \0\u0001\u0001\u0001\0\u0002\u0001\u0004\0\n\u0013\u0001\0\u0002\u0001\u0012\0\b\u0001\u0001\0\u0003\u0001\u0001\0)\u0001\u0002\0\u0001\u0001\u0010\0\u0001\u0001\u0011\0\u0002\u0001\u0004\0\n\u0013\n\0\u0006\u0001\u0005\0\u0012\u0001\u0003\0\u0018\u0001\u0001\0\t\u0001\u0001\0\u0001\u0001\u0002\0\u0007\u0001:\u00000\u0001\u0001\0\u0002\u0001\f\0\u0007\u0001\t\0\n\u0013'\0\u0002\u0001\u0001\0\u0001\u0001\u0002\0\u0002\u0001\u0001\0\u0001\u0001\u0002\0\u0001\u0001\u0006\0\u0004\u0001\u0001\0\u0007\u0001\u0001\0\u0003\u0001\u0001\0\u0001\u0001\u0001\0\u0001\u0001\u0002\0\u0002\u0001\u0001\0\u0004\u0001\u0001\0\u0002\u0001\t\0\u0001\u0001\u0002\0\u0005\u0001\u0001\0\u0001\u0001\t\0\n\u0013\u0002\0\u0002\u0001\"\0\u0001\u0001\u001f\0\n\u0013\u0016\0\b\u0001\u0001\0$\u0001\u001b\0\u0005\u0001s\0+\u0001\u0014\0\u0001\u0001\n\u0013\u0006\0\u0006\u0001\u0004\0\u0004\u0001\u0003\0\u0001\u0001\u0003\0\u0002\u0001\u0007\0\u0003\u0001\u0004\0\r\u0001\f\0\u0001\u0001\u0001\0\n\u0013\u0006\0&\u0001\n\0+\u0001\u0001\0\u0001\u0001\u0003\0\u0149\u0001\u0001\0\u0004\u0001\u0002\0\u0007\u0001\u0001\0\u0001\u0001\u0001\0\u0004\u0001\u0002\0)\u0001\u0001\0\u0004\u0001\u0002\0!\u0001\u0001\0\u0004\u0001\u0002\0\u0007\u0001\u0001\0\u0001\u0001\u0001\0\u0004\u0001\u0002\0\u000f\u0001\u0001\09\u0001\u0001\0\u0004\u0001\u0002\0C\u0001%\0\u0010\u0001\u0010\0U\u0001\f\0\u026c\u0001\u0002\0\u0011\u0001\u0001\0\u001a\u0001\u0005\0K\u0001\u0015\0\r\u0001\u0001\0\u0004\u0001\u000e\0\u0012\u0001\u000e\0\u0012\u0001\u000e\0\r\u0001\u0001\0\u0003\u0001\u000f\u00004\u0001#\0\u0001\u0001\u0004\0\u0001\u0001\u0003\0\n\u0013&\0\n\u0013\u0006\0X\u0001\b\0)\u0001\u0001\0\u0001\u0001\u0005\0F\u0001\n\0\u001d\u0001)\0\n\u0013\u001e\u0001\u0002\0\u0005\u0001\u000b\0,\u0001\u0015\0\u0007\u0001\b\0\n\u0013&\0\u0017\u0001\t\u00005\u0001+\0\n\u0013\u0006\0\n\u0013\r\0\u0001\u0001]\0/\u0001\u0011\0\u0007\u0001\u0004\0\n\u0013)\0\u001e\u0001\r\0\u0002\u0001\n\u0013\u0006\0&\u0001\u001a\0$\u0001\u001c\0\n\u0013\u0003\0\u0003\u0001\n\u0013$\u0001k\0\u0004\u0001\u0001\0\u0004\u0001\u000e\0\u00c0\u0001@\0\u0116\u0001\u0002\0\u0006\u0001\u0002\0&\u0001\u0002\0\u0006\u0001\u0002\0\b\u0001\u0001\0\u0001\u0001\u0001\0\u0001\u0001\u0001\0\u0001\u0001\u0001\0\u001f\u0001\u0002\u00005\u0001\u0001\0\u0007\u0001\u0001\0\u0001\u0001\u0003\0\u0003\u0001\u0001\0\u0007\u0001\u0003\0\u0004\u0001\u0002\0\u0006\u0001\u0004\0\r\u0001\u0005\0\u0003\u0001\u0001\0\u0007\u0001t\0\u0001\u0001\r\0\u0001\u0001\u0010\0\r\u0001e\0\u0001\u0001\u0004\0\u0001\u0001\u0002\0\n\u0001\u0001\0\u0001\u0001\u0003\0\u0005\u0001\u0006\0\u0001\u0001\u0001\0\u0001\u0001\u0001\0\u0001\u0001\u0001\0\u0004\u0001\u0001\0\u000b\u0001\u0002\0\u0004\u0001\u0005\0\u0005\u0001\u0004\0\u0001\u00014\0\u0002\u0001\u0a7b\0/\u0001\u0001\0/\u0001\u0001\0\u0085\u0001\u0006\0\u0004\u0001\u0011\0&\u0001\n\u00006\u0001\t\0\u0001\u0001\u0010\0\u0017\u0001\t\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001P\0\u0001\u0001\u01d5\0\u0002\u0001*\0\u0005\u0001\u0005\0\u0002\u0001\u0004\0V\u0001\u0006\0\u0003\u0001\u0001\0Z\u0001\u0001\0\u0004\u0001\u0005\0)\u0001\u0003\0^\u0001\u0011\0\u001b\u00015\0\u0010\u0001\u0200\0\u19b6\u0001J\0\u51cc\u00014\0\u048d\u0001C\0.\u0001\u0002\0\u010d\u0001\u0003\0\u0010\u0001\n\u0013\u0002\u0001\u0014\0/\u0001\u0010\0\u0019\u0001\b\0F\u00011\0\t\u0001\u0002\0g\u0001\u0002\0\u0004\u0001\u0001\0\u0002\u0001\u000e\0\n\u0001P\0\b\u0001\u0001\0\u0003\u0001\u0001\0\u0004\u0001\u0001\0\u0017\u0001\u001d\u00004\u0001\u000e\u00002\u0001\u001c\0\n\u0013\u0018\0\u0006\u0001\u0003\0\u0001\u0001\u0004\0\n\u0013\u001c\u0001\n\0\u0017\u0001\u0019\0\u001d\u0001\u0007\0/\u0001\u001c\0\u0001\u0001\n\u0013&\0)\u0001\u0017\0\u0003\u0001\u0001\0\b\u0001\u0004\0\n\u0013\u0006\0\u0017\u0001\u0003\0\u0001\u0001\u0005\u00000\u0001\u0001\0\u0001\u0001\u0003\0\u0002\u0001\u0002\0\u0005\u0001\u0002\0\u0001\u0001\u0001\0\u0001\u0001\u0018\0\u0003\u0001#\0\u0006\u0001\u0002\0\u0006\u0001\u0002\0\u0006\u0001\t\0\u0007\u0001\u0001\0\u0007\u0001\u0091\0#\u0001\r\0\n\u0013\u0006\0\u2ba4\u0001\f\0\u0017\u0001\u0004\u00001\u0001\u2104\0\u012e\u0001\u0002\0>\u0001\u0002\0j\u0001&\0\u0007\u0001\f\0\u0005\u0001\u0005\0\u0001\u0001\u0001\0\n\u0001\u0001\0\r\u0001\u0001\0\u0005\u0001\u0001\0\u0001\u0001\u0001\0\u0002\u0001\u0001\0\u0002\u0001\u0001\0l\u0001!\0\u016b\u0001\u0012\0@\u0001\u0002\u00006\u0001(\0\f\u0001t\0\u0005\u0001\u0001\0\u0087\u0001\u0013\0\n\u0013\u0007\0\u001a\u0001\u0006\0\u001a\u0001\u000b\0Y\u0001\u0003\0\u0006\u0001\u0002\0\u0006\u0001\u0002\0\u0006\u0001\u0002\0\u0003\u0001#\0";
    private static final char ZZ_CMAP[] = zzUnpackCMap("\t\0\u0001\u001b\u0001\u001a\u0001\0\u0001\u001b\u0001\u0019\u0012\0\u0001\u001b\u0001(\u0001\u0002\u0001\u0001\u0001\u0001\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0010\u0001\u0012\u0001\u0006\u0001\u0011\u0001\u0007\u0001\u0018\u0001\b\u0001\t\u0001\u0015\t\u0013\u0001\n\u0001\f\u0001#\u0001%\u0001$\u0001\r\u0001\u000b\u0001\u0014\u0001 \u0002\u0014\u0001\u0017\u0001\u0014\u0007\u0001\u0001\u001f\t\u0001\u0001\u001f\u0002\u0001\u0001\u001d\u0001\u001c\u0001\u001e\u0001'\u0001\u000e\u0001\0\u0001\u0014\u0001 \u0002\u0014\u0001\u0017\u0001\u0014\u0007\u0001\u0001\u001f\t\u0001\u0001\u0016\u0002\u0001\u0001!\u0001\u000f\u0001\"\u0001&!\0\u0001\u001b\t\0\u0001\u0001\n\0\u0001\u0001\u0004\0\u0001\u0001\u0005\0\u0017\u0001\u0001\0\u001f\u0001\u0001\0\u01ca\u0001\u0004\0\f\u0001\u000e\0\u0005\u0001\u0007\0\u0001\u0001\u0001\0\u0001\u0001\u0081\0\u0005\u0001\u0001\0\u0002\u0001\u0002\0\u0004\u0001\b\0\u0001\u0001\u0001\0\u0003\u0001\u0001\0\u0001\u0001\u0001\0\u0014\u0001\u0001\0S\u0001\u0001\0\u008b\u0001\b\0\u009e\u0001\t\0&\u0001\u0002\0\u0001\u0001\u0007\0'\u0001H\0\u001b\u0001\u0005\0\u0003\u0001-\0+\u0001\u0015\0\n\u0013\u0004\0\u0002\u0001\u0001\0c\u0001\u0001\0\u0001\u0001\u000f\0\u0002\u0001\u0007\0\u0002\u0001\n\u0013\u0003\u0001\u0002\0\u0001\u0001\u0010\0\u0001\u0001\u0001\0\u001e\u0001\u001d\0Y\u0001\u000b\0\u0001\u0001\u000e\0\n\u0013!\u0001\t\0\u0002\u0001\u0004\0\u0001\u0001\u0005\0\u0016\u0001\u0004\0\u0001\u0001\t\0\u0001\u0001\u0003\0\u0001\u0001\u0017\0\u0019\u0001\u00ab\u00006\u0001\u0003\0\u0001\u0001\u0012\0\u0001\u0001\u0007\0\n\u0001\u0004\0\n\u0013\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0005\0\b\u0001\u0002\0\u0002\u0001\u0002\0\u0016\u0001\u0001\0\u0007\u0001\u0001\0\u0001\u0001\u0003\0\u0004\u0001\u0003\0\u0001\u0001\u0010\0\u0001\u0001\r\0\u0002\u0001\u0001\0\u0003\u0001\u0004\0\n\u0013\u0002\u0001\u0013\0\u0006\u0001\u0004\0\u0002\u0001\u0002\0\u0016\u0001\u0001\0\u0007\u0001\u0001\0\u0002\u0001\u0001\0\u0002\u0001\u0001\0\u0002\u0001\u001f\0\u0004\u0001\u0001\0\u0001\u0001\u0007\0\n\u0013\u0002\0\u0003\u0001\u0010\0\t\u0001\u0001\0\u0003\u0001\u0001\0\u0016\u0001\u0001\0\u0007\u0001\u0001\0\u0002\u0001\u0001\0\u0005\u0001\u0003\0\u0001\u0001\u0012\0\u0001\u0001\u000f\0\u0002\u0001\u0004\0\n\u0013\u0015\0\b\u0001\u0002\0\u0002\u0001\u0002\0\u0016\u0001\u0001\0\u0007\u0001\u0001\0\u0002\u0001\u0001\0\u0005\u0001\u0003\0\u0001\u0001\u001e\0\u0002\u0001\u0001\0\u0003\u0001\u0004\0\n\u0013\u0001\0\u0001\u0001\u0011\0\u0001\u0001\u0001\0\u0006\u0001\u0003\0\u0003\u0001\u0001\0\u0004\u0001\u0003\0\u0002\u0001\u0001\0\u0001\u0001\u0001\0\u0002\u0001\u0003\0\u0002\u0001\u0003\0\u0003\u0001\u0003\0\f\u0001\u0016\0\u0001\u0001\u0015\0\n\u0013\u0015\0\b\u0001\u0001\0\u0003\u0001\u0001\0\u0017\u0001\u0001\0\n\u0001\u0001\0\u0005\u0001\u0003\0\u0001\u0001\u001a\0\u0002\u0001\u0006\0\u0002\u0001\u0004\0\n\u0013\u0015\0\b\u0001\u0001\0\u0003\u0001\u0001\0\u0017\u0001\u0001\0\n\u0001\u0001\0\u0005\u0001\u0003\0\u0001\u0001 \0\u0001\u0001\u0001\0\u0002\u0001\u0004\0\n\u0013\u0001\0\u0002\u0001\u0012\0\b\u0001\u0001\0\u0003\u0001\u0001\0)\u0001\u0002\0\u0001\u0001\u0010\0\u0001\u0001\u0011\0\u0002\u0001\u0004\0\n\u0013\n\0\u0006\u0001\u0005\0\u0012\u0001\u0003\0\u0018\u0001\u0001\0\t\u0001\u0001\0\u0001\u0001\u0002\0\u0007\u0001:\u00000\u0001\u0001\0\u0002\u0001\f\0\u0007\u0001\t\0\n\u0013'\0\u0002\u0001\u0001\0\u0001\u0001\u0002\0\u0002\u0001\u0001\0\u0001\u0001\u0002\0\u0001\u0001\u0006\0\u0004\u0001\u0001\0\u0007\u0001\u0001\0\u0003\u0001\u0001\0\u0001\u0001\u0001\0\u0001\u0001\u0002\0\u0002\u0001\u0001\0\u0004\u0001\u0001\0\u0002\u0001\t\0\u0001\u0001\u0002\0\u0005\u0001\u0001\0\u0001\u0001\t\0\n\u0013\u0002\0\u0002\u0001\"\0\u0001\u0001\u001f\0\n\u0013\u0016\0\b\u0001\u0001\0$\u0001\u001b\0\u0005\u0001s\0+\u0001\u0014\0\u0001\u0001\n\u0013\u0006\0\u0006\u0001\u0004\0\u0004\u0001\u0003\0\u0001\u0001\u0003\0\u0002\u0001\u0007\0\u0003\u0001\u0004\0\r\u0001\f\0\u0001\u0001\u0001\0\n\u0013\u0006\0&\u0001\n\0+\u0001\u0001\0\u0001\u0001\u0003\0\u0149\u0001\u0001\0\u0004\u0001\u0002\0\u0007\u0001\u0001\0\u0001\u0001\u0001\0\u0004\u0001\u0002\0)\u0001\u0001\0\u0004\u0001\u0002\0!\u0001\u0001\0\u0004\u0001\u0002\0\u0007\u0001\u0001\0\u0001\u0001\u0001\0\u0004\u0001\u0002\0\u000f\u0001\u0001\09\u0001\u0001\0\u0004\u0001\u0002\0C\u0001%\0\u0010\u0001\u0010\0U\u0001\f\0\u026c\u0001\u0002\0\u0011\u0001\u0001\0\u001a\u0001\u0005\0K\u0001\u0015\0\r\u0001\u0001\0\u0004\u0001\u000e\0\u0012\u0001\u000e\0\u0012\u0001\u000e\0\r\u0001\u0001\0\u0003\u0001\u000f\u00004\u0001#\0\u0001\u0001\u0004\0\u0001\u0001\u0003\0\n\u0013&\0\n\u0013\u0006\0X\u0001\b\0)\u0001\u0001\0\u0001\u0001\u0005\0F\u0001\n\0\u001d\u0001)\0\n\u0013\u001e\u0001\u0002\0\u0005\u0001\u000b\0,\u0001\u0015\0\u0007\u0001\b\0\n\u0013&\0\u0017\u0001\t\u00005\u0001+\0\n\u0013\u0006\0\n\u0013\r\0\u0001\u0001]\0/\u0001\u0011\0\u0007\u0001\u0004\0\n\u0013)\0\u001e\u0001\r\0\u0002\u0001\n\u0013\u0006\0&\u0001\u001a\0$\u0001\u001c\0\n\u0013\u0003\0\u0003\u0001\n\u0013$\u0001k\0\u0004\u0001\u0001\0\u0004\u0001\u000e\0\u00c0\u0001@\0\u0116\u0001\u0002\0\u0006\u0001\u0002\0&\u0001\u0002\0\u0006\u0001\u0002\0\b\u0001\u0001\0\u0001\u0001\u0001\0\u0001\u0001\u0001\0\u0001\u0001\u0001\0\u001f\u0001\u0002\u00005\u0001\u0001\0\u0007\u0001\u0001\0\u0001\u0001\u0003\0\u0003\u0001\u0001\0\u0007\u0001\u0003\0\u0004\u0001\u0002\0\u0006\u0001\u0004\0\r\u0001\u0005\0\u0003\u0001\u0001\0\u0007\u0001t\0\u0001\u0001\r\0\u0001\u0001\u0010\0\r\u0001e\0\u0001\u0001\u0004\0\u0001\u0001\u0002\0\n\u0001\u0001\0\u0001\u0001\u0003\0\u0005\u0001\u0006\0\u0001\u0001\u0001\0\u0001\u0001\u0001\0\u0001\u0001\u0001\0\u0004\u0001\u0001\0\u000b\u0001\u0002\0\u0004\u0001\u0005\0\u0005\u0001\u0004\0\u0001\u00014\0\u0002\u0001\u0a7b\0/\u0001\u0001\0/\u0001\u0001\0\u0085\u0001\u0006\0\u0004\u0001\u0011\0&\u0001\n\u00006\u0001\t\0\u0001\u0001\u0010\0\u0017\u0001\t\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001\u0001\0\u0007\u0001P\0\u0001\u0001\u01d5\0\u0002\u0001*\0\u0005\u0001\u0005\0\u0002\u0001\u0004\0V\u0001\u0006\0\u0003\u0001\u0001\0Z\u0001\u0001\0\u0004\u0001\u0005\0)\u0001\u0003\0^\u0001\u0011\0\u001b\u00015\0\u0010\u0001\u0200\0\u19b6\u0001J\0\u51cc\u00014\0\u048d\u0001C\0.\u0001\u0002\0\u010d\u0001\u0003\0\u0010\u0001\n\u0013\u0002\u0001\u0014\0/\u0001\u0010\0\u0019\u0001\b\0F\u00011\0\t\u0001\u0002\0g\u0001\u0002\0\u0004\u0001\u0001\0\u0002\u0001\u000e\0\n\u0001P\0\b\u0001\u0001\0\u0003\u0001\u0001\0\u0004\u0001\u0001\0\u0017\u0001\u001d\u00004\u0001\u000e\u00002\u0001\u001c\0\n\u0013\u0018\0\u0006\u0001\u0003\0\u0001\u0001\u0004\0\n\u0013\u001c\u0001\n\0\u0017\u0001\u0019\0\u001d\u0001\u0007\0/\u0001\u001c\0\u0001\u0001\n\u0013&\0)\u0001\u0017\0\u0003\u0001\u0001\0\b\u0001\u0004\0\n\u0013\u0006\0\u0017\u0001\u0003\0\u0001\u0001\u0005\u00000\u0001\u0001\0\u0001\u0001\u0003\0\u0002\u0001\u0002\0\u0005\u0001\u0002\0\u0001\u0001\u0001\0\u0001\u0001\u0018\0\u0003\u0001#\0\u0006\u0001\u0002\0\u0006\u0001\u0002\0\u0006\u0001\t\0\u0007\u0001\u0001\0\u0007\u0001\u0091\0#\u0001\r\0\n\u0013\u0006\0\u2ba4\u0001\f\0\u0017\u0001\u0004\u00001\u0001\u2104\0\u012e\u0001\u0002\0>\u0001\u0002\0j\u0001&\0\u0007\u0001\f\0\u0005\u0001\u0005\0\u0001\u0001\u0001\0\n\u0001\u0001\0\r\u0001\u0001\0\u0005\u0001\u0001\0\u0001\u0001\u0001\0\u0002\u0001\u0001\0\u0002\u0001\u0001\0l\u0001!\0\u016b\u0001\u0012\0@\u0001\u0002\u00006\u0001(\0\f\u0001t\0\u0005\u0001\u0001\0\u0087\u0001\u0013\0\n\u0013\u0007\0\u001a\u0001\u0006\0\u001a\u0001\u000b\0Y\u0001\u0003\0\u0006\u0001\u0002\0\u0006\u0001\u0002\0\u0006\u0001\u0002\0\u0003\u0001#\0");
    private static final int ZZ_ACTION[] = zzUnpackAction();
    private static final String ZZ_ACTION_PACKED_0 = "\u0003\0\u0001\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0003\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u000b\u0001\f\u0001\r\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\u0012\u0002\u0013\u0001\u0002\u0001\u0014\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\u001a\u0001\u001b\u0001\u001c\u0001\u001d\u0001\u001e\u0001\u001f\u0001 \u0001\b\u0001!\u0001\0\u0001\"\u0001#\u0001$\u0001%\u0001&\u0001'\u0001(\u0001)\u0001*\u0001+\u0001,\u0001-\u0001\0\u0001.\u0003\u0002\u0001/\u00010\u00011\u00012\u00013\u00014\u00015\u00016\u00017\u00018\u0002\0\u0002\u0001\u0002'\u0002\0\u0001(\u0001\u0001\u0002.\u0001\0\u0001.\u0001\u0013\u0001\0\u00019\u0003\u0001\u0003\0\u0001.\u0001(\u0001.\u0001\u0013\u0002\0\u0002\u0001\u0002.\u0001\u0002\u0001\u0013";

    private static int[] zzUnpackAction() {
        int result[] = new int[103];
        int offset = 0;
        offset = zzUnpackAction("\u0003\0\u0001\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0003\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u000b\u0001\f\u0001\r\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\u0012\u0002\u0013\u0001\u0002\u0001\u0014\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\u001a\u0001\u001b\u0001\u001c\u0001\u001d\u0001\u001e\u0001\u001f\u0001 \u0001\b\u0001!\u0001\0\u0001\"\u0001#\u0001$\u0001%\u0001&\u0001'\u0001(\u0001)\u0001*\u0001+\u0001,\u0001-\u0001\0\u0001.\u0003\u0002\u0001/\u00010\u00011\u00012\u00013\u00014\u00015\u00016\u00017\u00018\u0002\0\u0002\u0001\u0002'\u0002\0\u0001(\u0001\u0001\u0002.\u0001\0\u0001.\u0001\u0013\u0001\0\u00019\u0003\u0001\u0003\0\u0001.\u0001(\u0001.\u0001\u0013\u0002\0\u0002\u0001\u0002.\u0001\u0002\u0001\u0013", offset, result);
        return result;
    }

    private static int zzUnpackAction(String packed, int offset, int result[]) {
        int i = 0;
        int j = offset;
        for (int l = packed.length(); i < l; ) {
            int count = packed.charAt(i++);
            int value = packed.charAt(i++);
            do {
                result[j++] = value;
            } while (--count > 0);
        }
        return j;
    }

    private static final int ZZ_ROWMAP[] = zzUnpackRowMap();
    private static final String ZZ_ROWMAP_PACKED_0 = "\0\0\0)\0R\0{\0\u00a4\0\u00cd\0\u00f6\0\u011f\0\u0148\0\u0171\0{\0\u019a\0\u01c3\0\u01ec\0{\0{\0{\0{\0\u0215\0{\0\u023e\0{\0\u0267\0\u0290\0\u02b9\0\u02e2\0\u030b\0{\0{\0{\0{\0\u0334\0\u035d\0\u0386\0{\0\u03af\0\u03d8\0\u0401\0\u0401\0\u042a\0\u0453\0{\0{\0{\0\u047c\0{\0\u04a5\0\u04ce\0{\0{\0{\0{\0{\0\u04f7\0\u0520\0\u0549\0\u0572\0\u059b\0\u05c4\0{\0{\0{\0\u05ed\0{\0{\0{\0{\0{\0\u0616\0\u063f\0\u0668\0\u0691\0\u06ba\0\u06e3\0\u070c\0\u0735\0\u075e\0\u070c\0\u0787\0\u07b0\0\u07d9\0\u0802\0\u082b\0\u0854\0{\0\u087d\0\u08a6\0\u08cf\0\u08f8\0\u0921\0\u094a\0\u0973\0{\0\u099c\0\u09c5\0\u09ee\0\u0a17\0\u0a17\0\u0921\0\u0a40\0\u0a69\0\u0a92\0\u0abb";

    private static int[] zzUnpackRowMap() {
        int result[] = new int[103];
        int offset = 0;
        offset = zzUnpackRowMap("\0\0\0)\0R\0{\0\u00a4\0\u00cd\0\u00f6\0\u011f\0\u0148\0\u0171\0{\0\u019a\0\u01c3\0\u01ec\0{\0{\0{\0{\0\u0215\0{\0\u023e\0{\0\u0267\0\u0290\0\u02b9\0\u02e2\0\u030b\0{\0{\0{\0{\0\u0334\0\u035d\0\u0386\0{\0\u03af\0\u03d8\0\u0401\0\u0401\0\u042a\0\u0453\0{\0{\0{\0\u047c\0{\0\u04a5\0\u04ce\0{\0{\0{\0{\0{\0\u04f7\0\u0520\0\u0549\0\u0572\0\u059b\0\u05c4\0{\0{\0{\0\u05ed\0{\0{\0{\0{\0{\0\u0616\0\u063f\0\u0668\0\u0691\0\u06ba\0\u06e3\0\u070c\0\u0735\0\u075e\0\u070c\0\u0787\0\u07b0\0\u07d9\0\u0802\0\u082b\0\u0854\0{\0\u087d\0\u08a6\0\u08cf\0\u08f8\0\u0921\0\u094a\0\u0973\0{\0\u099c\0\u09c5\0\u09ee\0\u0a17\0\u0a17\0\u0921\0\u0a40\0\u0a69\0\u0a92\0\u0abb", offset, result);
        return result;
    }

    private static int zzUnpackRowMap(String packed, int offset, int result[]) {
        int i = 0;
        int j = offset;
        // each row offset is stored as two chars: high 16 bits, then low 16 bits
        for (int l = packed.length(); i < l; result[j++] = packed.charAt(i++) << 16 | packed.charAt(i++))
            ;
        return j;
    }

    private static final int ZZ_TRANS[] = zzUnpackTrans();
    private static final String ZZ_TRANS_PACKED_0 = "\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u000b\u0001\f\u0001\r\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0005\u0001\u0018\u0001\u0019\u0001\u0005\u0001\u001a\u0003\u001b\u0001\u0004\u0001\u001c\u0001\u001d\u0002\u0019\u0001\u001e\u0001\u001f\u0001 \u0001!\u0001\"\u0001#\u0001$\u0001%\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u000b\u0001&\u0001\r\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0005\u0001\u0018\u0001\u0019\u0001\u0005\u0001\u001a\u0003\u001b\u0001\u0004\u0001\u001c\u0001\u001d\u0002\u0019\u0001\u001e\u0001\u001f\u0001 \u0001!\u0001\"\u0001#\u0001$\u0001%\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u000b\u0001'\u0001\r\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0005\u0001\u0018\u0001\u0019\u0001\u0005\u0001\u001a\u0003\u001b\u0001\u0004\u0001\u001c\u0001\u001d\u0002\u0019\u0001\u001e\u0001\u001f\u0001 \u0001!\u0001\"\u0001#\u0001$\u0001%*\0\u0001\u0005\f\0\u0001\u0005\u0004\0\u0005\u0005\u0007\0\u0002\u0005\b\0\u0002\u0006\u0001(\u0016\u0006\u0002\0\u0001\u0006\u0001)\f\u0006%\0\u0001*\u0007\0\u0001+ \0\u0001,\u0003\0\u0005\t\u0001-\u0013\t\u0002\0\u000e\t%\0\u0001.\u0016\0\u0001/\u0001\0\u0001/\u0019\0\u00010\u001e\0\u00011(\0\u00012\u0012\0\u00013\u0015\0\u00014(\0\u00015\u0004\0\u0001\u0005\u0003\0\u00016\u0002\0\u00017\u0005\0\u0001\u0005\u0004\0\u0001\u0017\u0001\u0005\u0001\u0017\u00018\u00019\u0007\0\u00028\t\0\u0001\u0005\u0003\0\u00016\u0002\0\u00017\u0005\0\u0001\u0005\u0004\0\u0001\u0017\u0001\u0005\u0001\u0017\u0001:\u00019\u0007\0\u00028\t\0\u0001\u0005\u0003\0\u0001\t\b\0\u0001\u0005\u0004\0\u0005\u0005\u0007\0\u0002\u0005 \0\u0001;\f\0\u0001<\u001c\0\u0003\u001b0\0\u0001=\u0001>\u0001?'\0\u0001@\u0001A(\0\u0001B(\0\u0001C(\0\u0001D\u0016\0\u0001E\u0001\0\u0001E\u0015\0\u0001\u0006\u0005\0\u0001F\n\0\u0001G\u0001\0\u0001H\u0013\0\u001a\u0006\u0001\0\u000e\u0006\u0005\0\u0001\t\u0002\0\u0001F\n\0\u0001G\u0001\0\u0001H\u0018\0\u00016\u0002\0\u0001F\n\0\u0001I\u0001\0\u0001J\u0001K\u0001L\u0007\0\u0002K\b\0\u00060\u0001M\"0\u00056\u0001N\u00136\u0002\0\u000e6\u0005\0\u00016\u0002\0\u0001F\n\0\u0001O\u0001\0\u0001P\u0001K\u0001L\u0007\0\u0002K\t\0\u0001\u0005\u0003\0\u00016\b\0\u0001\u0005\u0004\0\u0005\u0005\u0007\0\u0002\u0005\t\0\u0001\u0005\f\0\u0001\u0005\u0002\0\u0001Q\u0001\0\u0001R\u0001\u0005\u0001R\u0002\u0005\u0001Q\u0006\0\u0002\u0005\t\0\u0001\u0005\u0003\0\u00016\b\0\u0001\u0005\u0004\0\u0003S\u0001\u0005\u0001S\u0007\0\u0001\u0005\u0001S\b\0\u001a;\u0001T\u000e;$\0\u0001U\t\0\u00016\u0002\0\u0001F\n\0\u0001V\u0001\0\u0001W\u0001K\u0001L\u0007\0\u0002K\u001b\0\u0001X\u0001\0\u0001X\u001b\0\u0001X\n\0\u0001G\u0001\0\u0001G\u0001\0\u0001Y\u0019\0\u0001X\n\0\u0001G\u0001\0\u0001G\u0001Z\u0001Y\u0016\0\u00016\u0002\0\u0001X\n\0\u0001I\u0001\0\u0001J\u0001K\u0001L\u0007\0\u0002K\r\0\u00016\u0002\0\u0001X\n\0\u0001I\u0001\0\u0001J\u0001[\u0001L\u0007\0\u0002K\r\0\u000164\0\u0001Q\u0001\0\u0001\\\u0001\0\u0001\\\u0002\0\u0001Q\u0010\0\u00060\u0001M\u00020\u0001]\u001f0\u0005\0\u00016\u0002\0\u0001X\n\0\u0001O\u0001\0\u0001P\u0001K\u0001L\u0007\0\u0002K\r\0\u00016\u0002\0\u0001X\n\0\u0001O\u0001\0\u0001P\u0001[\u0001L\u0007\0\u0002K\u001b\0\u0001\\\u0001\0\u0001\\\u0014\0\u0001\u0005\u0003\0\u00016\u0002\0\u0001F\u0005\0\u0001\u0005\u0004\0\u0001^\u0001\u0005\u0001^\u00018\u0001\u0005\u0007\0\u00028\t\0\u0001\u0005\u0003\0\u00016\u0002\0\u0001F\u0005\0\u0001\u0005\u0004\0\u0001_\u0001S\u0001_\u00018\u0001S\u0007\0\u00018\u0001S \0\u0001`\u0003T\u0012\0\u00016\u0002\0\u0001X\n\0\u0001V\u0001\0\u0001W\u0001K\u0001L\u0007\0\u0002K\r\0\u00016\u0002\0\u0001X\n\0\u0001V\u0001\0\u0001W\u0001[\u0001L\u0007\0\u0002K\u001b\0\u0001X\u0001\0\u0001X\u0001\0\u0001Y\"\0\u0001a\u0001\0\u0001b\u0001\0\u0001b\u0002\0\u0001a#\0\u0003c\u0001\0\u0001c\b\0\u0001c\r\0\u00016\r\0\u0003c\u0001\0\u0001c\b\0\u0001c\r\0\u00016\u0002\0\u0001F\n\0\u0001d\u0001\0\u0001e\u0001K\b\0\u0002K\t\0\u0001\u0005\u0003\0\u00016\u0002\0\u0001X\u0005\0\u0001\u0005\u0004\0\u0001^\u0001\u0005\u0001^\u00018\u0001f\u0007\0\u00028\t\0\u0001\u0005\u0003\0\u00016\u0002\0\u0001X\u0005\0\u0001\u0005\u0004\0\u0001_\u0001S\u0001_\u00018\u0001g\u0007\0\u00018\u0001S \0\u0001;#\0\u0001b\u0001\0\u0001b\u0018\0\u00016\u0002\0\u0001X\n\0\u0001d\u0001\0\u0001e\u0001K\u0001Y\u0007\0\u0002K\r\0\u00016\u0002\0\u0001X\n\0\u0001d\u0001\0\u0001e\u0001[\u0001Y\u0007\0\u0002K\t\0\u0001\u0005\f\0\u0001\u0005\u0002\0\u0001a\u0001\0\u0005\u0005\u0001a\u0006\0\u0002\u0005\t\0\u0001\u0005\u0003\0\u00016\u0002\0\u0001F\u0005\0\u0001\u0005\u0002\0\u0001a\u0001\0\u0001_\u0001S\u0001_\u00018\u0001S\u0001a\u0006\0\u00018\u0001S\b\0";
    private static final int ZZ_UNKNOWN_ERROR = 0;
    private static final int ZZ_NO_MATCH = 1;
    private static final int ZZ_PUSHBACK_2BIG = 2;

    private static int[] zzUnpackTrans() {
        int result[] = new int[2788];
        int offset = 0;
        offset = zzUnpackTrans("\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u000b\u0001\f\u0001\r\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0005\u0001\u0018\u0001\u0019\u0001\u0005\u0001\u001a\u0003\u001b\u0001\u0004\u0001\u001c\u0001\u001d\u0002\u0019\u0001\u001e\u0001\u001f\u0001 \u0001!\u0001\"\u0001#\u0001$\u0001%\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u000b\u0001&\u0001\r\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0005\u0001\u0018\u0001\u0019\u0001\u0005\u0001\u001a\u0003\u001b\u0001\u0004\u0001\u001c\u0001\u001d\u0002\u0019\u0001\u001e\u0001\u001f\u0001 \u0001!\u0001\"\u0001#\u0001$\u0001%\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u000b\u0001'\u0001\r\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0005\u0001\u0018\u0001\u0019\u0001\u0005\u0001\u001a\u0003\u001b\u0001\u0004\u0001\u001c\u0001\u001d\u0002\u0019\u0001\u001e\u0001\u001f\u0001 \u0001!\u0001\"\u0001#\u0001$\u0001%*\0\u0001\u0005\f\0\u0001\u0005\u0004\0\u0005\u0005\u0007\0\u0002\u0005\b\0\u0002\u0006\u0001(\u0016\u0006\u0002\0\u0001\u0006\u0001)\f\u0006%\0\u0001*\u0007\0\u0001+ \0\u0001,\u0003\0\u0005\t\u0001-\u0013\t\u0002\0\u000e\t%\0\u0001.\u0016\0\u0001/\u0001\0\u0001/\u0019\0\u00010\u001e\0\u00011(\0\u00012\u0012\0\u00013\u0015\0\u00014(\0\u00015\u0004\0\u0001\u0005\u0003\0\u00016\u0002\0\u00017\u0005\0\u0001\u0005\u0004\0\u0001\u0017\u0001\u0005\u0001\u0017\u00018\u00019\u0007\0\u00028\t\0\u0001\u0005\u0003\0\u00016\u0002\0\u00017\u0005\0\u0001\u0005\u0004\0\u0001\u0017\u0001\u0005\u0001\u0017\u0001:\u00019\u0007\0\u00028\t\0\u0001\u0005\u0003\0\u0001\t\b\0\u0001\u0005\u0004\0\u0005\u0005\u0007\0\u0002\u0005 \0\u0001;\f\0\u0001<\u001c\0\u0003\u001b0\0\u0001=\u0001>\u0001?'\0\u0001@\u0001A(\0\u0001B(\0\u0001C(\0\u0001D\u0016\0\u0001E\u0001\0\u0001E\u0015\0\u0001\u0006\u0005\0\u0001F\n\0\u0001G\u0001\0\u0001H\u0013\0\u001a\u0006\u0001\0\u000e\u0006\u0005\0\u0001\t\u0002\0\u0001F\n\0\u0001G\u0001\0\u0001H\u0018\0\u00016\u0002\0\u0001F\n\0\u0001I\u0001\0\u0001J\u0001K\u0001L\u0007\0\u0002K\b\0\u00060\u0001M\"0\u00056\u0001N\u00136\u0002\0\u000e6\u0005\0\u00016\u0002\0\u0001F\n\0\u0001O\u0001\0\u0001P\u0001K\u0001L\u0007\0\u0002K\t\0\u0001\u0005\u0003\0\u00016\b\0\u0001\u0005\u0004\0\u0005\u0005\u0007\0\u0002\u0005\t\0\u0001\u0005\f\0\u0001\u0005\u0002\0\u0001Q\u0001\0\u0001R\u0001\u0005\u0001R\u0002\u0005\u0001Q\u0006\0\u0002\u0005\t\0\u0001\u0005\u0003\0\u00016\b\0\u0001\u0005\u0004\0\u0003S\u0001\u0005\u0001S\u0007\0\u0001\u0005\u0001S\b\0\u001a;\u0001T\u000e;$\0\u0001U\t\0\u00016\u0002\0\u0001F\n\0\u0001V\u0001\0\u0001W\u0001K\u0001L\u0007\0\u0002K\u001b\0\u0001X\u0001\0\u0001X\u001b\0\u0001X\n\0\u0001G\u0001\0\u0001G\u0001\0\u0001Y\u0019\0\u0001X\n\0\u0001G\u0001\0\u0001G\u0001Z\u0001Y\u0016\0\u00016\u0002\0\u0001X\n\0\u0001I\u0001\0\u0001J\u0001K\u0001L\u0007\0\u0002K\r\0\u00016\u0002\0\u0001X\n\0\u0001I\u0001\0\u0001J\u0001[\u0001L\u0007\0\u0002K\r\0\u000164\0\u0001Q\u0001\0\u0001\\\u0001\0\u0001\\\u0002\0\u0001Q\u0010\0\u00060\u0001M\u00020\u0001]\u001f0\u0005\0\u00016\u0002\0\u0001X\n\0\u0001O\u0001\0\u0001P\u0001K\u0001L\u0007\0\u0002K\r\0\u00016\u0002\0\u0001X\n\0\u0001O\u0001\0\u0001P\u0001[\u0001L\u0007\0\u0002K\u001b\0\u0001\\\u0001\0\u0001\\\u0014\0\u0001\u0005\u0003\0\u00016\u0002\0\u0001F\u0005\0\u0001\u0005\u0004\0\u0001^\u0001\u0005\u0001^\u00018\u0001\u0005\u0007\0\u00028\t\0\u0001\u0005\u0003\0\u00016\u0002\0\u0001F\u0005\0\u0001\u0005\u0004\0\u0001_\u0001S\u0001_\u00018\u0001S\u0007\0\u00018\u0001S \0\u0001`\u0003T\u0012\0\u00016\u0002\0\u0001X\n\0\u0001V\u0001\0\u0001W\u0001K\u0001L\u0007\0\u0002K\r\0\u00016\u0002\0\u0001X\n\0\u0001V\u0001\0\u0001W\u0001[\u0001L\u0007\0\u0002K\u001b\0\u0001X\u0001\0\u0001X\u0001\0\u0001Y\"\0\u0001a\u0001\0\u0001b\u0001\0\u0001b\u0002\0\u0001a#\0\u0003c\u0001\0\u0001c\b\0\u0001c\r\0\u00016\r\0\u0003c\u0001\0\u0001c\b\0\u0001c\r\0\u00016\u0002\0\u0001F\n\0\u0001d\u0001\0\u0001e\u0001K\b\0\u0002K\t\0\u0001\u0005\u0003\0\u00016\u0002\0\u0001X\u0005\0\u0001\u0005\u0004\0\u0001^\u0001\u0005\u0001^\u00018\u0001f\u0007\0\u00028\t\0\u0001\u0005\u0003\0\u00016\u0002\0\u0001X\u0005\0\u0001\u0005\u0004\0\u0001_\u0001S\u0001_\u00018\u0001g\u0007\0\u00018\u0001S \0\u0001;#\0\u0001b\u0001\0\u0001b\u0018\0\u00016\u0002\0\u0001X\n\0\u0001d\u0001\0\u0001e\u0001K\u0001Y\u0007\0\u0002K\r\0\u00016\u0002\0\u0001X\n\0\u0001d\u0001\0\u0001e\u0001[\u0001Y\u0007\0\u0002K\t\0\u0001\u0005\f\0\u0001\u0005\u0002\0\u0001a\u0001\0\u0005\u0005\u0001a\u0006\0\u0002\u0005\t\0\u0001\u0005\u0003\0\u00016\u0002\0\u0001F\u0005\0\u0001\u0005\u0002\0\u0001a\u0001\0\u0001_\u0001S\u0001_\u00018\u0001S\u0001a\u0006\0\u00018\u0001S\b\0", offset, result);
        return result;
    }

    private static int zzUnpackTrans(String packed, int offset, int result[]) {
        int i = 0;
        int j = offset;
        for (int l = packed.length(); i < l; ) {
            int count = packed.charAt(i++);
            int value = packed.charAt(i++);
            // values are stored shifted by one so that -1 (no transition) packs as 0
            value--;
            do {
                result[j++] = value;
            } while (--count > 0);
        }
        return j;
    }

    private static final char EMPTY_BUFFER[] = new char[0];
    private static final int YYEOF = -1;
    private static Reader zzReader = null;
    private static final String ZZ_ERROR_MSG[] = {
            "Unkown internal scanner error", "Error: could not match input", "Error: pushback value was too large"
    };
    private static final int ZZ_ATTRIBUTE[] = zzUnpackAttribute();
    private static final String ZZ_ATTRIBUTE_PACKED_0 = "\u0003\0\u0001\t\u0006\u0001\u0001\t\u0003\u0001\u0004\t\u0001\u0001\u0001\t\u0001\u0001\u0001\t\u0005\u0001\u0004\t\u0003\u0001\u0001\t\u0005\u0001\u0001\0\u0003\t\u0001\u0001\u0001\t\u0002\u0001\u0005\t\u0001\0\u0005\u0001\u0003\t\u0001\u0001\u0005\t\u0002\0\u0004\u0001\u0002\0\u0004\u0001\u0001\0\u0002\u0001\u0001\0\u0001\t\u0003\u0001\u0003\0\u0001\u0001\u0001\t\u0002\u0001\u0002\0\u0006\u0001";
    private int zzState;

    private static int[] zzUnpackAttribute() {
        int result[] = new int[103];
        int offset = 0;
        offset = zzUnpackAttribute("\u0003\0\u0001\t\u0006\u0001\u0001\t\u0003\u0001\u0004\t\u0001\u0001\u0001\t\u0001\u0001\u0001\t\u0005\u0001\u0004\t\u0003\u0001\u0001\t\u0005\u0001\u0001\0\u0003\t\u0001\u0001\u0001\t\u0002\u0001\u0005\t\u0001\0\u0005\u0001\u0003\t\u0001\u0001\u0005\t\u0002\0\u0004\u0001\u0002\0\u0004\u0001\u0001\0\u0002\u0001\u0001\0\u0001\t\u0003\u0001\u0003\0\u0001\u0001\u0001\t\u0002\u0001\u0002\0\u0006\u0001", offset, result);
        return result;
    }

    private static int zzUnpackAttribute(String packed, int offset, int result[]) {
        int i = 0;
        int j = offset;
        for (int l = packed.length(); i < l; ) {
            int count = packed.charAt(i++);
            int value = packed.charAt(i++);
            do {
                result[j++] = value;
            } while (--count > 0);
        }
        return j;
    }

    private int zzLexicalState;
    private CharSequence zzBuffer;
    private char zzBufferArray[];
    private int zzMarkedPos;
    private int zzPushbackPos;
    private int zzCurrentPos;
    private int zzStartRead;
    private int zzEndRead;
    private boolean zzAtBOL;
    private boolean zzAtEOF;

    public _Sql92Lexer() {
        this((Reader) null);
    }

    public _Sql92Lexer(Reader in) {
        zzLexicalState = 0;
        zzBuffer = "";
        zzAtBOL = true;
        zzReader = in;
    }

    public _Sql92Lexer(InputStream in) {
        this(((Reader) (new InputStreamReader(in))));
    }

    private static char[] zzUnpackCMap(String packed) {
        char map[] = new char[65536];
        int i = 0;
        int j = 0;
        while (i < 1680) {
            int count = packed.charAt(i++);
            char value = packed.charAt(i++);
            do {
                map[j++] = value;
            } while (--count > 0);
        }
        return map;
    }

    public final int getTokenStart() {
        return zzStartRead;
    }

    public final int getTokenEnd() {
        return getTokenStart() + yylength();
    }

    public void reset(CharSequence buffer, int start, int end, int initialState) {
        zzBuffer = buffer;
        zzBufferArray = CharArrayUtil.fromSequenceWithoutCopying(buffer);
        zzStartRead = start;
        zzCurrentPos = zzMarkedPos = start;
        zzPushbackPos = 0;
        zzAtEOF = false;
        zzAtBOL = true;
        zzEndRead = end;
        yybegin(initialState);
    }

    // the whole input is already in the buffer, so there is never more to read
    private boolean zzRefill()
            throws IOException {
        return true;
    }

    public final int yystate() {
        return zzLexicalState;
    }

    public final void yybegin(int newState) {
        zzLexicalState = newState;
    }

    public final CharSequence yytext() {
        return zzBuffer.subSequence(zzStartRead, zzMarkedPos);
    }

    public final char yycharat(int pos) {
        return zzBufferArray != null ? zzBufferArray[zzStartRead + pos] : zzBuffer.charAt(zzStartRead + pos);
    }

    public final int yylength() {
        return zzMarkedPos - zzStartRead;
    }

    private void zzScanError(int errorCode) {
        String message;
        try {
            message = ZZ_ERROR_MSG[errorCode];
        } catch (ArrayIndexOutOfBoundsException e) {
            message = ZZ_ERROR_MSG[0];
        }
        throw new Error(message);
    }

    public void yypushback(int number) {
        if (number > yylength()) {
            zzScanError(2);
        }
        zzMarkedPos -= number;
    }

    public IElementType advance()
            throws IOException {
        int zzEndReadL = zzEndRead;
        CharSequence zzBufferL = zzBuffer;
        char zzBufferArrayL[] = zzBufferArray;
        char zzCMapL[] = ZZ_CMAP;
        int zzTransL[] = ZZ_TRANS;
        int zzRowMapL[] = ZZ_ROWMAP;
        int zzAttrL[] = ZZ_ATTRIBUTE;
        do {
            int zzMarkedPosL = zzMarkedPos;
            int zzAction = -1;
            int zzCurrentPosL = zzCurrentPos = zzStartRead = zzMarkedPosL;
            zzState = ZZ_LEXSTATE[zzLexicalState];
            int zzInput;
            do {
                if (zzCurrentPosL < zzEndReadL) {
                    zzInput = zzBufferArrayL != null ? ((int) (zzBufferArrayL[zzCurrentPosL++])) : ((int) (zzBufferL.charAt(zzCurrentPosL++)));
                } else if (zzAtEOF) {
                    zzInput = -1;
                    break;
                } else {
                    zzCurrentPos = zzCurrentPosL;
                    zzMarkedPos = zzMarkedPosL;
                    boolean eof = zzRefill();
                    zzCurrentPosL = zzCurrentPos;
                    zzMarkedPosL = zzMarkedPos;
                    zzBufferL = zzBuffer;
                    zzEndReadL = zzEndRead;
                    if (eof) {
                        zzInput = -1;
                        break;
                    }
                    zzInput = zzBufferArrayL != null ? ((int) (zzBufferArrayL[zzCurrentPosL++])) : ((int) (zzBufferL.charAt(zzCurrentPosL++)));
                }
                int zzNext = zzTransL[zzRowMapL[zzState] + zzCMapL[zzInput]];
                if (zzNext == -1) {
                    break;
                }
                zzState = zzNext;
                int zzAttributes = zzAttrL[zzState];
                if ((zzAttributes & 1) == 1) {
                    zzAction = zzState;
                    zzMarkedPosL = zzCurrentPosL;
                    if ((zzAttributes & 8) == 8) {
                        break;
                    }
                }
            } while (true);
            zzMarkedPos = zzMarkedPosL;
            switch (zzAction >= 0 ? ZZ_ACTION[zzAction] : zzAction) {
                case 1:
                    return SqlTokens.BAD_CHARACTER;

                case 2:
                    yybegin(4);
                    return SqlTokens.SQL_IDENT;

                case 3:
                    yybegin(4);
                    return SqlTokens.SQL_UNCLOSED_TOKEN;

                case 4:
                    yybegin(0);
                    return SqlTokens.SQL_OP_MODULO;

                case 5:
                    yybegin(0);
                    return SqlTokens.SQL_OP_BITWISE_AND;

                case 6:
                    yybegin(0);
                    return SqlTokens.SQL_ASTERISK;

                case 7:
                    yybegin(0);
                    return SqlTokens.SQL_COMMA;

                case 8:
                    yybegin(2);
                    return SqlTokens.SQL_PERIOD;

                case 9:
                    yybegin(0);
                    return SqlTokens.SQL_OP_DIV;

                case 10:
                    yybegin(0);
                    return SqlTokens.SQL_COLON;

                case 11:
                    yybegin(2);
                    return SqlTokens.SQL_AT_SIGN;

                case 12:
                    yybegin(0);
                    return SqlTokens.SQL_SEMICOLON;

                case 13:
                    yybegin(0);
                    return SqlTokens.SQL_QUESTION_MARK;

                case 14:
                    yybegin(0);
                    return SqlTokens.SQL_UNDERSCORE;

                case 15:
                    yybegin(0);
                    return SqlTokens.SQL_OP_BITWISE_OR;

                case 16:
                    yybegin(0);
                    return SqlTokens.SQL_LEFT_PAREN;

                case 17:
                    yybegin(0);
                    return SqlTokens.SQL_OP_PLUS;

                case 18:
                    yybegin(0);
                    return SqlTokens.SQL_RIGHT_PAREN;

                case 19:
                    yybegin(0);
                    return SqlTokens.SQL_INTEGER_TOKEN;

                case 20:
                    yybegin(0);
                    return SqlTokens.SQL_OP_MINUS;

                case 21:
                    yybegin(0);
                    return SqlTokens.SQL_WHITE_SPACE;

                case 22:
                    yybegin(0);
                    return SqlTokens.SQL_LEFT_BRACKET;

                case 23:
                    yybegin(0);
                    return SqlTokens.SQL_RIGHT_BRACKET;

                case 24:
                    yybegin(0);
                    return SqlTokens.SQL_LEFT_BRACE;

                case 25:
                    yybegin(0);
                    return SqlTokens.SQL_RIGHT_BRACE;

                case 26:
                    yybegin(0);
                    return SqlTokens.SQL_OP_LT;

                case 27:
                    yybegin(0);
                    return SqlTokens.SQL_OP_GT;

                case 28:
                    yybegin(0);
                    return SqlTokens.SQL_OP_EQ;

                case 29:
                    yybegin(0);
                    return SqlTokens.SQL_OP_INVERT;

                case 30:
                    yybegin(0);
                    return SqlTokens.SQL_OP_BITWISE_XOR;

                case 31:
                    yybegin(0);
                    return SqlTokens.SQL_OP_NOT2;

                case 32:
                    yybegin(2);
                    return SqlTokens.BAD_CHARACTER;

                case 33:
                    yybegin(4);
                    return SqlTokens.SQL_IDENT_DELIMITED;

                case 34:
                    yybegin(0);
                    return SqlTokens.SQL_OP_MODULO_EQ;

                case 35:
                    yybegin(0);
                    return SqlTokens.SQL_OP_LOGICAL_AND;

                case 36:
                    yybegin(0);
                    return SqlTokens.SQL_OP_BITWISE_AND_EQ;

                case 37:
                    yybegin(4);
                    return SqlTokens.SQL_STRING_TOKEN;

                case 38:
                    yybegin(0);
                    return SqlTokens.SQL_OP_MUL_EQ;

                case 39:
                    return SqlTokens.SQL_FLOAT_TOKEN;

                case 40:
                    yybegin(0);
                    return SqlTokens.SQL_BLOCK_COMMENT;

                case 41:
                    yybegin(0);
                    return SqlTokens.SQL_OP_DIV_EQ;

                case 42:
                    yybegin(0);
                    return SqlTokens.SQL_OP_ASSIGN;

                case 43:
                    yybegin(0);
                    return SqlTokens.SQL_OP_CONCAT;

                case 44:
                    yybegin(0);
                    return SqlTokens.SQL_OP_BITWISE_OR_EQ;

                case 45:
                    yybegin(0);
                    return SqlTokens.SQL_OP_PLUS_EQ;

                case 46:
                    yybegin(0);
                    return SqlTokens.SQL_FLOAT_TOKEN;

                case 47:
                    yybegin(0);
                    return SqlTokens.SQL_LINE_COMMENT;

                case 48:
                    yybegin(0);
                    return SqlTokens.SQL_OP_MINUS_EQ;

                case 49:
                    yybegin(0);
                    return SqlTokens.SQL_OP_LEFT_SHIFT;

                case 50:
                    yybegin(0);
                    return SqlTokens.SQL_OP_NEQ;

                case 51:
                    yybegin(0);
                    return SqlTokens.SQL_OP_LE;

                case 52:
                    yybegin(0);
                    return SqlTokens.SQL_OP_RIGHT_SHIFT;

                case 53:
                    yybegin(0);
                    return SqlTokens.SQL_OP_GE;

                case 54:
                    yybegin(0);
                    return SqlTokens.SQL_OP_EQEQ;

                case 55:
                    yybegin(0);
                    return SqlTokens.SQL_OP_NEQ3;

                case 56:
                    yybegin(0);
                    return SqlTokens.SQL_OP_NEQ2;

                case 57:
                    yybegin(0);
                    return SqlTokens.SQL_OP_NULLSAFE_EQ;

                case 58:
                case 59:
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 70:
                case 71:
                case 72:
                case 73:
                case 74:
                case 75:
                case 76:
                case 77:
                case 78:
                case 79:
                case 80:
                case 81:
                case 82:
                case 83:
                case 84:
                case 85:
                case 86:
                case 87:
                case 88:
                case 89:
                case 90:
                case 91:
                case 92:
                case 93:
                case 94:
                case 95:
                case 96:
                case 97:
                case 98:
                case 99:
                case 100:
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                case 110:
                case 111:
                case 112:
                case 113:
                case 114:
                    continue;

                default:
                    if (zzInput == -1 && zzStartRead == zzCurrentPos) {
                        zzAtEOF = true;
                        return null;
                    }
                    zzScanError(1);
                    break;
            }
        } while (true);
    }
}
