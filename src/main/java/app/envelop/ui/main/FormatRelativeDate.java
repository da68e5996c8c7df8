/*
 * Formats a creation time for the list: "just now" under a minute, a relative span under a week,
 * otherwise a medium date in the injected locale.
 */
package app.envelop.ui.main;

import android.text.format.DateUtils;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class FormatRelativeDate {
  android.content.res.Resources resources;
  java.util.Locale locale;

  public CharSequence format(long date) {
    long now = System.currentTimeMillis();
    // A future date gives a negative gap and so shows as "just now".
    if (now - date < DateUtils.MINUTE_IN_MILLIS) {
      return resources.getString(app.envelop.R.string.just_now);
    } else if (now - date < DateUtils.WEEK_IN_MILLIS) {
      // Minute resolution, so 90 minutes ago yields an hours span; the exact wording comes from
      // the platform.
      return DateUtils.getRelativeTimeSpanString(date, now, DateUtils.MINUTE_IN_MILLIS);
    }
    return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, locale).format(date);
  }
}
