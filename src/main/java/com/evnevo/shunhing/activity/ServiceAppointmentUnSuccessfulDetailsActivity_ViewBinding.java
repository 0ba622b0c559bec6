/*
 * Binds the views of the unsuccessful-appointment details layout into a
 * ServiceAppointmentUnSuccessfulDetailsActivity and forwards clicks on five of them to its
 * onViewClicked method. The constructor resolves each view by resource ID under the source view
 * and casts it to the field's type. It stores the view directly into the activity, which therefore
 * declares those fields with package or wider access. The four image containers are stored both in
 * the activity and in private fields here, and the back icon is stored only here. unbind() clears
 * every activity field, removes the five listeners and may run only once.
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

public class ServiceAppointmentUnSuccessfulDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is what makes a second unbind() throw.
   */
  private ServiceAppointmentUnSuccessfulDetailsActivity target;

  /**
   * Keeps the view also assigned to target.rlImgOne, because unbind() clears that field first and
   * still needs this view to remove its listener.
   */
  private View imageOneContainer;

  private View imageTwoContainer;

  private View imageThreeContainer;

  private View imageFourContainer;

  /**
   * No activity field receives the back icon, so unbind() can reach its listener only through this
   * reference.
   */
  private View backIconView;

  /**
   * Every lookup is required: a missing ID or a view of the wrong class throws immediately, and
   * the quoted description is part of the message.
   */
  public ServiceAppointmentUnSuccessfulDetailsActivity_ViewBinding(
      final ServiceAppointmentUnSuccessfulDetailsActivity target, View source
  ) {
    this.target = target;

    // Bound as an untyped View, so no class check is made for the status bar.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");

    target.tvUnsuccessfulDataVal = Utils.findRequiredViewAsType(source, R.id.tv_unsuccessful_data_val, "field 'tvUnsuccessfulDataVal'", TextView.class);

    target.tvUnsuccessfulModelType = Utils.findRequiredViewAsType(source, R.id.tv_unsuccessful_model_type, "field 'tvUnsuccessfulModelType'", TextView.class);

    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);

    target.rlStatusBg = Utils.findRequiredViewAsType(source, R.id.rl_status_bg, "field 'rlStatusBg'", RelativeLayout.class);

    target.tvItemReason = Utils.findRequiredViewAsType(source, R.id.tv_item_reason, "field 'tvItemReason'", TextView.class);

    target.tvItemReasonDes = Utils.findRequiredViewAsType(source, R.id.tv_item_reason_des, "field 'tvItemReasonDes'", TextView.class);

    target.tvUnsuccessfulTypeVal = Utils.findRequiredViewAsType(source, R.id.tv_unsuccessful_type_val, "field 'tvUnsuccessfulTypeVal'", TextView.class);

    target.tvUnsuccessfulIssueVal = Utils.findRequiredViewAsType(source, R.id.tv_unsuccessful_issue_val, "field 'tvUnsuccessfulIssueVal'", TextView.class);

    // Three separate time text views are bound, and the rest of this layout mirrors the
    // successful-details binding without a completion date or submit view.
    target.tvUnsuccessfulTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_unsuccessful_time_one, "field 'tvUnsuccessfulTimeOne'", TextView.class);

    target.tvUnsuccessfulTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_unsuccessful_time_two, "field 'tvUnsuccessfulTimeTwo'", TextView.class);

    target.tvUnsuccessfulTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_unsuccessful_time_three, "field 'tvUnsuccessfulTimeThree'", TextView.class);

    target.mTvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'mTvSerialNo'", TextView.class);

    target.mTvServiceOrderNo = Utils.findRequiredViewAsType(source, R.id.tvServiceOrderNo, "field 'mTvServiceOrderNo'", TextView.class);

    target.mTvPromotionCode = Utils.findRequiredViewAsType(source, R.id.tvPromotionCode, "field 'mTvPromotionCode'", TextView.class);

    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'mTvRemark'", TextView.class);

    target.ivImgOne = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'ivImgOne'", SquareImageView.class);

    target.ivPlayOne = Utils.findRequiredViewAsType(source, R.id.iv_play_one, "field 'ivPlayOne'", ImageView.class);

    target.tvAudioIcon = Utils.findRequiredViewAsType(source, R.id.tv_audio_icon, "field 'tvAudioIcon'", STextView.class);

    target.tvOneDelete = Utils.findRequiredViewAsType(source, R.id.tv_one_delete, "field 'tvOneDelete'", STextView.class);

    // Clickable containers are looked up as plain Views so that one object serves both the cast
    // into the activity field and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_img_one, "field 'rlImgOne' and method 'onViewClicked'");
    target.rlImgOne = Utils.castView(view, R.id.rl_img_one, "field 'rlImgOne'", RelativeLayout.class);

    imageOneContainer = view;

    // These listeners share Butter Knife's single debounce flag, which is re-enabled by a post to
    // the main thread. After one accepted tap, further taps on any of the five views are ignored
    // until that post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Clicks go to onViewClicked with the clicked view, so one method handles all five views
        // and must distinguish them itself.
        target.onViewClicked(clickedView);
      }
    });

    target.ivImgTwo = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'ivImgTwo'", SquareImageView.class);

    target.ivPlayTwo = Utils.findRequiredViewAsType(source, R.id.iv_play_two, "field 'ivPlayTwo'", ImageView.class);

    target.tvAudioIconTwo = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconTwo, "field 'tvAudioIconTwo'", STextView.class);

    target.tvTwoDelete = Utils.findRequiredViewAsType(source, R.id.tv_two_delete, "field 'tvTwoDelete'", STextView.class);

    view = Utils.findRequiredView(source, R.id.rl_img_two, "field 'rlImgTwo' and method 'onViewClicked'");
    target.rlImgTwo = Utils.castView(view, R.id.rl_img_two, "field 'rlImgTwo'", RelativeLayout.class);

    imageTwoContainer = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.ivImgThree = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'ivImgThree'", SquareImageView.class);

    target.ivPlayThree = Utils.findRequiredViewAsType(source, R.id.iv_play_three, "field 'ivPlayThree'", ImageView.class);

    target.tvAudioIconThree = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconThree, "field 'tvAudioIconThree'", STextView.class);

    target.tvThreeDelete = Utils.findRequiredViewAsType(source, R.id.tv_three_delete, "field 'tvThreeDelete'", STextView.class);

    view = Utils.findRequiredView(source, R.id.rl_img_three, "field 'rlImgThree' and method 'onViewClicked'");
    target.rlImgThree = Utils.castView(view, R.id.rl_img_three, "field 'rlImgThree'", RelativeLayout.class);

    imageThreeContainer = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.llMediaRowOne = Utils.findRequiredViewAsType(source, R.id.ll_media_row_one, "field 'llMediaRowOne'", LinearLayout.class);

    // The fourth image slot is requested as a plain ImageView, while slots one to three require
    // SquareImageView.
    target.ivImgFour = Utils.findRequiredViewAsType(source, R.id.iv_img_four, "field 'ivImgFour'", ImageView.class);

    target.ivPlayFour = Utils.findRequiredViewAsType(source, R.id.iv_play_four, "field 'ivPlayFour'", ImageView.class);

    target.tvAudioIconFour = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconFour, "field 'tvAudioIconFour'", STextView.class);

    target.tvFourDelete = Utils.findRequiredViewAsType(source, R.id.tv_four_delete, "field 'tvFourDelete'", STextView.class);

    target.llMediaRowTwo = Utils.findRequiredViewAsType(source, R.id.ll_media_row_two, "field 'llMediaRowTwo'", LinearLayout.class);

    target.audioWave = Utils.findRequiredViewAsType(source, R.id.audioWave, "field 'audioWave'", AudioWaveView.class);

    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);

    // The field for the fourth container is mRlImgFour, and the description string uses that name.
    view = Utils.findRequiredView(source, R.id.rl_img_four, "field 'mRlImgFour' and method 'onViewClicked'");
    target.mRlImgFour = Utils.castView(view, R.id.rl_img_four, "field 'mRlImgFour'", RelativeLayout.class);

    imageFourContainer = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'mTvServiceAddress'", TextView.class);

    // Only a listener is attached here; no activity field is assigned for the back icon.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onViewClicked'");

    backIconView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared first while the remaining fields are still nulled
    // through the old activity.
    ServiceAppointmentUnSuccessfulDetailsActivity target = this.target;

    // Thrown on a repeat call. Continuing would hit the already-nulled private view references.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    // Any activity code reading these fields after unbind() gets null.
    target.statusBarView = null;

    target.tvUnsuccessfulDataVal = null;

    target.tvUnsuccessfulModelType = null;

    target.tvServiceStatus = null;

    target.rlStatusBg = null;

    target.tvItemReason = null;

    target.tvItemReasonDes = null;

    target.tvUnsuccessfulTypeVal = null;

    target.tvUnsuccessfulIssueVal = null;

    target.tvUnsuccessfulTimeOne = null;

    target.tvUnsuccessfulTimeTwo = null;

    target.tvUnsuccessfulTimeThree = null;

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

    // Each anonymous listener captures the activity. Clearing it breaks the reference from the
    // view to the activity, and the private field is then nulled too.
    imageOneContainer.setOnClickListener(null);

    imageOneContainer = null;

    imageTwoContainer.setOnClickListener(null);

    imageTwoContainer = null;

    imageThreeContainer.setOnClickListener(null);

    imageThreeContainer = null;

    imageFourContainer.setOnClickListener(null);

    imageFourContainer = null;

    // Detaching the back icon's listener is possible only through backIconView, since the activity
    // never held this view.
    backIconView.setOnClickListener(null);

    backIconView = null;
  }
}
