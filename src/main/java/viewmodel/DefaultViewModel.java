package viewmodel;

import androidx.lifecycle.ViewModel;

/** A view model without state, handed out when a factory has nothing more specific to build. */
public class DefaultViewModel extends ViewModel {
}
