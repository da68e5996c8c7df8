/*
 * Stores the signed-in user as Gson JSON under the user key of the app preferences.
 */
package app.envelop.data.repositories;

import app.envelop.domain.User;
import com.f2prateek.rx.preferences2.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class UserRepository {
  javax.inject.Provider<RxSharedPreferences> rxSharedPreferences;
  com.google.gson.Gson gson;

  Preference<String> userPreference() {
    return rxSharedPreferences.get().getString("user");
  }

  public User get() {
    return gson.fromJson(userPreference().get(), User.class);
  }

  public void set(User user) {
    userPreference().set(gson.toJson(user));
  }

  public void clear() {
    // Removing the key is how logout forgets the user.
    userPreference().delete();
  }
}
