/*
 * Dagger module that builds the Blockstack SDK objects. It makes a config from the redirect string
 * resource, a session store backed by private shared preferences, the session and connect objects,
 * and a single-thread scheduler for session work.
 */
package app.envelop.data;

import android.content.Context;
import dagger.Provides;
import org.blockstack.android.sdk.*;
import org.blockstack.android.sdk.model.BlockstackConfig;

@dagger.Module
public class BlockstackModule {
  @Provides
  BlockstackConfig blockstackConfig(android.content.res.Resources resources) {
    return new BlockstackConfig(resources.getString(app.envelop.R.string.blockstack_redirect));
  }

  @Provides
  ISessionStore blockstackSessionStore(Context context) {
    // The preferences file is named blockstack, separate from the envelop_<mode> file, so the
    // session keeps its own store.
    return () -> context.getSharedPreferences("blockstack", Context.MODE_PRIVATE);
  }

  @Provides
  BlockstackSession blockstackSession(BlockstackConfig config, ISessionStore sessionStore) {
    return new BlockstackSession(sessionStore);
  }

  @Provides
  io.reactivex.Scheduler blockstackScheduler() {
    // LogoutService runs sign-out on this scheduler.
    return io.reactivex.schedulers.Schedulers.single();
  }

  @Provides
  BlockstackConnect blockstackConnect(BlockstackConfig config, ISessionStore sessionStore) {
    return new BlockstackConnect(config);
  }
}
