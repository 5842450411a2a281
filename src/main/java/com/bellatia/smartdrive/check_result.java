/*
 * Builds the result page of a test run. newInstance stores the verdict text and run id in the
 * arguments, onCreate reads them back, and onCreateView colours the verdict and fills the list
 * with that run's history rows.
 */
package com.bellatia.smartdrive;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Shows the result of a test run, PASS or FAIL, and the questions that run answered.
 */
public class check_result extends Fragment {
    private static final String ARG_RESULT = "param1";
    private static final String ARG_LOG_ID = "log_id";
    private String mResult;
    private int log_id;

    public check_result() {
    }

    /**
     * Values travel in the arguments Bundle rather than through fields, so they survive when the
     * system re-creates the fragment.
     */
    public static check_result newInstance(String result, int log_id) {
        check_result fragment = new check_result();
        Bundle args = new Bundle();
        args.putString(ARG_RESULT, result);
        args.putInt(ARG_LOG_ID, log_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResult = getArguments().getString(ARG_RESULT);
        log_id = getArguments().getInt(ARG_LOG_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_result, container, false);
        TextView resultView = (TextView) view.findViewById(R.id.textView19);
        resultView.setText(mResult);
        // Only the exact text PASS gets the first colour; any other string, FAIL included, gets
        // the second.
        resultView.setTextColor(Color.parseColor(mResult.equals("PASS") ? "#FF4DBF05" : "#FFD10C0C"));
        // The database is opened only for this one query and closed once the list has been read,
        // because the adapter receives a finished list rather than a cursor.
        DataBaseCreater dbc = new DataBaseCreater(getContext());
        dbc.open();
        ListView listview = (ListView) view.findViewById(R.id.listview);
        listview.setAdapter(new CustomListAdapter1(getContext(), 0, dbc.get_History_Details(log_id)));
        dbc.close();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((CustomListAdapter1) ((ListView) getView().findViewById(R.id.listview)).getAdapter()).dbc.close();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
