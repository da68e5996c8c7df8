/*
 * Builds the app-wide Dagger component at startup from an AppModule that wraps this Application,
 * then injects this object's own fields from it.
 */
package app.envelop;

import app.envelop.common.di.*;

public class App extends android.app.Application {
  public enum Mode { Normal }

  @javax.inject.Inject
  app.envelop.domain.DeleteDocService deleteDocService;
  public AppComponent component;

  public void onCreate() {
    super.onCreate();
    component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    component.inject(this);
  }
}
