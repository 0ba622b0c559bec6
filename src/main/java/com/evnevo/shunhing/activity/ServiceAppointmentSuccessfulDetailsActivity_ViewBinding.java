/*
 * Binds the views of the successful-appointment details layout into a
 * ServiceAppointmentSuccessfulDetailsActivity and sends clicks on six of them to its onClick
 * method. The constructor looks up each view by resource ID under the given source view and casts
 * it to the field's type. It then writes the view straight into the activity, so those activity
 * fields cannot be private. The four image containers and the submit view are also kept here, and
 * the back icon is kept only here. unbind() undoes all of this exactly once: it nulls every
 * activity field, detaches the six listeners and throws on a second call.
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

public class ServiceAppointmentSuccessfulDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind() sets this to null, and that null is how a repeated
   * unbind() is detected.
   */
  private ServiceAppointmentSuccessfulDetailsActivity target;

  /**
   * Holds the same view as target.rlImgOne, because unbind() nulls the activity field before it
   * removes the listeners and needs its own reference to reach this view.
   */
  private View imageOneContainer;

  private View imageTwoContainer;

  private View imageThreeContainer;

  private View imageFourContainer;

  private View nextSubmitView;

  /**
   * The back icon has no activity field, so this is the only reference unbind() can use to detach
   * its listener.
   */
  private View backIconView;

  /**
   * Each required lookup throws when its ID is not found under source, and the quoted description
   * goes into the message. A layout missing any of these views therefore fails at bind time
   * instead of later with a NullPointerException in the activity.
   */
  public ServiceAppointmentSuccessfulDetailsActivity_ViewBinding(
      final ServiceAppointmentSuccessfulDetailsActivity target, View source
  ) {
    this.target = target;

    // statusBarView is bound as a plain View with no cast, so any widget with this ID is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");

    target.tvSuccessfulDataVal = Utils.findRequiredViewAsType(source, R.id.tv_successful_data_val, "field 'tvSuccessfulDataVal'", TextView.class);

    target.tvSuccessfulModelType = Utils.findRequiredViewAsType(source, R.id.tv_successful_model_type, "field 'tvSuccessfulModelType'", TextView.class);

    target.tvServiceStatusItemIcon = Utils.findRequiredViewAsType(source, R.id.tv_service_status_item_icon, "field 'tvServiceStatusItemIcon'", STextView.class);

    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);

    target.rlStatusBg = Utils.findRequiredViewAsType(source, R.id.rl_status_bg, "field 'rlStatusBg'", RelativeLayout.class);

    target.tvItemReason = Utils.findRequiredViewAsType(source, R.id.tv_item_reason, "field 'tvItemReason'", TextView.class);

    target.tvItemReasonDes = Utils.findRequiredViewAsType(source, R.id.tv_item_reason_des, "field 'tvItemReasonDes'", TextView.class);

    target.tvSuccessfulType = Utils.findRequiredViewAsType(source, R.id.tv_successful_type, "field 'tvSuccessfulType'", TextView.class);

    target.tvSuccessfulTypeVal = Utils.findRequiredViewAsType(source, R.id.tv_successful_type_val, "field 'tvSuccessfulTypeVal'", TextView.class);

    target.tvSuccessfulIssue = Utils.findRequiredViewAsType(source, R.id.tv_successful_issue, "field 'tvSuccessfulIssue'", TextView.class);

    target.tvSuccessfulIssueVal = Utils.findRequiredViewAsType(source, R.id.tv_successful_issue_val, "field 'tvSuccessfulIssueVal'", TextView.class);

    target.tvSuccessfulReference = Utils.findRequiredViewAsType(source, R.id.tv_successful_reference, "field 'tvSuccessfulReference'", TextView.class);

    target.tvitemAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_item_appointment_date, "field 'tvitemAppointmentDate'", TextView.class);

    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);

    target.tvSuccessfulCompletionDate = Utils.findRequiredViewAsType(source, R.id.tv_successful_completion_date, "field 'tvSuccessfulCompletionDate'", TextView.class);

    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);

    target.mTvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'mTvSerialNo'", TextView.class);

    target.mTvServiceOrderNo = Utils.findRequiredViewAsType(source, R.id.tvServiceOrderNo, "field 'mTvServiceOrderNo'", TextView.class);

    target.mTvPromotionCode = Utils.findRequiredViewAsType(source, R.id.tvPromotionCode, "field 'mTvPromotionCode'", TextView.class);

    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'mTvRemark'", TextView.class);

    // findRequiredViewAsType also throws when the view exists but is not of the requested class,
    // here SquareImageView.
    target.ivImgOne = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'ivImgOne'", SquareImageView.class);

    target.ivPlayOne = Utils.findRequiredViewAsType(source, R.id.iv_play_one, "field 'ivPlayOne'", ImageView.class);

    target.tvAudioIcon = Utils.findRequiredViewAsType(source, R.id.tv_audio_icon, "field 'tvAudioIcon'", STextView.class);

    target.tvOneDelete = Utils.findRequiredViewAsType(source, R.id.tv_one_delete, "field 'tvOneDelete'", STextView.class);

    // The clickable views are fetched untyped first, so the same object can be cast into the
    // activity field and also receive the listener. Their descriptions name both the field and the
    // onClick method.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_img_one, "field 'rlImgOne' and method 'onClick'");
    target.rlImgOne = Utils.castView(view, R.id.rl_img_one, "field 'rlImgOne'", RelativeLayout.class);

    imageOneContainer = view;

    // Butter Knife's DebouncingOnClickListener keeps one enabled flag shared by all its instances
    // and re-enables it through a post to the main thread. A second tap on any of these six views
    // before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through unchanged, so the single onClick handler serves all
        // six views and must tell them apart from its argument.
        target.onClick(clickedView);
      }
    });

    target.ivImgTwo = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'ivImgTwo'", SquareImageView.class);

    target.ivPlayTwo = Utils.findRequiredViewAsType(source, R.id.iv_play_two, "field 'ivPlayTwo'", ImageView.class);

    target.tvAudioIconTwo = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconTwo, "field 'tvAudioIconTwo'", STextView.class);

    target.tvTwoDelete = Utils.findRequiredViewAsType(source, R.id.tv_two_delete, "field 'tvTwoDelete'", STextView.class);

    view = Utils.findRequiredView(source, R.id.rl_img_two, "field 'rlImgTwo' and method 'onClick'");
    target.rlImgTwo = Utils.castView(view, R.id.rl_img_two, "field 'rlImgTwo'", RelativeLayout.class);

    imageTwoContainer = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    target.ivImgThree = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'ivImgThree'", SquareImageView.class);

    target.ivPlayThree = Utils.findRequiredViewAsType(source, R.id.iv_play_three, "field 'ivPlayThree'", ImageView.class);

    target.tvAudioIconThree = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconThree, "field 'tvAudioIconThree'", STextView.class);

    target.tvThreeDelete = Utils.findRequiredViewAsType(source, R.id.tv_three_delete, "field 'tvThreeDelete'", STextView.class);

    view = Utils.findRequiredView(source, R.id.rl_img_three, "field 'rlImgThree' and method 'onClick'");
    target.rlImgThree = Utils.castView(view, R.id.rl_img_three, "field 'rlImgThree'", RelativeLayout.class);

    imageThreeContainer = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    target.llMediaRowOne = Utils.findRequiredViewAsType(source, R.id.ll_media_row_one, "field 'llMediaRowOne'", LinearLayout.class);

    // Unlike the first three image slots, which are requested as SquareImageView, the fourth is
    // requested as a plain ImageView.
    target.ivImgFour = Utils.findRequiredViewAsType(source, R.id.iv_img_four, "field 'ivImgFour'", ImageView.class);

    target.ivPlayFour = Utils.findRequiredViewAsType(source, R.id.iv_play_four, "field 'ivPlayFour'", ImageView.class);

    target.tvAudioIconFour = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconFour, "field 'tvAudioIconFour'", STextView.class);

    target.tvFourDelete = Utils.findRequiredViewAsType(source, R.id.tv_four_delete, "field 'tvFourDelete'", STextView.class);

    target.llMediaRowTwo = Utils.findRequiredViewAsType(source, R.id.ll_media_row_two, "field 'llMediaRowTwo'", LinearLayout.class);

    target.audioWave = Utils.findRequiredViewAsType(source, R.id.audioWave, "field 'audioWave'", AudioWaveView.class);

    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);

    // The fourth container's field is named mRlImgFour rather than rlImgFour, and the error
    // description follows that field name.
    view = Utils.findRequiredView(source, R.id.rl_img_four, "field 'mRlImgFour' and method 'onClick'");
    target.mRlImgFour = Utils.castView(view, R.id.rl_img_four, "field 'mRlImgFour'", RelativeLayout.class);

    imageFourContainer = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'mTvServiceAddress'", TextView.class);

    // The submit view is both stored in the activity and given a listener, so unbind() needs
    // nextSubmitView to detach it after target.mTvNextSubmit is cleared.
    view = Utils.findRequiredView(source, R.id.tv_next_submit, "field 'mTvNextSubmit' and method 'onClick'");
    target.mTvNextSubmit = Utils.castView(view, R.id.tv_next_submit, "field 'mTvNextSubmit'", TextView.class);

    nextSubmitView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // This lookup binds only a listener, which is why its description names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");

    backIconView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared at once while the old activity is still
    // reachable for the nulling below.
    ServiceAppointmentSuccessfulDetailsActivity target = this.target;

    // Reached on a second unbind(), because the first one left this.target null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    // After this point, activity code that touches a bound field sees null, so the activity must
    // not use these views after unbind().
    target.statusBarView = null;

    target.tvSuccessfulDataVal = null;

    target.tvSuccessfulModelType = null;

    target.tvServiceStatusItemIcon = null;

    target.tvServiceStatus = null;

    target.rlStatusBg = null;

    target.tvItemReason = null;

    target.tvItemReasonDes = null;

    target.tvSuccessfulType = null;

    target.tvSuccessfulTypeVal = null;

    target.tvSuccessfulIssue = null;

    target.tvSuccessfulIssueVal = null;

    target.tvSuccessfulReference = null;

    target.tvitemAppointmentDate = null;

    target.llReason = null;

    target.tvSuccessfulCompletionDate = null;

    target.llBottom = null;

    target.mTvSerialNo = null;

    target.mTvServiceOrderNo = null;

    target.mTvPromotionCode = null;

    target.mTvRemark = null;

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

    target.audioWave = null;

    target.llAudio = null;

    target.mRlImgFour = null;

    target.mTvServiceAddress = null;

    target.mTvNextSubmit = null;

    // Each anonymous listener captures the final target parameter. Removing the listeners stops
    // the views from keeping the activity reachable through them.
    imageOneContainer.setOnClickListener(null);

    imageOneContainer = null;

    imageTwoContainer.setOnClickListener(null);

    imageTwoContainer = null;

    imageThreeContainer.setOnClickListener(null);

    imageThreeContainer = null;

    imageFourContainer.setOnClickListener(null);

    imageFourContainer = null;

    nextSubmitView.setOnClickListener(null);

    nextSubmitView = null;

    // The back icon is detached last. Its private reference is its only handle here, since no
    // activity field points to it.
    backIconView.setOnClickListener(null);

    backIconView = null;
  }
}
