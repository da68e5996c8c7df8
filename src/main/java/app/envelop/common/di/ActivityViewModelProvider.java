/*
 * Fetches view models scoped to the injected activity, building any missing instance through the
 * Dagger-backed ViewModelFactory.
 */
package app.envelop.common.di;

import androidx.lifecycle.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class ActivityViewModelProvider {
  androidx.fragment.app.FragmentActivity activity;
  ViewModelFactory viewModelFactory;

  public <T extends ViewModel> T get(Class<T> modelClass) {
    return new ViewModelProvider(activity, viewModelFactory).get(modelClass);
  }
}
