/*
 * Creates view models from a Dagger multibound map of providers keyed by view-model class.
 */
package app.envelop.common.di;

import androidx.lifecycle.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class ViewModelFactory implements ViewModelProvider.Factory {
  java.util.Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> providers;

  public <T extends ViewModel> T create(Class<T> modelClass) {
    // A class with no map entry makes get return null, and the call then throws
    // NullPointerException.
    return (T) providers.get(modelClass).get();
  }
}
