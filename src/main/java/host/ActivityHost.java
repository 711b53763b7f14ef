package host;

import android.content.Intent;

/**
 * Something shown inside an activity that can start other pages: the app's activities, fragments
 * and dialogs. Adapters and listeners keep their host under this type and cast it to the page
 * they belong to.
 */
public interface ActivityHost {

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}
