/*
 * Lists logged bodyweights newest first and keeps the chart fragment fed with the same entries.
 * onCreateView loads every entry for the current unit from PostsDatabaseHelper, sorts the entries
 * and binds them to ListAdapter. SortByDays then posts SendChartData, and it runs again after each
 * BodyweightEntered or BodyweightUpdated event, so the list and the chart stay in step. The
 * adapter shares the mItems list, so in-place edits show after notifyDataSetChanged, and tapping a
 * row posts DatePicked for that row's stored date.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentBodyweightList extends Fragment implements View.OnClickListener {
    ListView mList;
    ArrayList<listItem>mItems;
    ListAdapter mAdapter;

    SimpleDateFormat displayFormat=new SimpleDateFormat("d MMM yyyy");
    SimpleDateFormat databaseFormat=new SimpleDateFormat("dd/MM/yy");
    PostsDatabaseHelper mHelper;
    EventBus bus;
    String units;

    public FragmentBodyweightList() {
    }

    public static FragmentBodyweightList newInstance() {
        FragmentBodyweightList fragment = new FragmentBodyweightList();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_bodyweight_list, container, false);

        units =  PreferenceManager.getDefaultSharedPreferences(getContext()).getString("units","kg");
        mHelper=PostsDatabaseHelper.getInstance(getContext());

        mItems=new ArrayList<>();

        // This must run before the adapter is built, because AddItems replaces mItems and the
        // adapter has to wrap the replacement list.
        AddItems();

        mList=(ListView)rootView.findViewById(R.id.listview);
        mAdapter=new ListAdapter(getContext(), R.layout.card_bodyweight_item, mItems);
        mList.setAdapter(mAdapter);

        if(bus==null){
            bus=EventBus.getDefault();
            bus.register(this);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public void AddItems(){
        mItems=mHelper.FetchAllBodyweight(units);
        // notify is false because onCreateView calls this before mAdapter exists.
        SortByDays(false);
    }


    public void SortByDays(Boolean notify){
        if(mItems!=null&&mItems.size()>1){
            Collections.sort(mItems, new Comparator<listItem>() {
                @Override
                public int compare(listItem o1, listItem o2) {
                    // Sorting is descending by day count, so the newest entry lands at index 0;
                    // the chart relies on this order to take the last element as the earliest day.
                    return (int)o2.days-(int)o1.days;
                }
            });
        }
        if(notify)mAdapter.notifyDataSetChanged();
        // Every sort republishes the chart data, so the chart follows each add and each edit.
        SendData();
    }

    public void SendData(){
        ArrayList<Float>mFloats=new ArrayList<>();
        ArrayList<Long>mLongs=new ArrayList<>();
        HashMap<Long,String>datesList=new HashMap<>();


        for(listItem mItem:mItems){
            mFloats.add(mItem.fval);
            mLongs.add(mItem.days);
            // Two entries on the same day share one map key, and the later entry's date replaces
            // the earlier one.
            datesList.put(mItem.days,mItem.date);
        }

        EventBus.getDefault().post(new EventsBusClass.SendChartData(mFloats,mLongs,datesList));
    }


    @Override
    public void onClick(View v) {

    }

    private class ListAdapter extends ArrayAdapter<listItem> {
        private ArrayList<listItem> items;
        Context context;

        public ListAdapter(Context cont, int textViewResourceId,ArrayList<listItem> g) {
            super(cont, textViewResourceId, g);
            items = g;
            context=cont;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Recycled rows reuse convertView, and a row is inflated only when none is given.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.card_bodyweight_item, null);
            }
            listItem g = items.get(position);
            if (g != null) {
                TextView date = (TextView) v.findViewById(R.id.date);
                TextView weight = (TextView) v.findViewById(R.id.weight);

                date.setText(g.date);
                weight.setText(g.value);
            }


            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // dbdate keeps the raw dd/MM/yy text, so it parses with the same pattern
                        // it was stored in.
                        EventBus.getDefault().post(new EventsBusClass.DatePicked(new SimpleDateFormat("dd/MM/yy").parse(items.get(position).dbdate)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });

            return v;
        }
    }

    @Subscribe
    public void DataRequested(EventsBusClass.RequestData event){
        // Answers the chart's request when the chart is created after this list has already posted
        // its data.
        SendData();
    }

    @Subscribe
    public void ObjectEntered(EventsBusClass.BodyweightEntered event){

        try {
            // The day count is milliseconds since the epoch divided by 86,400,000. The new item
            // goes in at index 0, and the sort then moves it to its place. If parsing fails,
            // nothing is added, but the list is still re-sorted and the data republished.
            mItems.add(0,new listItem(event.mObj.date,event.mObj.value+" "+units,databaseFormat.parse(event.mObj.date).getTime()/((1000*60*60*24)),event.mObj.value));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SortByDays(true);
    }

    @Subscribe
    public void ObjectUpdated(EventsBusClass.BodyweightUpdated event){

        try {

            long days=databaseFormat.parse(event.mObj.date).getTime()/((1000*60*60*24));
            for(listItem mItem:mItems){
                // Rows are matched on the raw database date, so every entry with that date gets
                // the new value and its unit suffix.
                if(mItem.dbdate.equals(event.mObj.date)){
                    mItem.value=event.mObj.value+" "+units;
                    mItem.fval=event.mObj.value;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        SortByDays(true);
    }


    public static class listItem{
        String date,value,dbdate;
        long days;
        float fval;

        public listItem(String d, String v,long days,float f) {
            dbdate=d;
            try {
                // date becomes the display form, such as "5 Jan 2017". If parsing fails it stays
                // as the raw text, while dbdate always keeps the original.
                d=new SimpleDateFormat("d MMM yyyy").format(new SimpleDateFormat("dd/MM/yy").parse(d));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            date=d;value=v;
            this.days=days;
            fval=f;
        }
    }
}
