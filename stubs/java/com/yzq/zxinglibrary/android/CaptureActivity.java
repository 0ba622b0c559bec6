// Plain stand-in for the zxing scanner library's CaptureActivity (the camera; a device, not
// rebuilt). Views built in code: a field for the text the camera is given (what the QR code
// holds), a field for the code's type (default "service") and a button that returns RESULT_OK
// with the String extras "codedContent" and "intentType".
// Test hook: the views carry the ids CONTENT_ID, TYPE_ID and CONFIRM_ID.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    public static final int CONTENT_ID = 1;
    public static final int TYPE_ID = 2;
    public static final int CONFIRM_ID = 3;

    private EditText contentText;
    private EditText typeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView contentLabel = new TextView(this);
        contentLabel.setText("Camera stand-in: text of the code");
        root.addView(contentLabel);
        contentText = new EditText(this);
        contentText.setId(CONTENT_ID);
        contentText.setSingleLine(true);
        root.addView(contentText);
        TextView typeLabel = new TextView(this);
        typeLabel.setText("Type of the code");
        root.addView(typeLabel);
        typeText = new EditText(this);
        typeText.setId(TYPE_ID);
        typeText.setSingleLine(true);
        typeText.setText("service");
        root.addView(typeText);
        Button confirm = new Button(this);
        confirm.setId(CONFIRM_ID);
        confirm.setText("Scan");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("codedContent", contentText.getText().toString());
                data.putExtra("intentType", typeText.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }
}
