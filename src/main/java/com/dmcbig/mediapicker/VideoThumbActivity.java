/*
 * Lets the user pick one video from the shared media store and hands it back in the result intent.
 * onCreate fills the videos list once, through loadVideos, before the adapter is attached. The
 * adapter and the click listener then read that same list by position, so a grid position is
 * always a list index. When the list is empty, the grid shows its empty-view text instead of
 * cells.
 */
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.entity.Media;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.SquareImageView;

import java.util.ArrayList;

/**
 * Lists the device's videos, newest first, each with its thumbnail and name. A tap returns that
 * video the way the picker returns its choice: result PickerActivity.RESULT_CODE with a one-item "select_result"
 * list. Back returns nothing.
 */
public class VideoThumbActivity extends Activity {
    /**
     * Only loadVideos adds to it, and nothing changes it afterwards, which is why the adapter
     * never needs notifyDataSetChanged.
     */
    private final ArrayList<Media> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_thumb);

        findViewById(R.id.tv_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run before the adapter is set, since the adapter is never told that the list
        // changed.
        loadVideos();

        GridView grid = findViewById(R.id.gv_video);
        // Shown instead of the grid whenever the adapter count is zero, including when the query
        // returned no cursor.
        grid.setEmptyView(findViewById(R.id.tv_video_empty));
        grid.setAdapter(new VideoAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new one-item list on each tap keeps the result in the same list form as a
                // multi-select pick.
                ArrayList<Media> selected = new ArrayList<>();
                selected.add(videos.get(position));
                Intent data = new Intent();
                data.putParcelableArrayListExtra("select_result", selected);
                setResult(PickerActivity.RESULT_CODE, data);
                finish();
            }
        });
    }

    private void loadVideos() {
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE
        };
        // No selection and no arguments, so every video row on the external volume is returned,
        // newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // The resolver gives no cursor when there is no media store to ask.
        if (cursor == null) {
            return;
        }
        // Each getColumnIndexOrThrow asks for one of the four projected columns, so each lookup
        // finds its column. The media type is passed as the video constant for every row, not read
        // from the cursor.
        while (cursor.moveToNext()) {
            videos.add(new Media(
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))));
        }
        cursor.close();
    }

    private class VideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView was built by this method, so it is a LinearLayout with the
            // thumbnail as child 0 and the name as child 1. A null makes a new cell in that same
            // shape.
            LinearLayout item = (LinearLayout) convertView;
            if (item == null) {
                item = new LinearLayout(VideoThumbActivity.this);
                item.setOrientation(LinearLayout.VERTICAL);
                SquareImageView thumb = new SquareImageView(VideoThumbActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                item.addView(thumb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView name = new TextView(VideoThumbActivity.this);
                name.setSingleLine(true);
                name.setTextSize(12);
                item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Both children are set on every call, new or recycled, so a reused cell does not keep
            // the previous video's picture or name.
            Media video = videos.get(position);
            // Glide takes a frame of a local video file as its thumbnail.
            Glide.with(VideoThumbActivity.this).load(video.path).into((ImageView) item.getChildAt(0));
            ((TextView) item.getChildAt(1)).setText(video.name);
            return item;
        }
    }
}
