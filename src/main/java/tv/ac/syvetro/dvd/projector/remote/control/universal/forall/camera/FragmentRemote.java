/*
 * Shows one saved remote as a grid of buttons. newInstance packs the page, title and signal
 * details into the fragment's arguments, and onCreate unpacks them. onCreateView reads the remote
 * table rows whose fragment column equals the title, builds a MoreButton for each and hands them
 * to MoreButtonAdapter. Typing in the search box filters that adapter, and tapping a cell passes
 * the button's frequency and main frame to a NewOnClickListener that is run at once.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * One page of the saved remotes pager: the buttons stored in the remote table for this remote, a
 * search box that narrows them, and a tap that sends the button's code.
 */
public class FragmentRemote extends Fragment {
    public int page;
    public String title;
    String model, device;
    private String frequancy, pattern;
    MoreButtonAdapter adapter;

    /**
     * Arguments go in a Bundle rather than in constructor fields because the system recreates
     * fragments through the empty constructor and restores only the Bundle.
     */
    public static FragmentRemote newInstance(int page, String title, String mGetFreq, String mGetPat, String mGetModel,
                                             String mGetDevice) {
        FragmentRemote fragment = new FragmentRemote();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        args.putString("someFreq", mGetFreq);
        args.putString("somePat", mGetPat);
        args.putString("someModel", mGetModel);
        args.putString("someDevice", mGetDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null unless arguments were set, as newInstance does; a missing page
        // key reads as 0 and missing strings as null.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
        frequancy = getArguments().getString("someFreq");
        pattern = getArguments().getString("somePat");
        model = getArguments().getString("someModel");
        device = getArguments().getString("someDevice");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_remote, container, false);

        ArrayList<MoreButton> buttons = new ArrayList<>();
        SQLiteDatabase db = new DbHelper(getActivity()).getReadableDatabase();
        // Only rows whose fragment column equals this page's title come back, so with a title of
        // "Living room" only that remote's buttons are listed, in the table's order since no
        // ordering is given.
        Cursor cursor = db.query(DbHelper.TABLE_REMOTE, new String[]{DbHelper.COLUMN_REMOTE_BUTTON_FRAGMENT,
                        DbHelper.COLUMN_REMOTE_FREQUENCY, DbHelper.COLUMN_REMOTE_MAIN_FRAME},
                DbHelper.COLUMN_REMOTE_FRAGMENT + " = ?", new String[]{title}, null, null, null);
        while (cursor.moveToNext()) {
            // Frequency is stored as text and parsed here, so a non-numeric value throws
            // NumberFormatException and the view is not built.
            buttons.add(new MoreButton(getActivity(), cursor.getString(0), title,
                    Integer.parseInt(cursor.getString(1)), cursor.getString(2)));
        }
        // The rows are already copied into MoreButton objects, so the cursor and database can both
        // be closed before the grid is shown.
        cursor.close();
        db.close();

        adapter = new MoreButtonAdapter(getActivity(), buttons, R.layout.more_button_item);
        GridView gridView = inflate.findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        ((EditText) inflate.findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts cells of the grid, so the button is looked up through the
                // adapter that the grid shows rather than through the list built above.
                MoreButton button = adapter.getItem(position);
                new NewOnClickListener(getActivity(), button.getmFrequancy(), button.getmMainFrame(), view).onClick(view);
            }
        });
        return inflate;
    }
}
