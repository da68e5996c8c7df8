/*
 * Dagger module that supplies app-wide basics from the Application instance: the run mode, the
 * context, a Gson, resources, the content resolver and the default locale.
 */
package app.envelop.common.di;

import android.content.*;
import app.envelop.App;
import com.google.gson.Gson;
import dagger.Provides;
import java.util.Locale;

@dagger.Module
@lombok.AllArgsConstructor
public class AppModule {
  App app;

  @Provides
  App.Mode appMode() {
    return App.Mode.Normal;
  }

  @Provides
  Context context() {
    return app;
  }

  @Provides
  Gson gson() {
    return new Gson();
  }

  @Provides
  android.content.res.Resources resources(Context context) {
    return context.getResources();
  }

  @Provides
  ContentResolver contentResolver(Context context) {
    return context.getContentResolver();
  }

  @Provides
  Locale locale() {
    return Locale.getDefault();
  }
}
