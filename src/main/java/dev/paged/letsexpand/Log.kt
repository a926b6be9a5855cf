/*
 * Sends plugin messages to a java.util.logging Logger, starting with an anonymous one until set
 * replaces it; the field is volatile so every thread sees the replacement.
 */
package dev.paged.letsexpand

import java.util.logging.Logger

object Log {

  @Volatile private var logger: Logger = Logger.getAnonymousLogger()

  fun info(msg: String) {
    logger.info(msg)
  }

  fun warn(msg: String) {
    logger.warning(msg)
  }

  fun error(msg: String) {
    logger.severe(msg)
  }

  fun set(logger: Logger) {
    this.logger = logger
  }
}
