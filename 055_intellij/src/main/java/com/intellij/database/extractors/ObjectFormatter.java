/*
 * Turns JDBC result values into cell objects and into text, either for display in a grid or for
 * copying. A static table of converters keyed by class, used by objectToObject, normalizes raw
 * values: it recognizes images in binary data, rewraps a Date as a Timestamp or Time according to
 * the column's declared class, and caps strings, byte arrays and LOBs at 204800 characters or
 * bytes. A per-instance table, used by objectToString, then renders those objects as text. The
 * date, time and decimal formats it needs are built lazily or cached per column. A value whose
 * class has no converter is turned into its String.valueOf text and handled by the String entry.
 */
package com.intellij.database.extractors;

import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.GenericDialect;
import com.intellij.database.remote.jdbc.LobInfo;
import com.intellij.database.run.TabularDataHandler.Column;
import com.intellij.database.run.TabularDataHandler.Row;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ConcurrentClassMap;
import com.intellij.util.containers.SoftHashMap;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.extractors.ExtractorsUtil.getPresentableSize;

/**
 * Each instance keeps its own formats and caches, while the object converters are static and
 * shared.
 */
public class ObjectFormatter {

  /**
   * These four formats stay null until initFormats fills all of them together, on the first call
   * to any of their getters.
   */
  private SimpleDateFormat myDateFormat;
  private SimpleDateFormat myTimeFormat;
  private DecimalFormat myNumberFormat;
  private DecimalFormat myBigIntFormat;
  /**
   * Timestamp and decimal formats both depend on the column's scale, so they are cached per Column
   * and rebuilt with the same settings when an entry is absent.
   */
  private SoftHashMap<Column, SimpleDateFormat> mySimpleDateFormatCache = new SoftHashMap<>();
  private SoftHashMap<Column, DecimalFormat> myDecimalFormatCache = new SoftHashMap<>();

  /**
   * Converters that normalize a fetched value into the object kept in a cell; they need no format
   * state, so they are static.
   */
  private static final MyMap<Object> ourToObject = new MyMap<>();
  static {
    final Converter<Object, Object> identity = new Converter<Object, Object>() {
      @Override
      public Object convert(Object o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        return o;
      }
    };

    // Arrays, CLOB summaries, booleans, numbers, timestamps and times are kept as they are.
    ourToObject.put(Object[].class, identity);
    ourToObject.put(LobInfo.ClobInfo.class, identity);
    ourToObject.register(LobInfo.BlobInfo.class, new Converter<LobInfo.BlobInfo, Object>() {
      @Override
      public Object convert(LobInfo.BlobInfo o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // A truncated BlobInfo holds only a prefix, so image decoding is not attempted on it;
        // otherwise data that decodes as an image is replaced by its ImageInfo.
        if (o.truncated) return o;
        ImageInfo info = tryDetectImage(o.data);
        return info == null ? o : info;
      }
    });
    ourToObject.put(Boolean.class, identity);
    ourToObject.put(Number.class,  identity);

    ourToObject.put(Timestamp.class, identity);
    ourToObject.put(Time.class,      identity);
    ourToObject.register(Date.class, new Converter<Date, Object>() {
      @Override
      public Object convert(Date o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // A java.util.Date from a column whose declared class ends in Timestamp or Time is
        // rewrapped with the same milliseconds, so the Timestamp or Time string converter formats
        // it later.
        if (column != null && column.clazz != null && column.clazz.endsWith("Timestamp")) return new Timestamp(o.getTime());
        if (column != null && column.clazz != null && column.clazz.endsWith("Time")) return new Time(o.getTime());
        return o;
      }
    });

    ourToObject.register(byte[].class, new Converter<byte[], Object>() {
      @Override
      public Object convert(byte[] o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Images take priority over truncation, so an image of any size becomes an ImageInfo.
        // Other arrays longer than 204800 bytes become a truncated BlobInfo that keeps the full
        // length and a copy of the first 204800 bytes; for example, 300000 bytes yields length
        // 300000 with a 204800-byte copy.
        final ImageInfo info = tryDetectImage(o);
        if (info != null) return info;
        long length = o.length;
        int subLength = trimToMax(length);
        boolean truncated = subLength != length;
        return !truncated ? o : new LobInfo.BlobInfo(length, subLength > 0 ? ArrayUtil.realloc(o, subLength) : ArrayUtil.EMPTY_BYTE_ARRAY, true);
      }
    });
    ourToObject.register(Clob.class, new Converter<Clob, Object>() {
      @Override
      public Object convert(Clob o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        try {
          // Reading the LOB may fail; the exception object is returned as the cell value instead
          // of being thrown.
          return LobInfo.fromClob(o, 200 * 1024);
        }
        catch (Exception e) {
          return e;
        }
      }
    });
    ourToObject.register(Blob.class, new Converter<Blob, Object>() {
      @Override
      public Object convert(Blob o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        try {
          // Same size limit and error handling as the CLOB case.
          return LobInfo.fromBlob(o, 200 * 1024);
        }
        catch (Exception e) {
          return e;
        }
      }
    });
    ourToObject.register(String.class, new Converter<String, Object>() {
      @Override
      public Object convert(String o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // A string over the limit becomes a truncated ClobInfo holding the first 204800
        // characters, so a huge text cell still reports its real length.
        long length = o.length();
        int subLength = trimToMax(length);
        boolean truncated = subLength != length;
        return !truncated ? o : new LobInfo.ClobInfo(length, subLength > 0 ? o.substring(0, subLength) : "", true);
      }
    });
  }

  @Nullable
  public static Object objectToObject(@Nullable Object o, Column column) {
    // An unregistered class is re-entered as its String.valueOf text; String has a converter, so
    // this recursion ends after one step. The generic dialect is always used here.
    if (o == null) return null;
    Converter<Object, Object> converter = ourToObject.get(o.getClass());
    return converter == null ? objectToObject(String.valueOf(o), column) : converter.convert(o, column, GenericDialect.INSTANCE, false);
  }

  /**
   * Caps a length at 204800, the limit shared by all converters here: 5 stays 5 and 300000 becomes
   * 204800. Callers detect truncation by comparing the result with the original length.
   */
  private static int trimToMax(long length) {
    return 200 * 1024 < length ? 200 * 1024 : ((int) length);
  }

  /**
   * Per-instance because several converters use this instance's formats; each one takes forDisplay
   * to choose between grid text and copy text.
   */
  private final MyMap<String> myToString = new MyMap<>();
  {
    myToString.register(String.class, new Converter<String, String>() {
      @Override
      public String convert(String o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        return o;
      }
    });
    myToString.register(Object[].class, new Converter<Object[], String>() {
      @Override
      public String convert(Object[] o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // An empty array shows as {} in the grid but copies as empty text.
        if (o.length == 0) return forDisplay ? "{}" : "";

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // At most 100 elements are written, each through objectToString in display mode, so nested
        // arrays and LOBs get their display form; for example, 150 elements yield the first 100
        // followed by ",...}".
        int arrayLength = Math.min(o.length, 100);
        for (int i = 0; i < arrayLength; i++) {
          if (i > 0) sb.append(",");
          sb.append(objectToString(o[i], column, dialect, true));
        }

        if (o.length > 100) sb.append(",...");
        sb.append("}");

        return sb.toString();
      }
    });
    myToString.register(byte[].class, new Converter<byte[], String>() {
      @Override
      public String convert(byte[] o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Arrays under 204800 bytes that decode as printable UTF-8 become text in both modes.
        // Otherwise display mode gives the size and a dialect binary literal of at most 204800
        // bytes, plus "..." when cut, while copy mode gives the literal of all the bytes.
        final String text = o.length < 200 * 1024 ? tryDetectString(o) : null;
        if (text != null) return text;
        final int subLength = trimToMax(o.length);
        boolean truncated = subLength != o.length;
        return  forDisplay
               ? getPresentableSize(o.length) + " [" + bytesToString(truncated ? ArrayUtil.realloc(o, subLength) : o, dialect) + (truncated ? "..." : "") + "]"
               : bytesToString(o, dialect);
      }
    });
    myToString.register(Clob.class, new Converter<Clob, String>() {
      @Override
      public String convert(Clob o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Unlike the LobInfo forms, a live Clob always gets the size prefix, whatever forDisplay
        // is. getSubString is 1-based, as in JDBC.
        try {
          long length = o.length();
          int subLength = trimToMax(length);
          boolean truncated = subLength != length;
          String s = subLength > 0 ? o.getSubString(1, subLength) : "";
          return getPresentableSize(length) + " [" + s + (truncated ? "..." : "") + "]";
        }
        catch (SQLException e) {
          // A read error becomes visible "[ERR]" text instead of an exception.
          return "[ERR]" + e.toString();
        }
        finally {
          // The LOB is passed to LobInfo.freeLob on every path, whether reading succeeded or
          // failed.
          LobInfo.freeLob(o);
        }
      }
    });
    myToString.register(LobInfo.ClobInfo.class, new Converter<LobInfo.ClobInfo, String>() {
      @Override
      public String convert(LobInfo.ClobInfo o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Copy mode returns only the stored prefix, with no size and no "...".
        return forDisplay ? getPresentableSize(o.length) + " [" + o.data + (o.truncated ? "..." : "") + "]": o.data;
      }
    });
    myToString.register(Blob.class, new Converter<Blob, String>() {
      @Override
      public String convert(Blob o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Works like the Clob case, but the prefix bytes are written as the dialect's binary
        // literal.
        try {
          long length = o.length();
          int subLength = trimToMax(length);
          boolean truncated = subLength != length;
          String s = subLength > 0 ? bytesToString(o.getBytes(1, subLength), dialect) : "";
          return getPresentableSize(length) + " [" + s + (truncated ? "..." : "") + "]";
        }
        catch (SQLException e) {
          return "[ERR]" + e.toString();
        }
        finally {
          LobInfo.freeLob(o);
        }
      }
    });
    myToString.register(LobInfo.BlobInfo.class, new Converter<LobInfo.BlobInfo, String>() {
      @Override
      public String convert(LobInfo.BlobInfo o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Stored bytes that decode as printable UTF-8 are shown as text, and any others as a
        // binary literal. Display mode adds the full size, plus "..." when the data was cut.
        final String text = tryDetectString(o.data);
        if (text != null) return forDisplay ? getPresentableSize(o.length) + " [" + text + (o.truncated ? "..." : "") + "]" : text;
        return forDisplay ? getPresentableSize(o.length) + " [" + bytesToString(o.data, dialect) + (o.truncated ? "..." : "") + "]"
                          : bytesToString(o.data, dialect);
      }
    });
    myToString.register(Timestamp.class, new Converter<Timestamp, String>() {
      @Override
      public String convert(Timestamp o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // A timestamp uses its column's cached format, so the number of fraction digits follows
        // the column's scale.
        return getTimestampFormat(column).format(o);
      }
    });
    myToString.register(Time.class, new Converter<Time, String>() {
      @Override
      public String convert(Time o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        return getTimeFormat().format(o);
      }
    });
    myToString.register(Date.class, new Converter<Date, String>() {
      @Override
      public String convert(Date o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Applies the same class-name rule as the object converter to Dates that arrive here
        // without being rewrapped; any other Date uses yyyy-MM-dd.
        if (column != null && column.clazz != null && column.clazz.endsWith("Timestamp")) return getTimestampFormat(column).format(o);
        if (column != null && column.clazz != null && column.clazz.endsWith("Time")) return getTimeFormat().format(o);
        return getDateFormat().format(o);
      }
    });
    myToString.register(BigInteger.class, new Converter<BigInteger, String>() {
      @Override
      public String convert(BigInteger o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // BigInteger has its own entry, which uses the shared big-integer format instead of the
        // column's scale.
        return getBigIntFormat().format(o);
      }
    });
    myToString.register(Number.class, new Converter<Number, String>() {
      @Override
      public String convert(Number o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // A number is written with exactly the column's scale in fraction digits; see
        // getDecimalFormat.
        return getDecimalFormat(column).format(o);
      }
    });

    myToString.register(ImageInfo.class, new Converter<ImageInfo, String>() {
      @Override
      public String convert(ImageInfo o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        // For example, a 640 by 480 png of 12000 bytes gives "640x480 PNG image" followed by
        // getPresentableSize of 12000.
        return o.width + "x" + o.height + " " + StringUtil.toUpperCase(o.format) + " image " + getPresentableSize(o.size);
      }
    });
  }


  @Nullable
  @NonNls
  public String objectToString(@Nullable Object o, Column column, DatabaseDialect dialect, boolean forDisplay) {
    if (o == null) return null;
    // Same fallback as objectToObject: a value of an unknown class is formatted as its
    // String.valueOf text.
    Converter<Object, String> converter = myToString.get(o.getClass());
    return converter == null ? objectToString(String.valueOf(o), column, dialect, forDisplay) : converter.convert(o, column, dialect, forDisplay);
  }

  /** How a value is written: as shown in a grid, or for copying. */
  public enum Mode { DISPLAY, COPY }

  /** The value's text for the server, as shown or for copying. */
  @Nullable
  public String objectToString(@Nullable Object o, Column column, com.intellij.database.Dbms dbms, @NotNull Mode mode) {
    // DISPLAY maps to forDisplay true and COPY to false, and the dialect is looked up from the
    // dbms.
    return objectToString(o, column, com.intellij.database.util.DbImplUtil.getDatabaseDialect(dbms), mode == Mode.DISPLAY);
  }

  @Nullable
  public static Object objectToObject(@Nullable Object o, Column column, com.intellij.database.Dbms dbms) {
    return objectToObject(o, column);
  }

  @Nullable
  public String getValueLiteral(@NotNull Row row, @NotNull Column column, DatabaseDialect dialect, boolean forDisplay) {
    // A column index past the end of the row's values yields "<missing>" instead of an exception,
    // while a null value yields null.
    return column.columnNum < row.values.length ? objectToString(row.values[column.columnNum], column, dialect, forDisplay) : "<missing>";
  }

  @NotNull
  public String getPlainValue(@NotNull Column column, @NotNull Row row, DatabaseDialect dialect) {
    String literal = getValueLiteral(row, column, dialect, true);
    // Always uses the display form, and a null value becomes the text "null".
    return literal == null ? "null" : literal;
  }

  @Nullable
  private static String tryDetectString(byte[] bytes) {
    // Decoding is strict: malformed or unmappable input throws and yields null, rather than
    // replacement characters.
    CharsetDecoder decoder = CharsetToolkit.UTF8_CHARSET.newDecoder();
    decoder.onMalformedInput(CodingErrorAction.REPORT);
    decoder.onUnmappableCharacter(CodingErrorAction.REPORT);
    try {
      final CharBuffer buf = decoder.decode(ByteBuffer.wrap(bytes));
      boolean bad = false;
      // Any control character below space other than newline, carriage return or tab marks the
      // bytes as binary. Empty input decodes to empty text and is accepted.
      for (int i = 0, len = buf.length(); !bad && i < len; i++)  {
        final char c = buf.charAt(i);
        bad = c < ' ' && !(c == '\n' || c == '\r' || c == '\t');
      }
      return bad ? null : buf.toString();
    }
    catch (CharacterCodingException e) {
      return null;
    }
  }

  @Nullable
  private static ImageInfo tryDetectImage(byte[] bytes) {
    try {
      // Data shorter than 100 bytes is never treated as an image.
      if (bytes.length < 100) return null;
      ImageInputStream stream = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes));
      Iterator iter = ImageIO.getImageReaders(stream);
      if (!iter.hasNext()) {
        stream.close();
        return null;
      }
      // Only the first reader that claims the stream is tried, and only image 0 is read.
      ImageReader reader = (ImageReader)iter.next();
      ImageReadParam param = reader.getDefaultReadParam();
      // Both seekForwardOnly and ignoreMetadata are set to true.
      reader.setInput(stream, true, true);
      try {
        BufferedImage image = reader.read(0, param);
        return new ImageInfo(reader.getFormatName(), bytes.length, image);
      }
      finally {
        // The reader and the stream are released whether decoding succeeds or fails.
        reader.dispose();
        stream.close();
      }
    }
    catch (Exception ignored) {
      // Any exception, including a failed decode, makes the data count as not an image.
      return null;
    }
  }

  public SimpleDateFormat getDateFormat() {
    // Fills all the shared formats on the first call.
    initFormats();
    return myDateFormat;
  }

  public SimpleDateFormat getTimeFormat() {
    initFormats();
    return myTimeFormat;
  }

  public SimpleDateFormat getTimestampFormat(Column column) {
    // Looks up the column's format, and builds and caches one when it is absent.
    SimpleDateFormat df = mySimpleDateFormatCache.get(column);
    if (df == null) {
      df = newTimestampFormat(column);
      mySimpleDateFormatCache.put(column, df);
    }
    return df;
  }

  private static SimpleDateFormat newTimestampFormat(Column column) {
    // Scale is clamped to 0..9, the number of nanosecond digits a Timestamp holds; for example,
    // scale 12 gives 9 and scale -1 gives 0.
    final int scale = Math.min(9, Math.max(0, column.getScale()));
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") {

      @Override
      public String toPattern() {
        // The reported pattern adds one "f" per fraction digit, so scale 3 gives yyyy-MM-dd
        // HH:mm:ss.fff, although the underlying SimpleDateFormat itself formats only up to
        // seconds.
        return super.toPattern() + (scale > 0 ? '.' + StringUtil.repeatSymbol('f', scale) : "");
      }

      @Override
      public StringBuffer format(@NotNull Date date, @NotNull StringBuffer toAppendTo, @NotNull FieldPosition pos) {
        StringBuffer buffer = super.format(date, toAppendTo, pos);
        // The fraction digits come from the Timestamp's nanos, left-padded to nine digits and cut
        // to the scale without rounding. Nanos 5000 becomes 000005000, so scale 3 appends .000,
        // and nanos 123456789 appends .123. A plain Date gets no fraction.
        if (date instanceof Timestamp && scale > 0) {
          int nanos = ((Timestamp)date).getNanos();
          String nanosString = Integer.toString(nanos);
          int leadingZerosCount = 9 - nanosString.length();
          nanosString = StringUtil.repeatSymbol('0', leadingZerosCount) + nanosString;
          buffer.append(".");
          buffer.append(nanosString, 0, scale);
        }
        return buffer;
      }

      @Override
      public Date parse(@NotNull String source, @NotNull ParsePosition parsePosition) {
        // When the scale is positive, the seconds must be followed by a "." and digits; if the
        // fraction is missing, the error index is set at the current position and null is
        // returned.
        Date date = super.parse(source, parsePosition);
        if (date == null) return null;
        int nanos = scale <= 0 ? 0 : parseNanos(source, parsePosition);
        if (nanos < 0) {
          parsePosition.setErrorIndex(parsePosition.getIndex());
          return null;
        }
        // The result is always a Timestamp built from the parsed fields plus the nanos, which are
        // 0 when the scale is zero.
        return new Timestamp(date.getYear(), date.getMonth(), date.getDate(),
                             date.getHours(), date.getMinutes(), date.getSeconds(),
                             nanos);
      }

      // reads the fractional part after '.' and scales it to nanoseconds, -1 on failure
      private int parseNanos(String source, ParsePosition pos) {
        int start = pos.getIndex();
        if (start >= source.length() || '.' != source.charAt(start++)) return -1;

        // Consumes every digit that follows and moves the position past them.
        int end = start;
        while (end < source.length() && source.charAt(end) >= '0' && source.charAt(end) <= '9') end++;
        // When there are no digits, parseInt fails and leaves -1, which stays negative after
        // scaling, so the caller rejects it.
        int fractional = -1;
        try {
          fractional = Integer.parseInt(source.substring(start, end));
        }
        catch (NumberFormatException ignore) {
        }
        pos.setIndex(end);
        // A short fraction is scaled up to nanoseconds: ".5" gives 5 times 10^8, which is
        // 500000000, and ".123" gives 123000000.
        return fractional * (int)Math.pow(10, Math.max(0, 9 - (end - start)));
      }
    };
  }

  public DecimalFormat getDecimalFormat(@NotNull Column column) {
    DecimalFormat format = myDecimalFormatCache.get(column);
    if (format == null) {
      // Fraction digits are fixed at the scale for both output and parsing: with scale 2, 3.14159
      // is written as 3.14 and 5 as 5.00; with scale 0 or less, values are written as integers and
      // parsed integer-only.
      int fractionDigits = Math.max(0, column.getScale());
      format = newDecimalFormat();
      format.setParseBigDecimal(false);
      format.setParseIntegerOnly(column.getScale() <= 0);
      format.setMinimumFractionDigits(fractionDigits);
      format.setMaximumFractionDigits(fractionDigits);
      myDecimalFormatCache.put(column, format);
    }
    return format;
  }

  @NotNull
  private static String bytesToString(@NotNull byte[] bytes, DatabaseDialect dialect) {
    // The binary literal syntax is left to the dialect.
    return dialect.getBinaryLiteralString(bytes);
  }

  private void initFormats() {
    // The date format serves as the marker for all four formats, since they are always created
    // together.
    if (myDateFormat != null) return;
    myDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    myTimeFormat = new SimpleDateFormat("HH:mm:ss");

    myNumberFormat = newDecimalFormat();
    myNumberFormat.setParseIntegerOnly(true);

    myBigIntFormat = newDecimalFormat();
    myBigIntFormat.setParseIntegerOnly(true);
    myBigIntFormat.setParseBigDecimal(true);
  }

  private static DecimalFormat newDecimalFormat() {
    // Grouping is off and the decimal separator is "." whatever the locale, so 1234567.5 prints as
    // 1234567.5, and NaN prints as NaN.
    DecimalFormat format = new DecimalFormat();
    format.setGroupingUsed(false);
    DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
    symbols.setDecimalSeparator('.');
    symbols.setNaN("NaN");
    format.setDecimalFormatSymbols(symbols);
    return format;
  }

  public NumberFormat getNumberFormat() {
    initFormats();
    return myNumberFormat;
  }

  public Format getBigIntFormat() {
    initFormats();
    return myBigIntFormat;
  }

  /**
   * A converter receives the value, its column (which may be null), the dialect, and whether the
   * text is for display.
   */
  interface Converter<X, V> {
    V convert(X x, Column column, DatabaseDialect dialect, boolean forDisplay);
  }

  /**
   * Summary of a decoded image: its format name, pixel size, byte size and the image itself. The
   * bytes field stays null unless it is passed to the six-argument constructor.
   */
  public static class ImageInfo {
    public final String format;
    public final int width;
    public final int height;
    public final int size;
    public final Image image;

    public ImageInfo(String format, int size, BufferedImage im) {
      this(format, im.getWidth(), im.getHeight(), size, im);
    }

    /** The image's data as read, if kept. */
    public final byte[] bytes;

    public ImageInfo(String format, int width, int height, int size, @Nullable Image image) {
      this(format, width, height, size, image, null);
    }

    public ImageInfo(String format, int width, int height, int size, @Nullable Image image, byte[] bytes) {
      this.format = format;
      this.width = width;
      this.height = height;
      this.size = size;
      this.image = image;
      this.bytes = bytes;
    }

    /** The same image without its data. */
    public ImageInfo stripBytes() {
      // Drops only the byte array and keeps the Image object.
      return new ImageInfo(format, width, height, size, image);
    }
  }

  /** A text value as the bytes it was read as. */
  public static class TextInfo {
    public final byte[] bytes;

    public TextInfo(byte[] bytes) {
      this.bytes = bytes;
    }
  }

  /**
   * register widens a converter for X into one that takes Object, so entries for different classes
   * can share one map value type; callers then pass it the value whose class selected it.
   */
  private static class MyMap<T> extends ConcurrentClassMap<Converter<Object, T>> {
    @SuppressWarnings("unchecked")
    public <X> void register(@NotNull Class<X> aClass, Converter<X, T> value) {
      super.put(aClass, (Converter<Object, T>)(Converter)value);
    }
  }
}
