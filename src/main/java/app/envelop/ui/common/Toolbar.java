/*
 * Header view built in code. It shows a back button that calls the activity's back handling,
 * except on MainActivity, followed by the activity title.
 */
package app.envelop.ui.common;

import android.app.Activity;
import android.widget.*;

public class Toolbar extends LinearLayout {
  public Toolbar(android.content.Context context, android.util.AttributeSet attrs) {
    super(context, attrs);
    // The context must be an Activity, or this cast throws ClassCastException.
    Activity activity = (Activity) context;
    if (!(activity instanceof app.envelop.ui.main.MainActivity)) {
      Button back = new Button(context);
      back.setText(app.envelop.R.string.back);
      back.setOnClickListener(view -> activity.onBackPressed());
      addView(back);
    }
    TextView title = new TextView(context);
    title.setText(activity.getTitle());
    addView(title);
  }
}
