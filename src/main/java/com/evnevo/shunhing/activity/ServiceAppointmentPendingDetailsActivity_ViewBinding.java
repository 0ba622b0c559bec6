/*
 * Connects the fields and click handling of ServiceAppointmentPendingDetailsActivity to the views
 * of an already inflated layout, using ButterKnife helpers. The constructor looks up each view by
 * resource id, stores it in the activity's field, and hooks six clickable views to the activity's
 * single onClick method. The class keeps its own references to those six views, so that unbind can
 * detach their listeners after the activity's fields have been set to null. The constructor must
 * run once on a view tree that holds every id used here, and unbind may run only once after it.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.shuyu.waveview.AudioWaveView;

public class ServiceAppointmentPendingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from the constructor until unbind. unbind uses the null value to reject a
   * second call.
   */
  private ServiceAppointmentPendingDetailsActivity target;

  /**
   * Private copies of the clickable views. These let unbind still reach them after it has set the
   * matching target fields to null.
   */
  private View rlImgOne;

  private View rlImgTwo;

  private View rlImgThree;

  private View rlImgFour;

  private View tvNextSubmit;

  /**
   * The back icon has no field on the activity, so this reference is the only way to remove its
   * listener later.
   */
  private View tvBackIcon;

  /**
   * Every lookup below is a required one. If source does not contain one of these ids, ButterKnife
   * throws an IllegalStateException whose message includes the quoted field or method text.
   * Binding therefore stops at the first missing view.
   */
  public ServiceAppointmentPendingDetailsActivity_ViewBinding(
      final ServiceAppointmentPendingDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same lookup result can be both cast into a field and
    // given a listener.
    View view;
    // The status bar view is kept as a plain View, so there is no type check on it.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvPendingDataVal = Utils.findRequiredViewAsType(source, R.id.tv_pending_data_val, "field 'tvPendingDataVal'", TextView.class);
    target.tvPendingModelType = Utils.findRequiredViewAsType(source, R.id.tv_pending_model_type, "field 'tvPendingModelType'", TextView.class);
    target.tvServiceStatusItemIcon = Utils.findRequiredViewAsType(source, R.id.tv_service_status_item_icon, "field 'tvServiceStatusItemIcon'", STextView.class);
    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
    target.rlStatusBg = Utils.findRequiredViewAsType(source, R.id.rl_status_bg, "field 'rlStatusBg'", RelativeLayout.class);
    target.tvItemReason = Utils.findRequiredViewAsType(source, R.id.tv_item_reason, "field 'tvItemReason'", TextView.class);
    target.tvItemReasonDes = Utils.findRequiredViewAsType(source, R.id.tv_item_reason_des, "field 'tvItemReasonDes'", TextView.class);
    target.tvSuccessfulType = Utils.findRequiredViewAsType(source, R.id.tv_successful_type, "field 'tvSuccessfulType'", TextView.class);
    target.tvPendingTypeVal = Utils.findRequiredViewAsType(source, R.id.tv_pending_type_val, "field 'tvPendingTypeVal'", TextView.class);
    target.tvSuccessfulIssue = Utils.findRequiredViewAsType(source, R.id.tv_successful_issue, "field 'tvSuccessfulIssue'", TextView.class);
    target.tvPendingIssueVal = Utils.findRequiredViewAsType(source, R.id.tv_pending_issue_val, "field 'tvPendingIssueVal'", TextView.class);
    target.tvSuccessfulReference = Utils.findRequiredViewAsType(source, R.id.tv_successful_reference, "field 'tvSuccessfulReference'", TextView.class);
    target.ivImgOne = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'ivImgOne'", SquareImageView.class);
    target.ivPlayOne = Utils.findRequiredViewAsType(source, R.id.iv_play_one, "field 'ivPlayOne'", ImageView.class);
    target.tvAudioIcon = Utils.findRequiredViewAsType(source, R.id.tv_audio_icon, "field 'tvAudioIcon'", STextView.class);
    target.tvOneDelete = Utils.findRequiredViewAsType(source, R.id.tv_one_delete, "field 'tvOneDelete'", STextView.class);
    // The lookup is done once, before the cast. The same View instance is then stored in the typed
    // field, kept in the private copy, and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_img_one, "field 'rlImgOne' and method 'onClick'");
    target.rlImgOne = Utils.castView(view, R.id.rl_img_one, "field 'rlImgOne'", RelativeLayout.class);
    rlImgOne = view;
    // Each debouncing listener ignores a click that comes before the previous one has been reset.
    // A fast double tap on an image tile therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call this same method and pass the clicked view. onClick has to tell
        // the tiles, the submit button and the back icon apart by that view.
        target.onClick(v);
      }
    });
    target.ivImgTwo = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'ivImgTwo'", SquareImageView.class);
    target.ivPlayTwo = Utils.findRequiredViewAsType(source, R.id.iv_play_two, "field 'ivPlayTwo'", ImageView.class);
    target.tvAudioIconTwo = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconTwo, "field 'tvAudioIconTwo'", STextView.class);
    target.tvTwoDelete = Utils.findRequiredViewAsType(source, R.id.tv_two_delete, "field 'tvTwoDelete'", STextView.class);
    view = Utils.findRequiredView(source, R.id.rl_img_two, "field 'rlImgTwo' and method 'onClick'");
    target.rlImgTwo = Utils.castView(view, R.id.rl_img_two, "field 'rlImgTwo'", RelativeLayout.class);
    rlImgTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivImgThree = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'ivImgThree'", SquareImageView.class);
    target.ivPlayThree = Utils.findRequiredViewAsType(source, R.id.iv_play_three, "field 'ivPlayThree'", ImageView.class);
    target.tvAudioIconThree = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconThree, "field 'tvAudioIconThree'", STextView.class);
    target.tvThreeDelete = Utils.findRequiredViewAsType(source, R.id.tv_three_delete, "field 'tvThreeDelete'", STextView.class);
    view = Utils.findRequiredView(source, R.id.rl_img_three, "field 'rlImgThree' and method 'onClick'");
    target.rlImgThree = Utils.castView(view, R.id.rl_img_three, "field 'rlImgThree'", RelativeLayout.class);
    rlImgThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMediaRowOne = Utils.findRequiredViewAsType(source, R.id.ll_media_row_one, "field 'llMediaRowOne'", LinearLayout.class);
    // Unlike the first three tiles, the fourth image is cast to a plain ImageView and not to
    // SquareImageView.
    target.ivImgFour = Utils.findRequiredViewAsType(source, R.id.iv_img_four, "field 'ivImgFour'", ImageView.class);
    target.ivPlayFour = Utils.findRequiredViewAsType(source, R.id.iv_play_four, "field 'ivPlayFour'", ImageView.class);
    target.tvAudioIconFour = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconFour, "field 'tvAudioIconFour'", STextView.class);
    target.tvFourDelete = Utils.findRequiredViewAsType(source, R.id.tv_four_delete, "field 'tvFourDelete'", STextView.class);
    target.llMediaRowTwo = Utils.findRequiredViewAsType(source, R.id.ll_media_row_two, "field 'llMediaRowTwo'", LinearLayout.class);
    target.tvPendingTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_pending_time_one, "field 'tvPendingTimeOne'", TextView.class);
    target.tvPendingTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_pending_time_two, "field 'tvPendingTimeTwo'", TextView.class);
    target.tvPendingTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_pending_time_three, "field 'tvPendingTimeThree'", TextView.class);
    target.audioWave = Utils.findRequiredViewAsType(source, R.id.audioWave, "field 'audioWave'", AudioWaveView.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.mTvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'mTvSerialNo'", TextView.class);
    target.mTvServiceOrderNo = Utils.findRequiredViewAsType(source, R.id.tvServiceOrderNo, "field 'mTvServiceOrderNo'", TextView.class);
    target.mTvPromotionCode = Utils.findRequiredViewAsType(source, R.id.tvPromotionCode, "field 'mTvPromotionCode'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'mTvRemark'", TextView.class);
    // The view with id rl_img_four goes into the activity field mRlImgFour. Its private copy here
    // is named rlImgFour, so the names differ.
    view = Utils.findRequiredView(source, R.id.rl_img_four, "field 'mRlImgFour' and method 'onClick'");
    target.mRlImgFour = Utils.castView(view, R.id.rl_img_four, "field 'mRlImgFour'", RelativeLayout.class);
    rlImgFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'mTvServiceAddress'", TextView.class);
    // The submit button gets both a typed field and the same click path as the image tiles.
    view = Utils.findRequiredView(source, R.id.tv_next_submit, "field 'mTvNextSubmit' and method 'onClick'");
    target.mTvNextSubmit = Utils.castView(view, R.id.tv_next_submit, "field 'mTvNextSubmit'", TextView.class);
    tvNextSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This lookup is used only to attach a listener. No field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    tvBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the fields below can still
    // be set to null through it.
    ServiceAppointmentPendingDetailsActivity target = this.target;
    // Calling unbind a second time fails here and does nothing else, because the first call left
    // the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any of the resets below run. If one of them throws, a later
    // unbind call is still refused.
    this.target = null;

    // Setting each bound field to null drops the activity's references to its views. Activity code
    // that reads these fields after unbind will see null.
    target.statusBarView = null;
    target.tvPendingDataVal = null;
    target.tvPendingModelType = null;
    target.tvServiceStatusItemIcon = null;
    target.tvServiceStatus = null;
    target.rlStatusBg = null;
    target.tvItemReason = null;
    target.tvItemReasonDes = null;
    target.tvSuccessfulType = null;
    target.tvPendingTypeVal = null;
    target.tvSuccessfulIssue = null;
    target.tvPendingIssueVal = null;
    target.tvSuccessfulReference = null;
    target.ivImgOne = null;
    target.ivPlayOne = null;
    target.tvAudioIcon = null;
    target.tvOneDelete = null;
    target.rlImgOne = null;
    target.ivImgTwo = null;
    target.ivPlayTwo = null;
    target.tvAudioIconTwo = null;
    target.tvTwoDelete = null;
    target.rlImgTwo = null;
    target.ivImgThree = null;
    target.ivPlayThree = null;
    target.tvAudioIconThree = null;
    target.tvThreeDelete = null;
    target.rlImgThree = null;
    target.llMediaRowOne = null;
    target.ivImgFour = null;
    target.ivPlayFour = null;
    target.tvAudioIconFour = null;
    target.tvFourDelete = null;
    target.llMediaRowTwo = null;
    target.tvPendingTimeOne = null;
    target.tvPendingTimeTwo = null;
    target.tvPendingTimeThree = null;
    target.audioWave = null;
    target.llAudio = null;
    target.mTvSerialNo = null;
    target.mTvServiceOrderNo = null;
    target.mTvPromotionCode = null;
    target.mTvRemark = null;
    target.mRlImgFour = null;
    target.mTvServiceAddress = null;
    target.mTvNextSubmit = null;

    // Each listener is an anonymous class that captures the activity. Removing it stops the views
    // from keeping the activity reachable. The private copies are used here because the target
    // fields were already set to null above.
    rlImgOne.setOnClickListener(null);
    rlImgOne = null;
    rlImgTwo.setOnClickListener(null);
    rlImgTwo = null;
    rlImgThree.setOnClickListener(null);
    rlImgThree = null;
    rlImgFour.setOnClickListener(null);
    rlImgFour = null;
    tvNextSubmit.setOnClickListener(null);
    tvNextSubmit = null;
    // The back icon is reset in the same way even though the activity never had a field for it.
    tvBackIcon.setOnClickListener(null);
    tvBackIcon = null;
  }
}
