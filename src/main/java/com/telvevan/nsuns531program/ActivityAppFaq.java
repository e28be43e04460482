/*
 * Shows a help screen of five question cards: the first opens an external exercise guide in an app
 * that can view web pages, and each of the other four opens a dialog holding its answer string
 * from resources. onCreate must call findViews before setOnClickListeners, because the latter uses
 * the card fields the former fills.
 */
package com.telvevan.nsuns531program;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

public class ActivityAppFaq extends AppCompatActivity implements View.OnClickListener{

    CardView q0, q1, q2, q3, q4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_faq);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Application FAQ");

        findViews();
        setOnClickListeners();
    }

    public void findViews(){
        q0 = (CardView) findViewById(R.id.q0);
        q1 = (CardView) findViewById(R.id.q1);
        q2 = (CardView) findViewById(R.id.q2);
        q3 = (CardView) findViewById(R.id.q3);
        q4 = (CardView) findViewById(R.id.q4);
    }

    public void setOnClickListeners(){
        q0.setOnClickListener(this);
        q1.setOnClickListener(this);
        q2.setOnClickListener(this);
        q3.setOnClickListener(this);
        q4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // These are separate ifs rather than else-ifs, so at most one branch runs per tap only as
        // long as the five layout ids differ.
        if(v.getId() == q0.getId()){
            String url = "https://guides.example/Tier_3_Exercise_Guide.md";
            // ACTION_VIEW with a web address lets the system choose a browser; if no installed app
            // can handle it, startActivity throws ActivityNotFoundException.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }


        if(v.getId() == q1.getId()){
            OpenFaqDialog(getResources().getString(R.string.aq1));
        }
        if(v.getId() == q2.getId()){
            OpenFaqDialog(getResources().getString(R.string.aq2));
        }
        if(v.getId() == q3.getId()){
            OpenFaqDialog(getResources().getString(R.string.aq3));
        }
        if(v.getId() == q4.getId()){
            OpenFaqDialog(getResources().getString(R.string.aq4));
        }

    }


    /**
     * A new dialog is built on each tap, so no state carries over from one answer to the next.
     */
    public void OpenFaqDialog(String message){
        DialogFAQQuestion mFaq = new DialogFAQQuestion(this,message);
        mFaq.show();
    }

}
