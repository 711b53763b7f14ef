/*
 * Builds a View from an Application and exposes three int and two float properties.
 */
package app.ui;

import android.app.Application;
import android.view.View;

public interface ViewFactory {
  View createView(Application application);

  int getMinVersion();

  float getScale();

  int getLayoutId();

  float getAspectRatio();

  int getRequestCode();
}
