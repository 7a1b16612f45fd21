/*
 * A dialog without a title bar that shows a title, body text, a second title line and one button
 * that dismisses it. Either constructor stores the strings, and onCreate pushes them into the
 * views. With the four-argument constructor, tvDialogTitle stays null and that null is what
 * tv_dialog_title_context receives.
 */
package com.ralrilin.mobile.film.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;

public class ShowDialog extends Dialog {
    private TextView tvTitle, tvContent, tvDialogTitleContext;
    private Button btn;
    private String title, content, btnString, tvDialogTitle;

    public ShowDialog(Context context, String title, String content, String btnString) {
        super(context);
        this.title = title;
        this.content = content;
        this.btnString = btnString;
    }
    public ShowDialog(Context context, String title, String content,String tvDialogTitle, String btnString) {
        super(context);
        this.title = title;
        this.content = content;
        this.tvDialogTitle = tvDialogTitle;
        this.btnString = btnString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView. Android throws
        // AndroidRuntimeException if a feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉title
        setContentView(R.layout.dialog_show);
        // initView has to run before setEvent, because setEvent dereferences the btn field that
        // initView looks up.
        initView();
        initData();
        setEvent();
    }

    private void initView() {
        btn = (Button) this.findViewById(R.id.btn_dialog);
        tvTitle = (TextView) this.findViewById(R.id.tv_dialog_title);
        tvContent = (TextView) this.findViewById(R.id.tv_dialog_content);
        tvDialogTitleContext = (TextView) this.findViewById(R.id.tv_dialog_title_context);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvDialogTitleContext.setText(tvDialogTitle);

        btn.setText(btnString);
    }

    private void setEvent() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog.this.dismiss();
            }
        });
    }

    private void initData() {

    }
}
