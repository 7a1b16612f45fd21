/*
 * Shows the film-processing intro screen with a menu link back, a start-tutorial button and an OK
 * button. Start tutorial swaps the tutorial row for the warning row in place, and OK then opens
 * ProcessingFilmSelectActivity with a slide transition. init looks up the views and sets the bar
 * texts. setEvent, which needs those views, then makes this activity their click listener.
 */
package com.ralrilin.mobile.film.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrilin.mobile.film.R;
import com.ralrilin.mobile.film.activity.rotateselection.ProcessingFilmSelectActivity;

public class ProcessingFilmActivity extends Activity implements View.OnClickListener {
    private TextView txtTopBarName;
    private TextView menuToSuperiorContents;
    private Button btnProcessingOk;
    private Button btnProcessingStartTutorial;
    private RelativeLayout lineStartTutorial;
    private RelativeLayout lineProcessingWarning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_film);
        init();
        setEvent();

    }
    private void setEvent(){
        menuToSuperiorContents.setOnClickListener(this);
        btnProcessingStartTutorial.setOnClickListener(this);
        btnProcessingOk.setOnClickListener(this);
    }

    private void init() {
        txtTopBarName=(TextView)findViewById(R.id.txt_top_bar_name);
        // Sets the top bar to the processing title and the back link to the menu label.
        txtTopBarName.setText(R.string.str_contents_process_film);
        menuToSuperiorContents=(TextView)findViewById(R.id.menu_to_superior_contents);
        menuToSuperiorContents.setText(R.string.txt_bar_menu);
        btnProcessingOk=(Button)findViewById(R.id.btn_processing_ok);
        btnProcessingStartTutorial=(Button)findViewById(R.id.btn_processing_start_tutorial);
        lineStartTutorial=(RelativeLayout)findViewById(R.id.line_start_tutorial);
        lineProcessingWarning=(RelativeLayout) findViewById(R.id.line_processing_warning);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The menu link leaves this screen and returns to the previous one.
            case R.id.menu_to_superior_contents:
                onBackPressed();
                finish();
                break;
            case R.id.btn_processing_start_tutorial:
                // Hides the tutorial row and shows the warning row in its place; no new screen
                // opens until OK is pressed.
                lineStartTutorial.setVisibility(View.GONE);
                lineProcessingWarning.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_processing_ok:
                // Opens the selection screen and leaves this one on the back stack, since finish
                // is not called here.
                Intent intent=new Intent(ProcessingFilmActivity.this,ProcessingFilmSelectActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.layout_activity_right_to_left,R.anim.layout_activity_left_to_right);
        }
    }
}
