/*
 * Shows the first welcome page: a fixed explanation of the training program followed by a next
 * button that asks the page host to move on. onCreateView binds both views, fills in the content
 * text and makes this fragment the button's click listener. Pressing next posts SwapPage over the
 * default EventBus, so the fragment never touches the pager itself and works with whichever
 * subscriber handles that event.
 */
package com.telvevan.nsuns531program;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

public class FragmentInformation extends Fragment implements View.OnClickListener {
    /**
     * mNext is the button that leaves this page, and content holds the long explanatory text.
     */
    TextView mNext,content;

    public FragmentInformation() {
    }

    public static FragmentInformation newInstance() {
        FragmentInformation fragment = new FragmentInformation();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_program_information, container, false);

        mNext=(TextView)rootView.findViewById(R.id.next);
        mNext.setOnClickListener(this);
        content=(TextView)rootView.findViewById(R.id.content);


        // The text is set in code rather than read from resources, so changing it means editing
        // SetContentText.
        SetContentText();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.next){
            // Position 1 is passed as a plain index; which page that shows is up to the SwapPage
            // subscriber.
            EventBus.getDefault().post(new EventsBusClass.SwapPage(1));
        }

    }

    public void SetContentText(){
        // Paragraphs are separated by blank lines made from paired newline characters, and each
        // section heading sits on its own line ahead of its paragraph. The text covers weekly
        // linear progression, the two scheduled lifts in each workout plus accessory work,
        // training maxes that start at 90 percent of a one rep max, and AMRAP sets whose rep count
        // decides how much the maxes rise.
        content.setText("Welcome! This app is designed to be used for nsuns 5/3/1 Linear Progression program. If you know the basics of the program feel free to press next, if not then read on!\n" +
                "\n" +
                " The program was designed by reddit user /u/example_lifter and many users have seen great progress on the program. The program comes in 4, 5 and 6 day flavours and you should pick whichever variant you feel comfortable with. Here's some of the basics you should know before starting.\n" +
                "\n" +
                " Linear Progression\n" +
                " The program is a linear progression program meaning that you will increase your lifts each week in order to continue making progress. \n" +
                "\n" +
                " Workout organisation\n" +
                " Each workout will have 2 scheduled lifts. The first exercise will be the Tier-1 lift and will generally be one of the big compound lifts. The second exercise is the Tier-2 lift and is geared towards improving whatever weaknesses you may have in your main lifts. Additionally you should incorporate accessory exercises which may be any additional exercise you choose to focus on. As a minimum you should include upper back work to counteract the high volume of pressing. More information on this can be found in the app FAQ so don't worry if you're uncertain on which accessory exercises to include.\n" +
                "\n" +
                " Training Maxes\n" +
                " The program uses a training max value to calculate your weights for the week. Initially your training max will be 90% of your 1 rep max. As you progress through the program you will increase your training max in order to ensure you are under progressive overload. \n" +
                "\n" +
                " AMRAP Sets\n" +
                "As many rep as possible (AMRAP) sets are included in almost every workout for the tier 1 lifts. You should aim to complete as many reps as you can up until the point where your form breaks down. The number of reps you complete on this set will determine how much weight to add to your training maxes at the end of the week. For example if you complete 2 reps you will increase your training max by a small amount and if you complete 10 reps you will increase by a larger amount. The suggested increase will be calculated by the app, but check the FAQ if you want more information on this.\n" +
                "\n" +
                " If you have any more questions be sure to check the FAQ in the app settings. Failing this check the dedicated subreddit at r/nsuns which has much more information than what is presented here. ");
    }
}
