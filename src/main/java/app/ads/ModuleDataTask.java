/*
 * Saves the module list order in two steps chosen by mode. Mode 0 serialises the
 * ModuleHomeFragment adapter items to JSON and writes them to the "moduledata" file. If the
 * fragment is still added, it then posts a mode 1 task to the UI thread. Any other mode shows the
 * saved notice.
 */
package app.ads;

import androidx.work.AppHelpers;

import app.main.Dispatcher;

import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtils;

public final class ModuleDataTask implements Runnable {
    public final int mode;
    public final Dispatcher owner;

    public ModuleDataTask(Dispatcher owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ModuleHomeFragment moduleHomeFragment = (ModuleHomeFragment) owner.target;
                String s = AppHelpers.toJson(moduleHomeFragment.adapter.items);
                AppDataStore.writeFile(moduleHomeFragment.getContext(), s, "moduledata");
                // A detached fragment has no activity to post to, so only the notice is skipped;
                // the file has already been written.
                if (!moduleHomeFragment.isAdded()) {
                    return;
                } else {
                    // A new task with mode 1 reaches the default branch on the UI thread.
                    moduleHomeFragment.getActivity().runOnUiThread(new ModuleDataTask(owner, 1));
                    return;
                }
            default:
                AppUtils.notifySaved(((ModuleHomeFragment) owner.target).getContext());
                return;
        }
    }
}
