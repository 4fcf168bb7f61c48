/*
 * Sends ad log messages through a java.util.logging Logger to Android logcat. The static block
 * detaches the logger from its parents, sets it to OFF and attaches one LogcatHandler, so nothing
 * is printed until setLevel lowers the threshold. After that, a record must pass three checks
 * before it is written with tag "AdLogger": the logger level, the handler's FINE level, and
 * MopubInitializer.debuggable.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.log;

import android.util.Log;

import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class AdLogger {
  private static final Logger logger = Logger.getLogger("com.logger.sdk.ad");

  private static final LogcatHandler logHandler = new LogcatHandler();

  static {
    // Without this, records would also reach the root logger's handlers and be printed twice.
    logger.setUseParentHandlers(false);
    logger.setLevel(Level.OFF);

    // Even after setLevel(Level.ALL), FINER and FINEST records are dropped here, because the
    // handler accepts only FINE and above.
    logHandler.setLevel(Level.FINE);

    LogManager.getLogManager().addLogger(logger);
    addHandlerIfAbsent(logger, logHandler);
  }

  /**
   * This changes only the logger threshold; for example, Level.INFO lets logInfo through but keeps
   * logDebug (FINE) silent.
   */
  public static void setLevel(final Level level) {
    logger.setLevel(level);
  }

  public static void logDebug(final String text) {
    logDebug(text, null);
  }

  public static void logInfo(final String text) {
    logInfo(text, null);
  }

  public static void logDebug(final String text, final Throwable throwable) {
    logger.log(Level.FINE, text, throwable);
  }

  public static void logInfo(final String text, final Throwable throwable) {
    logger.log(Level.INFO, text, throwable);
  }

  /**
   * LogcatHandler does not override equals, so the one static handler is matched by identity and
   * is never attached twice.
   */
  private static void addHandlerIfAbsent(final java.util.logging.Logger logger,
                                         final Handler handler) {
    // don't add the handler if the logger is already using it
    for (final Handler appliedHandler : logger.getHandlers()) {
      if (appliedHandler.equals(handler)) {
        return;
      }
    }
    logger.addHandler(handler);
  }

  private static final class LogcatHandler extends Handler {
    /**
     * The three finest java.util.logging levels all map to VERBOSE here.
     */
    private static final Map<Level, Integer> levelPriorities = new HashMap<Level, Integer>(7);

    static {
      levelPriorities.put(Level.FINEST, Log.VERBOSE);
      levelPriorities.put(Level.FINER, Log.VERBOSE);
      levelPriorities.put(Level.FINE, Log.VERBOSE);
      levelPriorities.put(Level.CONFIG, Log.DEBUG);
      levelPriorities.put(Level.INFO, Log.INFO);
      levelPriorities.put(Level.WARNING, Log.WARN);
      levelPriorities.put(Level.SEVERE, Log.ERROR);
    }

    @Override
    public void publish(final LogRecord record) {
      if (MopubInitializer.debuggable && isLoggable(record)) {
        // Levels missing from the map, such as Level.ALL or a custom Level, fall back to VERBOSE.
        final Integer priority = levelPriorities.containsKey(record.getLevel()) ? levelPriorities.get(record.getLevel()) : Log.VERBOSE;
        // The newline puts any stack trace on lines of its own; without a throwable, the text just
        // ends in a newline.
        String text = record.getMessage() + "\n";
        Throwable thrown = record.getThrown();
        if (thrown != null) {
          text += Log.getStackTraceString(thrown);
        }
        Log.println(priority, "AdLogger", text);
      }
    }

    @Override
    public void flush() {}

    @Override
    public void close() {}
  }
}
