package com.example.asp_win_6.imagecutout.Ads.Exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.R;

/**
 * "More apps" page shown on Back from home: the exit list, a way to leave the app and a way back.
 */
public class Exit_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        RecyclerView exitList = (RecyclerView) findViewById(R.id.exit_list);
        exitList.setLayoutManager(new LinearLayoutManager(this));
        exitList.setAdapter(new ExitAdapter(this, Constant.exitmodelArrayList));

        findViewById(R.id.rel_exitapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the app the way the home screen's exit dialog does.
                finishAffinity();
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            }
        });
        findViewById(R.id.rel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
