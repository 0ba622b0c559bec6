// Plain stand-in for the media picker library's TakePhotoActivity (the camera; a device, not
// rebuilt). Views built in code: a field for the picture file the camera is given (a path) and a
// shutter button. The shutter returns PickerActivity.RESULT_CODE with "select_result" = a list of
// one Media for that file; with the field left empty the camera sees nothing, and the picture is a
// plain grey frame written to the cache folder.
// Test hook: the views carry the ids PATH_ID and SHOOT_ID.
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TakePhotoActivity extends Activity {

    public static final int PATH_ID = 1;
    public static final int SHOOT_ID = 2;

    private EditText pathText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(this);
        label.setText("Camera stand-in: picture file the camera is given (empty: a plain frame)");
        root.addView(label);
        pathText = new EditText(this);
        pathText.setId(PATH_ID);
        pathText.setSingleLine(true);
        root.addView(pathText);
        Button shoot = new Button(this);
        shoot.setId(SHOOT_ID);
        shoot.setText("Take photo");
        shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        root.addView(shoot);
        setContentView(root);
    }

    private void takePhoto() {
        String path = pathText.getText().toString().trim();
        File file;
        if (TextUtils.isEmpty(path)) {
            file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                frame.recycle();
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } else {
            file = new File(path);
        }
        ArrayList<Media> result = new ArrayList<>();
        result.add(new Media(file.getAbsolutePath(), file.getName(),
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, file.length(), -1));
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PickerActivity.SELECT_RESULT, result);
        setResult(PickerActivity.RESULT_CODE, data);
        finish();
    }
}
