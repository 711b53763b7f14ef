/*
 * Runnable that NameFragment posts to run deferred work on itself, with the job picked by the mode
 * fixed at construction. The watchers and click handler built in mode 1 receive this task and
 * reach the fragment's views through its fragment field. Mode 1 therefore has to run after
 * initView has looked those views up, which is why initView posts it as its last step.
 */
package app.naming;

import android.text.InputFilter;
import android.widget.EditText;

import app.api.WnlApi;
import app.almanac3.NameEditorActionListener;
import popup.task.PopupClickHandler;

public final class NameFormTask implements Runnable
{
    public final NameFragment fragment;
    public final int mode;

    public NameFormTask(NameFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    // mode 0 loads the ads, 1 wires up the name inputs, anything else stops the refresh indicator
    @Override
    public final void run()
    {
        NameFragment namefragment = fragment;
        switch (mode)
        {
        case 0:
            // Same advert key and listener type as onRefresh, so both paths overwrite the
            // fragment's adResponse and adList.
            WnlApi.getInstance().getAdvertList("jieming_emui", new NameAdListener(namefragment));
            return;

        case 1:
            EditText edittext = namefragment.surnameEdit;
            InputFilter ainputfilter[] = new InputFilter[2];
            // Both name fields share the fragment's textFilter first, then each gets its own cap
            // of 2 characters.
            ainputfilter[0] = namefragment.textFilter;
            ainputfilter[1] = new android.text.InputFilter.LengthFilter(2);
            edittext.setFilters(ainputfilter);
            // Index 0 makes the watcher clean the surname field; index 1 cleans the given-name
            // field.
            namefragment.surnameEdit.addTextChangedListener(new SpaceStripWatcher(this, 0));
            namefragment.surnameEdit.setOnEditorActionListener(new NameEditorActionListener(2));
            edittext = namefragment.nameEdit;
            ainputfilter = new InputFilter[2];
            ainputfilter[0] = namefragment.textFilter;
            ainputfilter[1] = new android.text.InputFilter.LengthFilter(2);
            edittext.setFilters(ainputfilter);
            namefragment.nameEdit.addTextChangedListener(new SpaceStripWatcher(this, 1));
            namefragment.nameEdit.setOnEditorActionListener(new NameEditorActionListener(3));
            // The circle button's click handler also receives this task rather than the fragment.
            namefragment.circleButton.setOnClickListener(new PopupClickHandler(1, this));
            return;

        default:
            // Reached from onRefresh one second after the refresh starts, so the indicator stops
            // whether or not the advert reply has arrived.
            namefragment.refreshLayout.setRefreshing(false);
            return;
        }
    }
}
