// Stand-in for the database plug-in's conversions of model property values: timestamps written as ISO date and time (UTC).
package com.intellij.database.model.properties;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class PropertyConverter {
  public static String formatTimestamp(Date date) {
    return format().format(date);
  }

  public static Date parseTimestamp(String text) throws TimestampParsingException {
    try {
      return format().parse(text.trim());
    }
    catch (java.text.ParseException e) {
      throw new TimestampParsingException(text, e);
    }
  }

  private static SimpleDateFormat format() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    format.setLenient(false);
    return format;
  }
}
