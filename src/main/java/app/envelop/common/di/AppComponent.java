/*
 * Application-wide Dagger component: it exposes the index store, opens activity subcomponents, and
 * injects the app and the upload service.
 */
package app.envelop.common.di;

public interface AppComponent {
  app.envelop.data.IndexDatabase indexDatabase();

  ActivityComponent plus(ActivityModule activityModule);

  void inject(app.envelop.App app);

  void inject(app.envelop.background.UploadBackgroundService uploadBackgroundService);
}
