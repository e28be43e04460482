/*
 * Last page of the sequence. Back posts SwapPage(2) to return to the training-max page. Next posts
 * EnterInitialTms, which FragmentTrainingMaxes handles by saving the maxes to the database and
 * posting FinishWelcome.
 */
package com.telvevan.nsuns531program;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

public class FragmentWhatNext extends android.support.v4.app.Fragment implements View.OnClickListener {

    public FragmentWhatNext() {
        // Required empty public constructor
    }

    public static FragmentWhatNext newInstance() {
        FragmentWhatNext fragment = new FragmentWhatNext();
        return fragment;
    }

    TextView mNext, mBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_what_next, container, false);

        mNext = (TextView) rootView.findViewById(R.id.next);
        mBack = (TextView) rootView.findViewById(R.id.back);

        mNext.setOnClickListener(this);
        mBack.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.next)
        {
            // Removing the listener before posting means later taps on this view do nothing, so
            // EnterInitialTms is sent only once per inflated view.
            mNext.setOnClickListener(null);
            EventBus.getDefault().post(new EventsBusClass.EnterInitialTms());
        }

        if (v.getId() == R.id.back) {EventBus.getDefault().post(new EventsBusClass.SwapPage(2));}
    }
}
