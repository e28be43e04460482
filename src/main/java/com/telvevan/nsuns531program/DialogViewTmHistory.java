/*
 * Shows stored training-max records in a full-screen list. onCreate loads the records from the
 * shared database helper in the order FetchDescendingTrainingMax returns them, and adds each
 * record's custom TM count before building the adapter. The dialog is its adapter's item listener,
 * so tapping a row opens DialogEditTmHistory for that record and closes this list. Cancel only
 * closes.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;

public class DialogViewTmHistory extends Dialog implements android.view.View.OnClickListener, AdapterViewTmHistory.OnItemClickListener{

    Activity mActivity;
    Button mCancel;
    Context mContext;
    RecyclerView mRecycler;
    AdapterViewTmHistory mAdapter;
    PostsDatabaseHelper mHelper;
    WindowManager.LayoutParams adapterParams;
    ArrayList<PostsDatabaseObjects.TrainingMaxes> mObjList;

    public DialogViewTmHistory(Activity activity)
    {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_view_tm_history);

        mContext = getContext();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(params);

        mHelper = PostsDatabaseHelper.getInstance(mContext);

        adapterParams = new WindowManager.LayoutParams();
        adapterParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        adapterParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Has to run before the adapter is built, because mObjList is passed to its constructor.
        FetchData();

        mAdapter = new AdapterViewTmHistory(mObjList, mContext, adapterParams);
        mAdapter.setListener(this);
        mCancel = (Button) findViewById(R.id.dialog_cancel);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(mAdapter);

        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.dialog_cancel)
        {
            this.dismiss();
        }
    }

    public void FetchData() {
        mObjList = mHelper.FetchDescendingTrainingMax();
        CheckForCustomTms();
    }

    public void CheckForCustomTms()
    {
        for (PostsDatabaseObjects.TrainingMaxes mObj : mObjList)
        {
            // One count query per record, so loading time grows with the number of records; the
            // count is later handed to the edit dialog.
            mObj.customTms = mHelper.FetchCustomTmCount(mObj.id);
            Log.d("Tag", mObj.customTms+"");
        }
    }

    @Override
    public void onItemClick(PostsDatabaseObjects.TrainingMaxes item)
    {
        // The third argument is true only when the record's id equals the number of loaded
        // records; with 5 records, that is the record with id 5.
        DialogEditTmHistory d = new DialogEditTmHistory(mActivity, item,
                item.id ==mObjList.size(), item.customTms);
        d.show();
        this.dismiss();
    }
}
