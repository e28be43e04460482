/*
 * Groups the event types that the app's fragments and dialogs pass to each other over the default
 * EventBus. Each nested class is one event: either an empty signal or a holder for the values its
 * constructor receives.
 */
package com.telvevan.nsuns531program;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class EventsBusClass {

    /**
     * The position is read by whichever subscriber swaps pages; the information screen posts 1.
     */
    public static class SwapPage{
        int position;

        public SwapPage(int p) {
            position=p;
        }
    }

    public static class EnterInitialTms{}
    public static class FinishWelcome{}
    public static class ChangeDayComplete{
        public ChangeDayComplete(int day){
        }
    }
    public static class ExercisesChanged{}
    public static class ChangeProgram{}
    public static class TmsUpdated{
        PostsDatabaseObjects.TrainingMaxes mObj;
        public TmsUpdated(PostsDatabaseObjects.TrainingMaxes obj) {
            mObj=obj;
        }
    }
    public static class BodyweightEntered{
        PostsDatabaseObjects.BodyWeightObject mObj;
        public BodyweightEntered(PostsDatabaseObjects.BodyWeightObject obj) {
            mObj=obj;
        }
    }

    public static class BodyweightUpdated{
        PostsDatabaseObjects.BodyWeightObject mObj;
        public BodyweightUpdated(PostsDatabaseObjects.BodyWeightObject obj) {
            mObj=obj;
        }
    }

    /**
     * The two lists are parallel, with index i pairing a weight with its day count, and the map
     * turns a day count back into its display date.
     */
    public static class SendChartData{
        ArrayList<Float>mFloats;
        ArrayList<Long>mLongs;
        HashMap<Long,String>mDates;

        public SendChartData(ArrayList<Float> floats, ArrayList<Long> longs,HashMap<Long,String>dates) {
            mFloats=floats;
            mLongs=longs;
            mDates=dates;
        }
    }

    public static class RequestData{}


    public static class DatePicked{
        Date dbdate;
        public DatePicked(Date date) {
            dbdate=date;
        }
    }


    public static class SetMarkedComplete{
        int id;
        public SetMarkedComplete(int i){
            id=i;
        }
    }


}
