/*
 * Turns JDBC cell values into the objects a data grid holds, and into the strings it shows or uses
 * as literals. A static class-keyed converter map normalises raw values: long strings and byte
 * arrays are cut to MAX_LOB_INFO_SIZE, LOBs are read into LobInfo holders, and byte data that
 * decodes as a picture becomes an ImageInfo. A per-instance map then renders each value as text,
 * either for display (sizes, hex dumps, image summaries) or as a dialect literal. Date, time and
 * number text comes from lazily built formats and from per-column formats kept in an
 * identity-keyed weak cache, and display strings are cached per value object.
 */
package com.intellij.database.extractors;

import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DialectUtils;
import com.intellij.database.dialects.GenericDialect;
import com.intellij.database.dialects.PostgresqlDialect;
import com.intellij.database.remote.jdbc.LobInfo;
import com.intellij.database.util.CharOut;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ConcurrencyUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ConcurrentClassMap;
import com.intellij.util.containers.ConcurrentWeakHashMap;

import gnu.trove.TObjectHashingStrategy;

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
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.ConcurrentMap;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("MagicConstant")
public class ObjectFormatter {
  /**
   * Highest number of fraction digits a per-column decimal format prints; the column scale only
   * sets the minimum, so a value with more digits than the scale keeps them.
   */
  private static final int MAX_FRACTION_DIGITS = 340;

  /**
   * Scale H2 reports for a DECIMAL value without a declared scale.
   */
  private static final int H2_DEFAULT_SCALE = 32767;
  /**
   * Precision H2 reports for a DECIMAL value without a declared precision.
   */
  private static final int H2_DEFAULT_PRECISION = 65535;

  /**
   * Millisecond values that stand for the PostgreSQL special dates '-infinity' / 'infinity'.
   */
  private static final long PG_DATE_NEGATIVE_INFINITY = -9223372036832400000L;
  private static final long PG_DATE_POSITIVE_INFINITY = 9223372036825200000L;

  /**
   * Largest number of characters or bytes kept from a string, byte array or LOB, 200 * 1024 =
   * 204800; trimToMax cuts to it, and bytesToStringImpl treats arrays this long or longer as
   * possibly incomplete.
   */
  private static final int MAX_LOB_INFO_SIZE = 200 * 1024;

  /**
   * Picture decoded from binary cell data: format name, pixel dimensions, source byte count, and
   * optionally the raw bytes and the decoded image; its display form is a size summary, its
   * literal form goes back to the bytes.
   */
  public static class ImageInfo {
    public final String format;
    public final int width;
    public final int height;
    public final int size;
    public final byte[] bytes;
    public final Image image;

    public ImageInfo(String format, int size, byte[] bytes, BufferedImage image) {
      // Width and height are read from the decoded image, so image must not be null here.
      this(format, image.getWidth(), image.getHeight(), size, bytes, image);
    }

    public ImageInfo(String format, int width, int height, int size, @Nullable byte[] bytes, @Nullable Image image) {
      this.format = format;
      this.width = width;
      this.height = height;
      this.size = size;
      this.bytes = bytes;
      this.image = image;
    }
  }
  /**
   * Turns a value of type X into V; dialect decides literal syntax and forDisplay picks text for
   * showing over text usable as a literal.
   */
  interface Converter<X, V> {
    V convert(X x, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay);
  }

  /**
   * Display strings keyed by value identity rather than equals, with weak keys, so an entry lives
   * only while its value object is reachable; being static, it is shared by all formatter
   * instances.
   */
  private static final ConcurrentMap<Object, String> ourStringCache = new ConcurrentWeakHashMap<Object, String>(TObjectHashingStrategy.IDENTITY);
  /**
   * Per-column formats keyed by column identity with weak keys; one slot per column holds either a
   * timestamp or a decimal format, and each getter reuses the slot only when it holds its own
   * type.
   */
  private static final ConcurrentMap<DataConsumer.Column, Format> ourFormatCache = new ConcurrentWeakHashMap<DataConsumer.Column, Format>(TObjectHashingStrategy.IDENTITY);

  /**
   * Class-keyed converter map; register ties each converter's input type to its class at compile
   * time, and the unchecked cast then stores it under the raw Object signature.
   */
  private static class MyMap<T> extends ConcurrentClassMap<Converter<Object, T>> {
    public <X> void register(@NotNull Class<X> aClass, Converter<X, T> value) {
      super.put(aClass, (Converter)value);
    }
  }

  /**
   * Static normaliser map used by objectToObject; String is registered, so the String.valueOf
   * fallback for unknown classes ends there after one step.
   */
  private static final MyMap<Object> ourToObject = new MyMap<Object>();

  static {
    // Used for values that are kept as they arrive.
    Converter<Object, Object> identity = new Converter<Object, Object>() {
      public Object convert(Object o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        return o;
      }
    };
    ourToObject.put(Object[].class, identity);
    ourToObject.put(LobInfo.ClobInfo.class, identity);
    ourToObject.register(LobInfo.BlobInfo.class, new Converter<LobInfo.BlobInfo, Object>() {
      public Object convert(LobInfo.BlobInfo o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Only complete data is probed for an image; a truncated BlobInfo is returned unchanged.
        if (o.truncated) return o;
        ImageInfo info = tryDetectImage(o.data);
        return info == null ? o : info;
      }
    });
    ourToObject.put(Boolean.class, identity);
    ourToObject.put(Number.class, identity);
    ourToObject.put(Timestamp.class, identity);
    ourToObject.put(Time.class, identity);
    ourToObject.register(Date.class, new Converter<Date, Object>() {
      public Object convert(Date o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Widens a plain Date to Timestamp or Time when the column class name ends with that word,
        // so the later string step picks the matching format.
        if (column != null && column.clazz != null && column.clazz.endsWith("Timestamp")) return new Timestamp(o.getTime());
        if (column != null && column.clazz != null && column.clazz.endsWith("Time")) return new Time(o.getTime());
        return o;
      }
    });
    ourToObject.register(byte[].class, new Converter<byte[], Object>() {
      public Object convert(byte[] o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Image detection runs on the full array before any trimming. Otherwise an array of, say,
        // 300000 bytes becomes a BlobInfo with length 300000, its first 204800 bytes and truncated
        // set, while shorter arrays pass through.
        ImageInfo info = tryDetectImage(o);
        if (info != null) return info;
        long length = o.length;
        int subLength = trimToMax(length);
        boolean truncated = subLength != length;
        return !truncated ? o : new LobInfo.BlobInfo(length, subLength > 0 ? ArrayUtil.realloc(o, subLength) : ArrayUtil.EMPTY_BYTE_ARRAY, true);
      }
    });
    ourToObject.register(Clob.class, new Converter<Clob, Object>() {
      public Object convert(Clob o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        try {
          // Reads at most MAX_LOB_INFO_SIZE of the LOB; a failure is returned as the cell value
          // instead of being thrown.
          return LobInfo.fromClob(o, MAX_LOB_INFO_SIZE);
        }
        catch (Exception e) {
          return e;
        }
      }
    });
    ourToObject.register(Blob.class, new Converter<Blob, Object>() {
      public Object convert(Blob o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        try {
          // As for Clob, the exception itself becomes the value when reading fails.
          return LobInfo.fromBlob(o, MAX_LOB_INFO_SIZE);
        }
        catch (Exception e) {
          return e;
        }
      }
    });
    ourToObject.register(String.class, new Converter<String, Object>() {
      public Object convert(String o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        // A string over 204800 characters becomes a ClobInfo holding its first 204800 characters
        // and the full length; shorter strings are returned unchanged.
        long length = o.length();
        int subLength = trimToMax(length);
        boolean truncated = subLength != length;
        return !truncated ? o : new LobInfo.ClobInfo(length, subLength > 0 ? o.substring(0, subLength) : "", true);
      }
    });
  }

  /**
   * Per-instance renderers used by objectToString, filled in the constructor; several of them read
   * the lazily built formats below.
   */
  private final MyMap<String> myToString = new MyMap<String>();
  /**
   * Date, time and number formats built together by initFormats on first use, null until then.
   */
  private SimpleDateFormat myDateFormat;
  private SimpleDateFormat myTimeFormat;
  private DecimalFormat myNumberFormat;
  private DecimalFormat myBigIntFormat;

  public ObjectFormatter() {
    myToString.register(String.class, new Converter<String, String>() {
      public String convert(String o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        return o;
      }
    });

    myToString.register(Object[].class, new Converter<Object[], String>() {
      public String convert(Object[] o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        // An empty array shows as {} but is an empty literal. Elements are rendered recursively
        // with forDisplay true and only the first 100 are written, so 150 elements give
        // {e0,...,e99,...} where the trailing ,... marks the cut.
        if (o.length == 0) return forDisplay ? "{}" : "";
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        int arrayLength = Math.min(o.length, 100);
        for (int i = 0; i < arrayLength; ++i) {
          if (i > 0) sb.append(",");
          sb.append(objectToString(o[i], column, dialect, true));
        }
        if (o.length > 100) {
          sb.append(",...");
        }
        sb.append("}");
        return sb.toString();
      }
    });

    myToString.register(byte[].class, new Converter<byte[], String>() {
      public String convert(byte[] o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        return bytesToStringImpl(o, false, dialect, forDisplay);
      }
    });

    myToString.register(char[].class, new Converter<char[], String>() {
      public String convert(char[] o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        // char arrays are never marked truncated, so they always come back as plain text.
        return charToStringImpl(new String(o), false, dialect, forDisplay);
      }
    });

    myToString.register(Clob.class, new Converter<Clob, String>() {
      public String convert(Clob o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        try {
          // JDBC LOB positions start at 1; at most MAX_LOB_INFO_SIZE characters are fetched and
          // the text is flagged truncated when the LOB is longer, and the finally block frees the
          // LOB whether reading worked or not.
          long length = o.length();
          int trimmed = trimToMax(length);
          return charToStringImpl(trimmed > 0 ? o.getSubString(1, trimmed) : "", trimmed != length, dialect, forDisplay);
        }
        catch (Exception e) {
          return exceptionToStringImpl(e, dialect, forDisplay);
        }
        finally {
          LobInfo.freeLob(o);
        }
      }
    });

    myToString.register(LobInfo.ClobInfo.class, new Converter<LobInfo.ClobInfo, String>() {
      public String convert(LobInfo.ClobInfo o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        return charToStringImpl(o.data, o.truncated, dialect, forDisplay);
      }
    });

    myToString.register(LobInfo.FileClobInfo.class, new Converter<LobInfo.FileClobInfo, String>() {
      public String convert(LobInfo.FileClobInfo o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        // File-backed LOBs are not read; the text is the presentable size followed by the file
        // path in brackets.
        return CharOut.Util.newSink()
          .append(ExtractorsUtil.getPresentableSize(o.length))
          .append(" [")
          .append(o.file.getPath())
          .append("]")
          .toString();
      }
    });

    myToString.register(Blob.class, new Converter<Blob, String>() {
      public String convert(Blob o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        try {
          long length = o.length();
          int trimmed = trimToMax(length);
          // As for Clob: bytes from position 1, trimmed to MAX_LOB_INFO_SIZE, flagged truncated
          // when shorter than the LOB, and the LOB freed in finally.
          return bytesToStringImpl(o.getBytes(1, trimmed), trimmed != length, dialect, forDisplay);
        }
        catch (Exception e) {
          return exceptionToStringImpl(e, dialect, forDisplay);
        }
        finally {
          LobInfo.freeLob(o);
        }
      }
    });

    myToString.register(LobInfo.BlobInfo.class, new Converter<LobInfo.BlobInfo, String>() {
      public String convert(LobInfo.BlobInfo o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        return bytesToStringImpl(o.data, o.truncated, dialect, forDisplay);
      }
    });

    myToString.register(LobInfo.FileBlobInfo.class, new Converter<LobInfo.FileBlobInfo, String>() {
      public String convert(LobInfo.FileBlobInfo o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        return CharOut.Util.newSink().append(ExtractorsUtil.getPresentableSize(o.length))
          .append(" [")
          .append(o.file.getPath())
          .append("]")
          .toString();
      }
    });

    myToString.register(Timestamp.class, new Converter<Timestamp, String>() {
      public String convert(Timestamp o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Timestamps use the column's cached format, so the digits after the seconds follow the
        // column scale.
        return dateToString(getTimestampFormat(column), o, dialect);
      }
    });

    myToString.register(Time.class, new Converter<Time, String>() {
      public String convert(Time o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        return getTimeFormat().format(o);
      }
    });

    myToString.register(Date.class, new Converter<Date, String>() {
      public String convert(Date o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        // Picks the format from the column class name: ending in Timestamp gives the per-column
        // timestamp format, ending in Time the time format, and anything else, or no column, the
        // date format.
        DateFormat format =
          column == null || column.clazz == null ? getDateFormat() : column.clazz.endsWith("Timestamp") ? getTimestampFormat(column) :
                                                                     column.clazz.endsWith("Time") ? getTimeFormat() : getDateFormat();
        return dateToString(format, o, dialect);
      }
    });

    myToString.register(BigInteger.class, new Converter<BigInteger, String>() {
      public String convert(BigInteger o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        return getBigIntFormat().format(o);
      }
    });

    myToString.register(Number.class, new Converter<Number, String>() {
      public String convert(Number o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        // A Float is widened through its decimal text, so 0.1f prints as 0.1 rather than the
        // 0.10000000149011612 a direct float-to-double widening gives.
        if (o instanceof Float) return convert(Double.valueOf(o.toString()), column, dialect, forDisplay);
        return getDecimalFormat(column).format(o);
      }
    });

    myToString.register(ImageInfo.class, new Converter<ImageInfo, String>() {
      public String convert(ImageInfo o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        // The literal form re-renders the original bytes; the display form is a summary of width x
        // height, the upper-cased format name and the byte size.
        if (!forDisplay && o.bytes != null) return bytesToStringImpl(o.bytes, false, dialect, false);
        return o.width + "x" + o.height + " " + StringUtil.toUpperCase(o.format) + " image " + ExtractorsUtil.getPresentableSize(o.size);
      }
    });
  }

  private static String dateToString(@NotNull DateFormat format, @NotNull Date date, @Nullable DatabaseDialect dialect) {
    // Identity check against the PostgreSQL dialect instance; under other dialects these
    // millisecond values are formatted as ordinary dates.
    if (dialect == PostgresqlDialect.INSTANCE) {
      long time = date.getTime();
      // we need to substitute these values, since our format does not know about them
      if (PG_DATE_POSITIVE_INFINITY == time) return "infinity";
      if (PG_DATE_NEGATIVE_INFINITY == time) return "-infinity";
    }

    return format.format(date);
  }

  @Nullable
  public static Object objectToObject(@Nullable Object object, DataConsumer.Column column) {
    if (object == null) return null;
    // Always converts with the generic dialect and forDisplay false; a class with no converter is
    // turned into its String.valueOf text, which the String converter may then trim.
    Converter<Object, Object> converter = ourToObject.get(object.getClass());
    return converter != null ? converter.convert(object, column, GenericDialect.INSTANCE, false) : objectToObject(String.valueOf(object), column);
  }

  @NonNls
  @Nullable
  public String objectToString(@Nullable Object object, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
    if (object == null) return null;
    // Only display strings are cached, so the literal form is always computed afresh. Values whose
    // display depends on the column are not cached.
    boolean cacheable = forDisplay && !(object instanceof Number || object instanceof Date || object instanceof Object[]);
    // The cache is keyed by identity, so an equal but distinct value object misses.
    String value = cacheable ? ourStringCache.get(object) : null;
    if (value != null) return value;
    // With no converter, the String.valueOf text is rendered instead, and the String converter
    // returns it as is.
    Converter<Object, String> converter = myToString.get(object.getClass());
    String result = converter != null
                    ? converter.convert(object, column, dialect, forDisplay) : objectToString(String.valueOf(object), column, dialect, forDisplay);
    // cacheOrGet keeps a string another thread already stored, if any; the cache cannot hold null,
    // hence the not-null assertion on the result.
    return !cacheable ? result : ConcurrencyUtil.cacheOrGet(ourStringCache, object, ObjectUtils.assertNotNull(result));
  }

  @Nullable
  public String getValueLiteral(@NotNull DataConsumer.Row row, @NotNull DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
    // A row shorter than the column index yields the marker text <missing> instead of an index
    // error.
    return column.columnNum < row.values.length
           ? objectToString(row.values[column.columnNum], column, dialect, forDisplay)
           : "<missing>";
  }

  @NotNull
  public String getPlainValue(@NotNull DataConsumer.Column column, @NotNull DataConsumer.Row row, DatabaseDialect dialect) {
    // Display form, with a null value written as the word null.
    return ObjectUtils.notNull(getValueLiteral(row, column, dialect, true), "null");
  }

  @Nullable
  private static String tryDetectString(byte[] bytes) {
    // Strict UTF-8 decoding: malformed or unmappable input throws instead of being replaced, and
    // that yields null.
    CharsetDecoder d = CharsetToolkit.UTF8_CHARSET.newDecoder();
    d.onMalformedInput(CodingErrorAction.REPORT);
    d.onUnmappableCharacter(CodingErrorAction.REPORT);
    try {
      CharBuffer buf = d.decode(ByteBuffer.wrap(bytes));
      boolean bad = false;
      // Rejects control characters other than newline, carriage return and tab, so text with a NUL
      // character counts as binary.
      for (int i = 0, len = buf.length(); !bad && i < len; ++i) {
        char c = buf.charAt(i);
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
      // Arrays under 100 bytes are never probed.
      if (bytes.length < 100) return null;
      ImageInputStream stream = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes));
      ImageReader reader = null;
      try {
        // Uses the first reader ImageIO offers for the stream and decodes only image 0.
        Iterator iter = ImageIO.getImageReaders(stream);
        if (!iter.hasNext()) return null;
        reader = (ImageReader)iter.next();
        ImageReadParam param = reader.getDefaultReadParam();
        // The stream is set forward-only and metadata is ignored.
        reader.setInput(stream, true, true);
        BufferedImage image = reader.read(0, param);
        return new ImageInfo(reader.getFormatName(), bytes.length, bytes, image);
      }
      finally {
        // Runs on every exit path, the early return when no reader exists included.
        stream.close();
        if (reader != null) reader.dispose();
      }
    }
    catch (Exception ignored) {
      // Any failure, decoding errors included, means the bytes are not treated as an image.
      return null;
    }
  }

  /**
   * Built on first use by initFormats; later calls return the same instance.
   */
  public SimpleDateFormat getDateFormat() {
    initFormats();
    return myDateFormat;
  }

  public SimpleDateFormat getTimeFormat() {
    initFormats();
    return myTimeFormat;
  }

  public SimpleDateFormat getTimestampFormat(@NotNull DataConsumer.Column column) {
    // Reuses the column's cached entry only if it is a date format; otherwise builds one and
    // stores it through cacheOrGet.
    Format format = ourFormatCache.get(column);
    if (format instanceof SimpleDateFormat) return (SimpleDateFormat)format;
    return (SimpleDateFormat)ConcurrencyUtil.cacheOrGet(ourFormatCache, column, newTimestampFormat(column));
  }

  private static SimpleDateFormat newTimestampFormat(final DataConsumer.Column column) {
    // Column scale clamped to 0..9, the fraction digits a timestamp can carry: a scale of 12 gives
    // 9, a negative scale gives 0.
    final int scale = Math.min(9, Math.max(0, column.getScale()));
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") {
      @Override
      public String toPattern() {
        // Reports the fraction as repeated f, e.g. scale 3 gives yyyy-MM-dd HH:mm:ss.fff; the base
        // class still formats with the plain pattern.
        return super.toPattern() + (scale > 0 ? '.' + StringUtil.repeatSymbol('f', scale) : "");
      }

      @Override
      public StringBuffer format(@NotNull Date date, @NotNull StringBuffer toAppendTo, @NotNull FieldPosition pos) {
        StringBuffer buffer = super.format(date, toAppendTo, pos);
        // Nanoseconds are appended only for Timestamp values and a positive scale.
        if (date instanceof Timestamp && scale > 0) {
          final int nanos = ((Timestamp)date).getNanos();
          String nanosString = Integer.toString(nanos);
          int leadingZerosCount = 9 - nanosString.length();
          nanosString = StringUtil.repeatSymbol('0', leadingZerosCount) + nanosString;
          // nanosString holds nine digits, padded with leading zeros
          buffer.append(".");
          // Keeps the first scale digits, cutting rather than rounding: 1500 nanos pad to
          // 000001500, and scale 3 writes .000.
          buffer.append(nanosString, 0, scale);
        }
        return buffer;
      }

      @Override
      public Date parse(@NotNull String source, @NotNull ParsePosition parsePosition) {
        // The base pattern parses up to the seconds and advances parsePosition, so the fraction is
        // read from there.
        Date date = super.parse(source, parsePosition);
        if (date == null) return null;

        // With a positive scale the fraction is required: input ending at the seconds makes
        // parseNanos return -1, and the parse fails with the error index at the current position.
        int nanos = scale > 0 ? parseNanos(source, parsePosition) : 0;
        if (nanos < 0) {
          parsePosition.setErrorIndex(parsePosition.getIndex());
          return null;
        }

        try {
          // Rebuilds a Timestamp from the parsed fields plus nanos; nanos above 999999999, as from
          // ten fraction digits, make the constructor throw, which is reported as a parse error.
          return new Timestamp(date.getYear(), date.getMonth(), date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds(),
                               nanos);
        }
        catch (IllegalArgumentException e) {
          parsePosition.setErrorIndex(parsePosition.getIndex());
          return null;
        }
      }

      private int parseNanos(String source, ParsePosition pos) {
        int start = pos.getIndex();
        // Needs a dot at the current index; start is moved past it.
        if (start >= 0 && start < source.length() && '.' == source.charAt(start++)) {
          int end;
          // Scans the run of ASCII digits after the dot.
          for (end = start; end < source.length() && source.charAt(end) >= '0' && source.charAt(end) <= '9'; end++) {
          }
          int fractional = -1;
          try {
            // An empty digit run, or one too large for an int, leaves fractional at -1.
            fractional = Integer.parseInt(source.substring(start, end));
          }
          catch (NumberFormatException ignore) {
          }
          pos.setIndex(end);
          // Scales the digits to nanoseconds: .5 gives 5 * 10^8 = 500000000 and .123 gives
          // 123000000, and with nine or more digits the factor is 1; a failed parse gives a
          // negative result, which parse treats as an error.
          return fractional * (int)Math.pow(10, Math.max(0, 9 - (end - start)));
        }
        return -1;
      }
    };
  }

  /**
   * One decimal format per column, cached; the minimum fraction digits equal the column scale, so
   * 5 in a scale 2 column prints as 5.00, except for Float or Double columns and H2 decimals
   * without declared precision and scale, which get no padding zeros.
   */
  public DecimalFormat getDecimalFormat(@NotNull DataConsumer.Column column) {
    Format format = ourFormatCache.get(column);
    if (format instanceof DecimalFormat) return (DecimalFormat)format;
    DecimalFormat result = newDecimalFormat();
    final int fractionDigits = column.getScale();
    // Parsing yields Long or Double rather than BigDecimal.
    result.setParseBigDecimal(false);
    result.setMinimumFractionDigits(isFloatingPoint(column) || isH2DecimalWithUnspecifiedPrecision(column) ? 0 : fractionDigits);
    result.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
    return (DecimalFormat)ConcurrencyUtil.cacheOrGet(ourFormatCache, column, result);
  }

  private static boolean isFloatingPoint(@NotNull DataConsumer.Column column) {
    String clazz = column.clazz;
    // Matches only the boxed class names java.lang.Float and java.lang.Double held in
    // column.clazz.
    return clazz != null && (Float.class.getName().equals(clazz) || Double.class.getName().equals(clazz));
  }

  private static boolean isH2DecimalWithUnspecifiedPrecision(@NotNull DataConsumer.Column column) {
    // Requires the type name DECIMAL together with both reported H2 defaults.
    return "DECIMAL".equals(column.typeName) && H2_DEFAULT_PRECISION == column.getPrecision() && H2_DEFAULT_SCALE == column.getScale();
  }

  @NotNull
  private static String charToStringImpl(@NotNull String text, boolean truncated, DatabaseDialect dialect, boolean forDisplay) {
    // Only display text for a truncated value gets a header with the size of the loaded part, a
    // newline, the text and a trailing ...; all other cases return the text unchanged.
    if (forDisplay && truncated) {
      return CharOut.Util.newSink().append(ExtractorsUtil.getPresentableSize(text.length()))
        .append("\n")
        .append(text)
        .append(truncated ? "..." : "")
        .toString();
    }
    return text;
  }

  @NotNull
  private static String exceptionToStringImpl(@NotNull Exception e, DatabaseDialect dialect, boolean forDisplay) {
    // Dialect and display flag are not used; the text is the exception's toString.
    return e.toString();
  }

  @NotNull
  private static String bytesToString(@NotNull byte[] bytes, DatabaseDialect dialect, boolean forDisplay) {
    if (forDisplay) {
      // Display uses the presentable hex form, literals use the dialect's binary literal syntax.
      return DialectUtils.toPresentableHexString(bytes);
    }
    return dialect.getBinaryLiteralString(bytes);
  }

  @NotNull
  protected String bytesToStringImpl(@NotNull byte[] o, boolean truncated, DatabaseDialect dialect, boolean forDisplay) {
    String stringValue = tryDetectString(o);
    // An array of MAX_LOB_INFO_SIZE bytes or more may be a cut-off LOB, so its text is not
    // returned bare even when it decodes.
    final boolean wholeValueLoaded = o.length < MAX_LOB_INFO_SIZE;
    // Fully loaded data that decodes as text is returned as that text in both modes.
    if (wholeValueLoaded && stringValue != null) {
      return stringValue;
    }
    if (forDisplay) {
      // Display form: size line, then the text or hex dump, then ... if truncated.
      return CharOut.Util.newSink().
        append(ExtractorsUtil.getPresentableSize(o.length)).
        append("\n").
        append(stringValue != null ? stringValue : bytesToString(o, dialect, true)).
        append(truncated ? "..." : "").
        toString();
    }
    // Literal form: the dialect's binary literal of the bytes that were read.
    return bytesToString(o, dialect, false);
  }

  private void initFormats() {
    // myDateFormat doubles as the flag that the four formats have been built.
    if (myDateFormat != null) return;

    myDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    myTimeFormat = new SimpleDateFormat("HH:mm:ss");

    myNumberFormat = newDecimalFormat();
    // Integer-only parsing.
    myNumberFormat.setParseIntegerOnly(true);

    myBigIntFormat = newDecimalFormat();
    myBigIntFormat.setParseIntegerOnly(true);
    // Integer-only parsing with BigDecimal results, so large integers keep all their digits.
    myBigIntFormat.setParseBigDecimal(true);
  }

  private static DecimalFormat newDecimalFormat() {
    DecimalFormat format = new DecimalFormat();
    // No grouping separators, a dot as decimal separator and NaN as the not-a-number text,
    // whatever the default locale's symbols are.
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

  private static int trimToMax(long length) {
    // Clamps to MAX_LOB_INFO_SIZE before narrowing to int: 300000 gives 204800, 5 gives 5.
    return MAX_LOB_INFO_SIZE < length ? MAX_LOB_INFO_SIZE : (int)length;
  }
}
