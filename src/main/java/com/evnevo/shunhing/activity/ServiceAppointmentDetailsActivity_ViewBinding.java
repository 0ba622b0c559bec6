/*
 * Wires a ServiceAppointmentDetailsActivity to its inflated layout with ButterKnife: the
 * constructor finds each required view by id under the given root and stores it in the activity's
 * fields. It also attaches debounced click listeners that forward taps either to the activity's
 * shared onClick(View) or to one of its no-argument picker handlers. Every view that receives a
 * listener is also kept in a private field here, so that unbind() can later clear both the
 * activity's view fields and those listeners. Construction must happen after the layout exists,
 * and unbind() may run only once per binding.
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
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.evnevo.shunhing.ui.widgets.StepView;
import com.shuyu.waveview.AudioWaveView;

/**
 * Serves as the Unbinder handed back for one activity instance; its state is just that activity
 * plus the clickable views whose listeners it owns.
 */
public class ServiceAppointmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, and a second unbind()
   * call fails on that null.
   */
  private ServiceAppointmentDetailsActivity activity;

  /**
   * Each field named like this holds the same view the constructor gave a listener, so unbind()
   * can detach it even after the activity's matching field is nulled.
   */
  private View rlServiceView;

  private View tvCheckedIcon2View;

  private View tvCheckedDes2View;

  private View ivImgOneView;

  private View tvOneDeleteView;

  private View ivImgTwoView;

  private View tvTwoDeleteView;

  private View ivImgThreeView;

  private View tvThreeDeleteView;

  private View ivImgFourView;

  private View tvFourDeleteView;

  private View tvSelectServiceView;

  private View tvBookingDateView;

  private View tvServiceDateTimeView;

  private View tvBookingDate2View;

  private View tvServiceDateTime2View;

  private View tvBookingDate3View;

  private View tvServiceDateTime3View;

  private View tvAddPicOneView;

  private View tvAddPicTwoView;

  private View tvAddPicThreeView;

  private View tvAddPicFourView;

  private View tvNextSubmitView;

  private View tvBackIconView;

  private View tvSaveView;

  private View rlCheckedView;

  /**
   * Precondition: source must contain every id looked up below, each of a compatible type;
   * otherwise ButterKnife's Utils throws, naming the field or method from the description string.
   */
  public ServiceAppointmentDetailsActivity_ViewBinding(ServiceAppointmentDetailsActivity activity,
      View source) {
    this.activity = activity;
    // A single scratch variable is reused for every clickable view: it is looked up once, cast for
    // the activity field, saved for unbind and then given its listener.
    View view;
    // Fetched without a type, so the activity receives it as a plain View and no cast can fail
    // here.
    activity.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    activity.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    activity.tvFields = Utils.findRequiredViewAsType(source, R.id.tv_fields, "field 'tvFields'", TextView.class);
    activity.tvServiceInformation = Utils.findRequiredViewAsType(source, R.id.tv_service_information, "field 'tvServiceInformation'", TextView.class);
    activity.tvWarrantyInformationIcon = Utils.findRequiredViewAsType(source, R.id.tv_warranty_information_icon, "field 'tvWarrantyInformationIcon'", STextView.class);
    // Clickable views use a two-step lookup: the untyped find has a description naming both field
    // and method, and castView then reports a type mismatch against the field alone.
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onClick'");
    activity.rlService = Utils.castView(view, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    rlServiceView = view;
    // The anonymous listener captures the constructor parameter activity, not this.activity, so
    // nulling the field in unbind() does not stop it; only detaching the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the shared handler can tell this row apart from the
        // many other views routed to onClick.
        activity.onClick(v);
      }
    });
    activity.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    activity.tvServicePromotionCode = Utils.findRequiredViewAsType(source, R.id.tv_service_promotion_code, "field 'tvServicePromotionCode'", TextView.class);
    activity.tvServiceAddReference = Utils.findRequiredViewAsType(source, R.id.tv_service_add_reference, "field 'tvServiceAddReference'", TextView.class);
    activity.tvServiceAddReferenceDes = Utils.findRequiredViewAsType(source, R.id.tv_service_add_reference_des, "field 'tvServiceAddReferenceDes'", TextView.class);
    activity.expandLayoutService = Utils.findRequiredViewAsType(source, R.id.expandLayout_service, "field 'expandLayoutService'", ExpandLayout.class);
    activity.tvCheckedIcon = Utils.findRequiredViewAsType(source, R.id.tv_checked_icon, "field 'tvCheckedIcon'", STextView.class);
    activity.tvCheckedDes = Utils.findRequiredViewAsType(source, R.id.tv_checked_des, "field 'tvCheckedDes'", TextView.class);
    // Both the second checked icon and its description are clickable and both call onClick, so a
    // tap on either one reaches the same handler.
    view = Utils.findRequiredView(source, R.id.tv_checked_icon2, "field 'tvCheckedIcon2' and method 'onClick'");
    activity.tvCheckedIcon2 = Utils.castView(view, R.id.tv_checked_icon2, "field 'tvCheckedIcon2'", STextView.class);
    tvCheckedIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checked_des2, "field 'tvCheckedDes2' and method 'onClick'");
    activity.tvCheckedDes2 = Utils.castView(view, R.id.tv_checked_des2, "field 'tvCheckedDes2'", TextView.class);
    tvCheckedDes2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Image slots one to four each bind the same set: a clickable image, a non-clickable play icon
    // and a clickable delete label, all ending in onClick.
    view = Utils.findRequiredView(source, R.id.iv_img_one, "field 'ivImgOne' and method 'onClick'");
    activity.ivImgOne = Utils.castView(view, R.id.iv_img_one, "field 'ivImgOne'", SquareImageView.class);
    ivImgOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The play icon only gets a field; with no listener here, taps on it are not routed to the
    // activity by this binding.
    activity.ivPlayOne = Utils.findRequiredViewAsType(source, R.id.iv_play_one, "field 'ivPlayOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_one_delete, "field 'tvOneDelete' and method 'onClick'");
    activity.tvOneDelete = Utils.castView(view, R.id.tv_one_delete, "field 'tvOneDelete'", STextView.class);
    tvOneDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_two, "field 'ivImgTwo' and method 'onClick'");
    activity.ivImgTwo = Utils.castView(view, R.id.iv_img_two, "field 'ivImgTwo'", SquareImageView.class);
    ivImgTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.ivPlayTwo = Utils.findRequiredViewAsType(source, R.id.iv_play_two, "field 'ivPlayTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_two_delete, "field 'tvTwoDelete' and method 'onClick'");
    activity.tvTwoDelete = Utils.castView(view, R.id.tv_two_delete, "field 'tvTwoDelete'", STextView.class);
    tvTwoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_three, "field 'ivImgThree' and method 'onClick'");
    activity.ivImgThree = Utils.castView(view, R.id.iv_img_three, "field 'ivImgThree'", SquareImageView.class);
    ivImgThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.ivPlayThree = Utils.findRequiredViewAsType(source, R.id.iv_play_three, "field 'ivPlayThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_three_delete, "field 'tvThreeDelete' and method 'onClick'");
    activity.tvThreeDelete = Utils.castView(view, R.id.tv_three_delete, "field 'tvThreeDelete'", STextView.class);
    tvThreeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_four, "field 'ivImgFour' and method 'onClick'");
    // The fourth slot is cast to ImageView while slots one to three use SquareImageView, so the
    // activity's ivImgFour field must be assignable from ImageView.
    activity.ivImgFour = Utils.castView(view, R.id.iv_img_four, "field 'ivImgFour'", ImageView.class);
    ivImgFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.ivPlayFour = Utils.findRequiredViewAsType(source, R.id.iv_play_four, "field 'ivPlayFour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_four_delete, "field 'tvFourDelete' and method 'onClick'");
    activity.tvFourDelete = Utils.castView(view, R.id.tv_four_delete, "field 'tvFourDelete'", STextView.class);
    tvFourDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // From here to the audio icons the lookups are typed and have no listeners, so unbind() only
    // nulls these fields and keeps no extra reference to them.
    activity.tvServiceSymptomsIssue = Utils.findRequiredViewAsType(source, R.id.tv_service_symptoms_issue, "field 'tvServiceSymptomsIssue'", TextView.class);
    activity.etServiceRemark = Utils.findRequiredViewAsType(source, R.id.et_service_remark, "field 'etServiceRemark'", SEditText.class);
    activity.etServiceSymptomsIssue = Utils.findRequiredViewAsType(source, R.id.et_service_symptoms_issue, "field 'etServiceSymptomsIssue'", SEditText.class);
    activity.etServicePromotionCode = Utils.findRequiredViewAsType(source, R.id.et_service_promotion_code, "field 'etServicePromotionCode'", SEditText.class);
    activity.mRlImgOne = Utils.findRequiredViewAsType(source, R.id.rl_img_one, "field 'mRlImgOne'", RelativeLayout.class);
    activity.tvAudioIcon = Utils.findRequiredViewAsType(source, R.id.tv_audio_icon, "field 'tvAudioIcon'", STextView.class);
    activity.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // AudioWaveView comes from the waveview library; findRequiredViewAsType throws if the view
    // under this id is of another type.
    activity.audioWave = Utils.findRequiredViewAsType(source, R.id.audioWave, "field 'audioWave'", AudioWaveView.class);
    activity.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    activity.tvAudioIconTwo = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconTwo, "field 'tvAudioIconTwo'", STextView.class);
    activity.tvAudioIconThree = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconThree, "field 'tvAudioIconThree'", STextView.class);
    activity.tvAudioIconFour = Utils.findRequiredViewAsType(source, R.id.tv_audio_iconFour, "field 'tvAudioIconFour'", STextView.class);
    // Unlike most clickable views, the picker rows call dedicated no-argument handlers, so those
    // handlers never receive the clicked View.
    view = Utils.findRequiredView(source, R.id.tvSelectService, "field 'mTvSelectService' and method 'onMTvSelectServiceClicked'");
    activity.mTvSelectService = Utils.castView(view, R.id.tvSelectService, "field 'mTvSelectService'", TextView.class);
    tvSelectServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMTvSelectServiceClicked();
      }
    });
    // Three booking date and service time pairs follow, each with its own handler; pair one uses
    // the ids without a suffix, and pairs two and three use the suffixes 2 and 3.
    view = Utils.findRequiredView(source, R.id.tvBookingDate, "field 'mTvBookingDate' and method 'onMTvBookingDateClicked'");
    activity.mTvBookingDate = Utils.castView(view, R.id.tvBookingDate, "field 'mTvBookingDate'", TextView.class);
    tvBookingDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMTvBookingDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceDateTime, "field 'mTvServiceDateTime' and method 'onMTvServiceDateTimeClicked'");
    activity.mTvServiceDateTime = Utils.castView(view, R.id.tvServiceDateTime, "field 'mTvServiceDateTime'", TextView.class);
    tvServiceDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMTvServiceDateTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookingDate2, "field 'mTvBookingDate2' and method 'onMTvBookingDate2Clicked'");
    activity.mTvBookingDate2 = Utils.castView(view, R.id.tvBookingDate2, "field 'mTvBookingDate2'", TextView.class);
    tvBookingDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMTvBookingDate2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceDateTime2, "field 'mTvServiceDateTime2' and method 'onMTvServiceDateTime2Clicked'");
    activity.mTvServiceDateTime2 = Utils.castView(view, R.id.tvServiceDateTime2, "field 'mTvServiceDateTime2'", TextView.class);
    tvServiceDateTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMTvServiceDateTime2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookingDate3, "field 'mTvBookingDate3' and method 'onMTvBookingDate3Clicked'");
    activity.mTvBookingDate3 = Utils.castView(view, R.id.tvBookingDate3, "field 'mTvBookingDate3'", TextView.class);
    tvBookingDate3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMTvBookingDate3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceDateTime3, "field 'mTvServiceDateTime3' and method 'onMTvServiceDateTime3Clicked'");
    activity.mTvServiceDateTime3 = Utils.castView(view, R.id.tvServiceDateTime3, "field 'mTvServiceDateTime3'", TextView.class);
    tvServiceDateTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMTvServiceDateTime3Clicked();
      }
    });
    // The four add-picture buttons all route to the shared onClick, like the image and delete
    // views of the slots they belong to.
    view = Utils.findRequiredView(source, R.id.tvAddPicOne, "field 'mTvAddPicOne' and method 'onClick'");
    activity.mTvAddPicOne = Utils.castView(view, R.id.tvAddPicOne, "field 'mTvAddPicOne'", STextView.class);
    tvAddPicOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddPicTwo, "field 'mTvAddPicTwo' and method 'onClick'");
    activity.mTvAddPicTwo = Utils.castView(view, R.id.tvAddPicTwo, "field 'mTvAddPicTwo'", STextView.class);
    tvAddPicTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddPicThree, "field 'mTvAddPicThree' and method 'onClick'");
    activity.mTvAddPicThree = Utils.castView(view, R.id.tvAddPicThree, "field 'mTvAddPicThree'", STextView.class);
    tvAddPicThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddPicFour, "field 'mTvAddPicFour' and method 'onClick'");
    activity.mTvAddPicFour = Utils.castView(view, R.id.tvAddPicFour, "field 'mTvAddPicFour'", STextView.class);
    tvAddPicFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The containers for slots two to four are bound here, well after their image and delete
    // views, but since each lookup is independent the order does not matter.
    activity.mRlImgTwo = Utils.findRequiredViewAsType(source, R.id.rl_img_two, "field 'mRlImgTwo'", RelativeLayout.class);
    activity.mRlImgThree = Utils.findRequiredViewAsType(source, R.id.rl_img_three, "field 'mRlImgThree'", RelativeLayout.class);
    activity.mRlImgFour = Utils.findRequiredViewAsType(source, R.id.rl_img_four, "field 'mRlImgFour'", RelativeLayout.class);
    // The next/submit button is another onClick source, so the shared handler sees it together
    // with the slot, row and header taps.
    view = Utils.findRequiredView(source, R.id.tv_next_submit, "field 'mTvNextSubmit' and method 'onClick'");
    activity.mTvNextSubmit = Utils.castView(view, R.id.tv_next_submit, "field 'mTvNextSubmit'", TextView.class);
    tvNextSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Both lookups are display-only fields with no listener.
    activity.mTvSelectDate1 = Utils.findRequiredViewAsType(source, R.id.tvSelectDate1, "field 'mTvSelectDate1'", TextView.class);
    activity.mTvCheckedDes4 = Utils.findRequiredViewAsType(source, R.id.tv_checked_des4, "field 'mTvCheckedDes4'", TextView.class);
    // The description names only a method: the back icon gets no activity field, so the private
    // reference below is the only one the binding keeps.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    tvBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Save has no activity field either; its listener stays reachable for unbind() only through
    // tvSaveView.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The last listener-only view; if any earlier required lookup threw, the constructor never
    // reached this point and no Unbinder was returned.
    view = Utils.findRequiredView(source, R.id.rl_checked, "method 'onClick'");
    rlCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  /**
   * Clears in a fixed order: mark the binding used, null the activity's view fields, then detach
   * each stored listener and drop the reference to its view.
   */
  @Override
  public void unbind() {
    ServiceAppointmentDetailsActivity activity = this.activity;
    // A null here means unbind() already ran; the exception keeps listeners from being cleared
    // twice through a stale binding.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so even if a later step throws, a repeated call still fails
    // at the check above.
    this.activity = null;

    // Nulling these lets the activity release its view tree; any activity code running after
    // unbind() will see null for each of these fields.
    activity.statusBarView = null;
    activity.stepView = null;
    activity.tvFields = null;
    activity.tvServiceInformation = null;
    activity.tvWarrantyInformationIcon = null;
    activity.rlService = null;
    activity.tvServiceType = null;
    activity.tvServicePromotionCode = null;
    activity.tvServiceAddReference = null;
    activity.tvServiceAddReferenceDes = null;
    activity.expandLayoutService = null;
    activity.tvCheckedIcon = null;
    activity.tvCheckedDes = null;
    activity.tvCheckedIcon2 = null;
    activity.tvCheckedDes2 = null;
    activity.ivImgOne = null;
    activity.ivPlayOne = null;
    activity.tvOneDelete = null;
    activity.ivImgTwo = null;
    activity.ivPlayTwo = null;
    activity.tvTwoDelete = null;
    activity.ivImgThree = null;
    activity.ivPlayThree = null;
    activity.tvThreeDelete = null;
    activity.ivImgFour = null;
    activity.ivPlayFour = null;
    activity.tvFourDelete = null;
    activity.tvServiceSymptomsIssue = null;
    activity.etServiceRemark = null;
    activity.etServiceSymptomsIssue = null;
    activity.etServicePromotionCode = null;
    activity.mRlImgOne = null;
    activity.tvAudioIcon = null;
    activity.rootView = null;
    activity.audioWave = null;
    activity.llAudio = null;
    activity.tvAudioIconTwo = null;
    activity.tvAudioIconThree = null;
    activity.tvAudioIconFour = null;
    activity.mTvSelectService = null;
    activity.mTvBookingDate = null;
    activity.mTvServiceDateTime = null;
    activity.mTvBookingDate2 = null;
    activity.mTvServiceDateTime2 = null;
    activity.mTvBookingDate3 = null;
    activity.mTvServiceDateTime3 = null;
    activity.mTvAddPicOne = null;
    activity.mTvAddPicTwo = null;
    activity.mTvAddPicThree = null;
    activity.mTvAddPicFour = null;
    activity.mRlImgTwo = null;
    activity.mRlImgThree = null;
    activity.mRlImgFour = null;
    activity.mTvNextSubmit = null;
    activity.mTvSelectDate1 = null;
    activity.mTvCheckedDes4 = null;

    // Detaching matters because each listener holds the activity through the captured constructor
    // parameter; without this, a later tap would still call into it.
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    tvCheckedIcon2View.setOnClickListener(null);
    tvCheckedIcon2View = null;
    tvCheckedDes2View.setOnClickListener(null);
    tvCheckedDes2View = null;
    ivImgOneView.setOnClickListener(null);
    ivImgOneView = null;
    tvOneDeleteView.setOnClickListener(null);
    tvOneDeleteView = null;
    ivImgTwoView.setOnClickListener(null);
    ivImgTwoView = null;
    tvTwoDeleteView.setOnClickListener(null);
    tvTwoDeleteView = null;
    ivImgThreeView.setOnClickListener(null);
    ivImgThreeView = null;
    tvThreeDeleteView.setOnClickListener(null);
    tvThreeDeleteView = null;
    ivImgFourView.setOnClickListener(null);
    ivImgFourView = null;
    tvFourDeleteView.setOnClickListener(null);
    tvFourDeleteView = null;
    // The picker rows are detached like the onClick sources, since their listeners capture the
    // activity in the same way.
    tvSelectServiceView.setOnClickListener(null);
    tvSelectServiceView = null;
    tvBookingDateView.setOnClickListener(null);
    tvBookingDateView = null;
    tvServiceDateTimeView.setOnClickListener(null);
    tvServiceDateTimeView = null;
    tvBookingDate2View.setOnClickListener(null);
    tvBookingDate2View = null;
    tvServiceDateTime2View.setOnClickListener(null);
    tvServiceDateTime2View = null;
    tvBookingDate3View.setOnClickListener(null);
    tvBookingDate3View = null;
    tvServiceDateTime3View.setOnClickListener(null);
    tvServiceDateTime3View = null;
    tvAddPicOneView.setOnClickListener(null);
    tvAddPicOneView = null;
    tvAddPicTwoView.setOnClickListener(null);
    tvAddPicTwoView = null;
    tvAddPicThreeView.setOnClickListener(null);
    tvAddPicThreeView = null;
    tvAddPicFourView.setOnClickListener(null);
    tvAddPicFourView = null;
    tvNextSubmitView.setOnClickListener(null);
    tvNextSubmitView = null;
    // The three listener-only views come last; their views are reachable only through these
    // private fields, not through the activity.
    tvBackIconView.setOnClickListener(null);
    tvBackIconView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    // After this final pair, none of the binding's view fields or its activity field still holds a
    // reference.
    rlCheckedView.setOnClickListener(null);
    rlCheckedView = null;
  }
}
