/*
 * Supplies the wrapped activity to the activity graph under both the FragmentActivity and the
 * plain Activity types.
 */
package app.envelop.common.di;

import androidx.fragment.app.FragmentActivity;
import dagger.Provides;

@dagger.Module
@lombok.AllArgsConstructor
public class ActivityModule {
  FragmentActivity activity;

  @Provides
  FragmentActivity fragmentActivity() {
    return activity;
  }

  @Provides
  android.app.Activity activity() {
    return activity;
  }
}
