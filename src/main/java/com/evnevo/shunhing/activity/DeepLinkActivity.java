/*
 * Handles a VIEW intent whose data URI carries registration verification details and hands them to
 * RegistrationEmailVerActivity. parseDeepLink reads the Email, MobileNo, MemberID and
 * EmailSecurityCodeId query parameters into a VerCodeModel stored in extras. It then logs the URI
 * parts and calls SHApplication.finishActivities. onCreate then starts the verification screen
 * with those extras and finishes itself. If the action is not VIEW or there is no URI, handled
 * stays false and onCreate does nothing further.
 */
package com.evnevo.shunhing.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.model.VerCodeModel;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.Logger;

public class DeepLinkActivity extends Activity {
    /**
     * Becomes true only for a VIEW intent that has a non-null data URI.
     */
    private boolean handled = false;
    /**
     * Created in the constructor so parseDeepLink can fill it before onCreate passes it on.
     */
    private Bundle extras;

    public DeepLinkActivity(){
        extras = new Bundle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo("DeepLinkActivity", "**** onCreate ****");
        // Parsing has to finish first, because both the handled flag and the extras it fills
        // decide what onCreate starts.
        parseDeepLink();

        if (handled) {
            ActivityUtils.startActivityWithExtras(this, extras, RegistrationEmailVerActivity.class);
            finish();
        }
    }

    private void parseDeepLink() {
        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();

                if (uri != null) {
                    AppConstants.isServiceChanged = true;
                    handled = true;
                    // getQueryParameter returns null for any parameter that is absent, and the
                    // model then holds null for that field.
                    String email = uri.getQueryParameter("Email");
                    String mobileNo = uri.getQueryParameter("MobileNo");
                    String memberID = uri.getQueryParameter("MemberID");
                    String emailSecurityCodeId = uri.getQueryParameter("EmailSecurityCodeId");
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    // Uri.getPort gives -1 when the link has no explicit port, so this logs "-1"
                    // in that case.
                    String port = "" + uri.getPort();
                    String path = uri.getPath();
                    String query = uri.getQuery();
                    VerCodeModel verCodeModel = new VerCodeModel();
                    verCodeModel.setEmail(email);
                    verCodeModel.setMobileNo(mobileNo);
                    verCodeModel.setMemberID(memberID);
                    verCodeModel.setEmailSecurityCodeId(emailSecurityCodeId);
                    extras.putSerializable("verCodeModel", verCodeModel);
                    String queryData = "mobileNo:" + mobileNo + "\n" +
                            "memberID:" + memberID + "\n" +
                            "emailSecurityCodeId:" + emailSecurityCodeId + "\n" +
                            "scheme:" + scheme + "\n" +
                            "host:" + host + "\n" +
                            "port:" + port + "\n" +
                            "path:" + path + "\n" +
                            "query:" + query + "\n"+
                            "email" + email;
                    Logger.logDebug("shun_hing_scheme", queryData);
                    // Runs before onCreate starts RegistrationEmailVerActivity.
                    SHApplication.getInstance().finishActivities();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
