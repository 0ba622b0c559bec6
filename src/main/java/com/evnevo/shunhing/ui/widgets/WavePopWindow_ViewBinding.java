/*
 * Connects a WavePopWindow to the views of its layout. The constructor looks up each required view
 * in source and stores it in the matching target field. For the seven buttons it also installs a
 * debouncing click listener that calls target.onClick. unbind reverses this by nulling the
 * target's fields and detaching the listeners, and it may succeed only once per binding.
 */
package com.evnevo.shunhing.ui.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.shuyu.waveview.AudioWaveView;

public class WavePopWindow_ViewBinding implements Unbinder {
  private WavePopWindow target;

  /**
   * Kept so unbind can detach the listeners, because the target's button fields are already nulled
   * by then and these are the remaining references to the clickable views.
   */
  private android.view.View recordView;
  private android.view.View stopView;
  private android.view.View playView;
  private android.view.View resetView;
  private android.view.View wavePlayView;
  private android.view.View recordPauseView;
  private android.view.View btnCloseView;

  public WavePopWindow_ViewBinding(final WavePopWindow target, android.view.View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from source or
    // the view has the wrong type, so a layout missing one of these ids fails at construction
    // instead of leaving a null field.
    target.audioWave = Utils.findRequiredViewAsType(source, R.id.audioWave, "field 'audioWave'", AudioWaveView.class);
    android.view.View view;
    // The message names both the field and onClick because this view serves the field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", Button.class);
    recordView = view;
    // The debouncing listener turns off every such listener after a click until the main thread's
    // queue runs again, so a quick second tap on any bound button is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        // Every button forwards to the same onClick with the clicked view, so any per-button
        // behaviour depends on that argument.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "field 'stop' and method 'onClick'");
    target.stop = Utils.castView(view, R.id.stop, "field 'stop'", Button.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", Button.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onClick'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wavePlay, "field 'wavePlay' and method 'onClick'");
    target.wavePlay = Utils.castView(view, R.id.wavePlay, "field 'wavePlay'", Button.class);
    wavePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // These views carry no click binding, so they are looked up and cast in one step and need no
    // stored reference for unbind.
    target.playText = Utils.findRequiredViewAsType(source, R.id.playText, "field 'playText'", TextView.class);
    target.colorImg = Utils.findRequiredViewAsType(source, R.id.colorImg, "field 'colorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recordPause, "field 'recordPause' and method 'onClick'");
    target.recordPause = Utils.castView(view, R.id.recordPause, "field 'recordPause'", Button.class);
    recordPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
  }

  @Override
  public void unbind() {
    WavePopWindow target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioWave = null;
    target.record = null;
    target.stop = null;
    target.play = null;
    target.reset = null;
    target.wavePlay = null;
    target.playText = null;
    target.colorImg = null;
    target.recordPause = null;
    target.rootView = null;
    target.btnClose = null;
    target.tvCountdown = null;

    // Detaching the listeners drops their hold on the target, since each anonymous listener refers
    // to the target passed to the constructor.
    recordView.setOnClickListener(null);
    recordView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    playView.setOnClickListener(null);
    playView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    wavePlayView.setOnClickListener(null);
    wavePlayView = null;
    recordPauseView.setOnClickListener(null);
    recordPauseView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
