/*
 * Converts between millisecond durations and colon-separated clock strings.
 */
package audio.recorder.utils

import java.util.concurrent.TimeUnit

class TimeUtils {
  /**
   * Hours do not wrap and leftover milliseconds are dropped: 90,061,000 ms gives "25:01:01".
   */
  fun timeMillsToString(time: Long): String {
    return String.format(
      "%02d:%02d:%02d",
      TimeUnit.MILLISECONDS.toHours(time),
      TimeUnit.MILLISECONDS.toMinutes(time) -
          TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
      TimeUnit.MILLISECONDS.toSeconds(time) -
          TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)),
    )
  }

  /**
   * Reads "s", "m:s" or "h:m:s"; "1:30" gives 90 s, so 90,000 ms. Any other count of parts yields
   * 0, and a non-numeric part throws NumberFormatException.
   */
  fun timeStringToMills(s: String): Long {
    val stringAsList = s.split(":")
    var timeInSeconds = 0
    when (stringAsList.size) {
      (1) -> {
        timeInSeconds = stringAsList[0].toInt()
      }
      (2) -> {
        timeInSeconds = stringAsList[1].toInt()
        timeInSeconds += stringAsList[0].toInt() * 60
      }
      (3) -> {
        timeInSeconds = stringAsList[2].toInt()
        timeInSeconds += stringAsList[1].toInt() * 60
        timeInSeconds += stringAsList[0].toInt() * 60 * 60
      }
    }
    return TimeUnit.MILLISECONDS.convert(timeInSeconds.toLong(), TimeUnit.SECONDS)
  }
}
