/*
 * Binds each view MyProfileActivity uses into its fields by looking up its id under the source
 * view, and sends clicks from six rows and icons to the activity's single onClick method. All
 * lookups happen in the constructor through Utils.findRequiredView and findRequiredViewAsType,
 * which fail with an exception when an id is missing or its view has another type. The six
 * clickable views are also kept in private fields so that unbind can later remove their listeners.
 * unbind may run only once after construction, because it clears target and a second call throws.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;

public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * binding is marked as already cleared.
   */
  private MyProfileActivity target;

  /**
   * This and the five fields below hold the clickable views apart from the activity's own fields.
   * unbind can then still remove their listeners after it has nulled target's fields.
   */
  private View viewChangePwd;

  private View viewMailingAddress;

  private View viewBackIcon;

  private View viewChangeMobileNo;

  private View viewCcemail;

  private View viewCheckedAgreeClause;

  /**
   * Each lookup passes a description that appears in the error if the id is absent. For example, a
   * layout without rl_change_pwd fails at that lookup and names "field 'rlChangePwd' and method
   * 'onClick'".
   */
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvEmailVal = Utils.findRequiredViewAsType(source, R.id.tv_email_val, "field 'tvEmailVal'", TextView.class);
    target.tvAddressVal = Utils.findRequiredViewAsType(source, R.id.tv_address_val, "field 'tvAddressVal'", TextView.class);
    // For each clickable id the view is first fetched as a plain View, then cast for the typed
    // field, then given a listener. The local variable view is reused for all six.
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'rlChangePwd' and method 'onClick'");
    target.rlChangePwd = Utils.castView(view, R.id.rl_change_pwd, "field 'rlChangePwd'", RelativeLayout.class);
    viewChangePwd = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once. Every listener passes the clicked view, so onClick can tell
    // the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no, "field 'tvMobileNo'", TextView.class);
    target.tvUncheckedIcon = Utils.findRequiredViewAsType(source, R.id.tv_unchecked_icon, "field 'tvUncheckedIcon'", STextView.class);
    target.tvCheckedDesTxt = Utils.findRequiredViewAsType(source, R.id.tv_checked_des_txt, "field 'tvCheckedDesTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mailing_address, "field 'rlMailingAddress' and method 'onClick'");
    target.rlMailingAddress = Utils.castView(view, R.id.rl_mailing_address, "field 'rlMailingAddress'", RelativeLayout.class);
    viewMailingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "field 'tvBackIcon' and method 'onClick'");
    target.tvBackIcon = Utils.castView(view, R.id.tv_back_icon, "field 'tvBackIcon'", STextView.class);
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressIcon = Utils.findRequiredViewAsType(source, R.id.tv_address_icon, "field 'tvAddressIcon'", STextView.class);
    target.tvChangePhoneIcon = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_icon, "field 'tvChangePhoneIcon'", STextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_mobile_no, "field 'rlChangeMobileNo' and method 'onClick'");
    target.rlChangeMobileNo = Utils.castView(view, R.id.rl_change_mobile_no, "field 'rlChangeMobileNo'", RelativeLayout.class);
    viewChangeMobileNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCcemail = Utils.findRequiredViewAsType(source, R.id.tv_ccemail, "field 'tvCcemail'", TextView.class);
    target.tvCcemailVal = Utils.findRequiredViewAsType(source, R.id.tv_ccemail_val, "field 'tvCcemailVal'", TextView.class);
    target.tvChangeCcemailIcon = Utils.findRequiredViewAsType(source, R.id.tv_change_ccemail_icon, "field 'tvChangeCcemailIcon'", STextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ccemail, "field 'rlCcemail' and method 'onClick'");
    target.rlCcemail = Utils.castView(view, R.id.rl_ccemail, "field 'rlCcemail'", RelativeLayout.class);
    viewCcemail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChangePwd = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
    target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_right_icon, "field 'tvRightIcon'", STextView.class);
    view = Utils.findRequiredView(source, R.id.rl_checked_agree_clause, "field 'rlCheckedAgreeClause' and method 'onClick'");
    target.rlCheckedAgreeClause = Utils.castView(view, R.id.rl_checked_agree_clause, "field 'rlCheckedAgreeClause'", RelativeLayout.class);
    viewCheckedAgreeClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    MyProfileActivity target = this.target;
    // A null target means unbind has already run. The second call throws here instead of failing
    // later on the listener fields that were set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, so none of them is reached through the
    // activity after unbinding.
    target.statusBarView = null;
    target.tvEmailVal = null;
    target.tvAddressVal = null;
    target.rlChangePwd = null;
    target.tvMobileNo = null;
    target.tvUncheckedIcon = null;
    target.tvCheckedDesTxt = null;
    target.rlMailingAddress = null;
    target.tvUserName = null;
    target.tvBackIcon = null;
    target.tvEdit = null;
    target.rlTopBar = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvAddressIcon = null;
    target.tvChangePhoneIcon = null;
    target.rlChangeMobileNo = null;
    target.tvCcemail = null;
    target.tvCcemailVal = null;
    target.tvChangeCcemailIcon = null;
    target.rlCcemail = null;
    target.tvChangePwd = null;
    target.tvRightIcon = null;
    target.rlCheckedAgreeClause = null;

    // Detaches each listener before dropping the view. The anonymous listeners capture the
    // activity, so the views stop referring to it.
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewMailingAddress.setOnClickListener(null);
    viewMailingAddress = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewChangeMobileNo.setOnClickListener(null);
    viewChangeMobileNo = null;
    viewCcemail.setOnClickListener(null);
    viewCcemail = null;
    viewCheckedAgreeClause.setOnClickListener(null);
    viewCheckedAgreeClause = null;
  }
}
