// Stand-in for the database plug-in's conversions of model property values: timestamps written as ISO date and time (UTC).
package com.intellij.database.model.properties;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class PropertyConverter {
  public static String formatTimestamp(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(date);
  }
}
