/*
 * Supplies the app's private shared preferences, named envelop_<mode>, and an Rx wrapper over
 * them. UserRepository keeps the signed-in user in that wrapper.
 */
package app.envelop.data;

import android.content.*;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import dagger.Provides;

@dagger.Module
public class PreferencesModule {
  @Provides
  SharedPreferences sharedPreferences(Context context, app.envelop.App.Mode mode) {
    return context.getSharedPreferences("envelop_" + mode, Context.MODE_PRIVATE);
  }

  @Provides
  RxSharedPreferences rxSharedPreferences(SharedPreferences sharedPreferences) {
    return RxSharedPreferences.create(sharedPreferences);
  }
}
