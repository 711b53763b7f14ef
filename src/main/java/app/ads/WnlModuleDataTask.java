/*
 * Saves the almanac module list in two steps chosen by mode. Mode 0 writes the WnlModuleFragment
 * adapter items as JSON to the "wnlmoduledata" file, then, if the fragment is still added, posts a
 * mode 1 task to the UI thread. Any other mode shows the saved notice.
 */
package app.ads;

import androidx.work.AppHelpers;

import app.dispatch.DispatchCallback;

import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtils;

public final class WnlModuleDataTask implements Runnable {
    public final int mode;
    public final DispatchCallback owner;

    public WnlModuleDataTask(DispatchCallback owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                WnlModuleFragment wnlModuleFragment = (WnlModuleFragment) owner.target;
                String s = AppHelpers.toJson(wnlModuleFragment.adapter.items);
                AppDataStore.writeFile(wnlModuleFragment.getContext(), s, "wnlmoduledata");
                // When the fragment is detached, only the UI notice is skipped; the file write has
                // already happened.
                if (!wnlModuleFragment.isAdded()) {
                    return;
                } else {
                    // Re-enters this class with mode 1, which runs the default branch on the UI
                    // thread.
                    wnlModuleFragment.getActivity().runOnUiThread(new WnlModuleDataTask(owner, 1));
                    return;
                }
            default:
                AppUtils.notifySaved(((WnlModuleFragment) owner.target).getContext());
                return;
        }
    }
}
