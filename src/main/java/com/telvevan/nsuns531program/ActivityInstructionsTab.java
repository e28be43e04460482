package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * First-run setup. The pager holds the four setup pages, which post SwapPage from their Next and
 * Back buttons and FinishWelcome once the training maxes are stored. The chosen program goes back
 * to ActivityMain as the "prog_name" extra.
 */
public class ActivityInstructionsTab extends AppCompatActivity {

    EventBus bus;
    ViewPager mPager;
    SectionsPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions_tab);

        if(bus == null){
            EventBus.getDefault().register(this);
        }

        mPager = (ViewPager) findViewById(R.id.viewpager);
        mAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
    }

    /**
     * The position is the page's index in SectionsPagerAdapter.getItem.
     */
    @Subscribe
    public void OnSwapPage(EventsBusClass.SwapPage event){
        mPager.setCurrentItem(event.position);
    }

    @Subscribe
    public void OnFinishWelcome(EventsBusClass.FinishWelcome event){
        Intent data = new Intent();
        data.putExtra("prog_name", PreferenceManager.getDefaultSharedPreferences(this).getString("prog_name", null));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Back goes to the previous page, as the pages' Back buttons do. On the first page it does
     * nothing, since ActivityMain needs the chosen program.
     */
    @Override
    public void onBackPressed() {
        if(mPager.getCurrentItem() > 0) mPager.setCurrentItem(mPager.getCurrentItem() - 1);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Four fixed pages, in the order the pages' SwapPage positions name them.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter{

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? FragmentInformation.newInstance() : position == 1 ? FragmentProgramSelection.newInstance()
                    : position == 2 ? FragmentTrainingMaxes.newInstance() : FragmentWhatNext.newInstance();
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * A pager that ignores swipes, so pages change only through the Next and Back buttons, each
     * Next checking its page first.
     */
    public static class LockedViewPager extends ViewPager{

        public LockedViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return false;
        }
    }
}
