/*
 * Runnable that runs one setup step on a NameFormFragment, picked by the mode given at
 * construction. Mode 0 starts loading the good types; any other mode builds the two-column type
 * grid and its adapter, fills the spinner from wuxingNames and attaches the name, sex and query
 * listeners. The listeners created here receive this task and reach the fragment through its
 * fragment field. Because the non-zero mode creates typeAdapter, it has to run before
 * GoodTypeListCallback delivers a non-empty list, which calls setItems on that adapter.
 */
package app.naming;

import android.text.InputFilter;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.GenderRadioListener;
import com.galbetia.wnl.astrology.ui.InputWatcher;
import com.galbetia.almanac.util.AppUtils;

import app.almanac3.NameEditorActionListener;
import decoration.GridSpacingDecoration;
import naming.SpinnerSelectionListener;
import popup.task.PopupClickHandler;

public final class GoodNameSetupTask
    implements Runnable
{
    public final NameFormFragment fragment;
    public final int mode;

    public GoodNameSetupTask(NameFormFragment nameformfragment, int i)
    {
        mode = i;
        fragment = nameformfragment;
    }

    // mode 0 loads the good types, anything else sets up the list, spinner and inputs
    @Override
    public final void run()
    {
        NameFormFragment nameformfragment = fragment;
        switch (mode)
        {
        case 0:
            nameformfragment.loadGoodTypes();
            return;

        default:
            RecyclerView recyclerview = nameformfragment.typeRecycler;
            nameformfragment.getContext();
            // Two items per row; the spacing decoration below is passed the 10 after
            // AppUtils.dp2px has converted it.
            recyclerview.setLayoutManager(new GridLayoutManager(nameformfragment.getContext(), 2));
            recyclerview = nameformfragment.typeRecycler;
            int i = AppUtils.dp2px(nameformfragment.getContext(), 10);
            recyclerview.addItemDecoration(new GridSpacingDecoration(i, 2));
            FragmentActivity activity = nameformfragment.getActivity();
            nameformfragment.typeAdapter = new GoodTypeAdapter(activity);
            // The fragment itself receives the adapter's item events.
            nameformfragment.typeAdapter.setOnItemListener(nameformfragment);
            nameformfragment.typeRecycler.setAdapter(nameformfragment.typeAdapter);
            // Each entry of wuxingNames becomes one spinner item in list order, and the closed and
            // dropdown views share the simple_spinner_item layout.
            ArrayAdapter arrayadapter = new ArrayAdapter(nameformfragment.getActivity(), R.layout.simple_spinner_item);
            arrayadapter.addAll(nameformfragment.wuxingNames);
            arrayadapter.setDropDownViewResource(R.layout.simple_spinner_item);
            nameformfragment.fiveSpinner.setAdapter(arrayadapter);
            nameformfragment.fiveSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(1, this));
            EditText edittext = nameformfragment.nameEdit;
            // The fragment's listener filter runs first, then a cap of 2 characters; setFilters
            // replaces any filters already on the field.
            InputFilter ainputfilter[] = new InputFilter[2];
            ainputfilter[0] = nameformfragment.listener;
            ainputfilter[1] = new android.text.InputFilter.LengthFilter(2);
            edittext.setFilters(ainputfilter);
            nameformfragment.nameEdit.addTextChangedListener(new InputWatcher(6, this));
            // Sex changes, the keyboard action on the name field and the query button are each
            // handled by a separate listener built around this task.
            nameformfragment.sexGroup.setOnCheckedChangeListener(new GenderRadioListener(2, this));
            nameformfragment.nameEdit.setOnEditorActionListener(new NameEditorActionListener(4));
            nameformfragment.queryButton.setOnClickListener(new PopupClickHandler(2, this));
            return;
        }
    }
}
