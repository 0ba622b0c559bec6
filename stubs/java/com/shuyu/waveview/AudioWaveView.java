// Stands in for the waveview library's AudioWaveView (audio device display; no registry serves it).
// Plain stand-in, own code: keeps the settings the app makes and draws a flat line in the wave
// colour across its middle; it draws no live wave.
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.BaseRecorder;

import java.util.ArrayList;

public class AudioWaveView extends View {

    private final ArrayList<Short> recList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int waveCount = 2;
    private int waveColor = Color.DKGRAY;
    private int offsetColor;
    private int offsetColor2;
    private int offsetColor3;
    private BaseRecorder baseRecorder;
    private boolean started;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public ArrayList<Short> getRecList() {
        return recList;
    }

    public void setWaveCount(int waveCount) {
        this.waveCount = waveCount;
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }

    public void setChangeColor(int offsetColor, int offsetColor2, int offsetColor3) {
        this.offsetColor = offsetColor;
        this.offsetColor2 = offsetColor2;
        this.offsetColor3 = offsetColor3;
    }

    public void setBaseRecorder(BaseRecorder baseRecorder) {
        this.baseRecorder = baseRecorder;
    }

    public void startView() {
        started = true;
        invalidate();
    }

    public void stopView() {
        started = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(waveColor);
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
