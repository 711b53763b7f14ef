/*
 * TextWatcher that removes every space typed or pasted into one of NameFragment's name fields,
 * reaching those fields through the NameFormTask it was created with. All the work happens in
 * onTextChanged; the other TextWatcher callbacks and the private helpers are empty.
 */
package app.naming;

import android.text.Editable;
import android.text.TextWatcher;

import com.galbetia.wnl.astrology.ui.UiHelper;

// index 0 strips spaces from the surname field, any other index from the given-name field
public final class SpaceStripWatcher
    implements TextWatcher
{
    public final int index;
    public final NameFormTask task;

    public SpaceStripWatcher(NameFormTask nameformtask, int i)
    {
        index = i;
        task = nameformtask;
    }

    private void afterSurnameChanged(Editable editable)
    {
    }

    private void afterNameChanged(Editable editable)
    {
    }

    private void onBeforeChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    private void onChangedDelta(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
        switch (index)
        {
        case 0: // '\0'
            if (text.toString().contains(" "))
            {
                // Splitting on a space and joining the parts drops every space: "a b c" gives "a",
                // "b", "c" and then "abc"; doubled or trailing spaces only add empty parts, which
                // add nothing.
                String as[] = text.toString().split(" ");
                String s = "";
                for (int l = 0; l < as.length; l++)
                {
                    s = UiHelper.newBuilder(s).append(as[l]).toString();
                }

                // setText fires this watcher again, but the new text has no space, so the second
                // pass stops at the contains check.
                task.fragment.surnameEdit.setText(s);
                // The cursor goes back to start, where the edit started.
                task.fragment.surnameEdit.setSelection(start);
            }
            return;

        default:
            if (text.toString().contains(" "))
            {
                String as1[] = text.toString().split(" ");
                String s1 = "";
                for (int i1 = 0; i1 < as1.length; i1++)
                {
                    s1 = UiHelper.newBuilder(s1).append(as1[i1]).toString();
                }

                // Same removal as the surname branch, applied to the given-name field; the cursor
                // again goes back to start.
                task.fragment.nameEdit.setText(s1);
                task.fragment.nameEdit.setSelection(start);
            }
            return;
        }
    }
}
