/*
 * Android service that runs the pending-upload job on a single-thread scheduler each time it is
 * started. It stops itself with that start's id once the job completes or fails.
 */
package app.envelop.background;

import android.content.Intent;

public class UploadBackgroundService extends android.app.Service {
  @javax.inject.Inject
  app.envelop.domain.UploadService uploadService;

  public void onCreate() {
    super.onCreate();
    ((app.envelop.App) getApplication()).component.inject(this);
  }

  public int onStartCommand(Intent intent, int flags, int startId) {
    uploadService.uploadPending().subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe(() -> stopSelf(startId), error -> stopSelf(startId));
    // Not sticky: if the process is killed, the system does not restart it. PreUploadService
    // starts it again for the next upload.
    return START_NOT_STICKY;
  }

  public android.os.IBinder onBind(Intent intent) {
    return null;
  }
}
