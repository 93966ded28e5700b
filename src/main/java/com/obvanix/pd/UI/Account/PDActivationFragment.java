/*
 * Shows a dialog where the user types or pastes an activation code for an account passed in the
 * fragment arguments. The code is checked locally as exactly nine letters or digits and then sent
 * through PDActivationRequest. On success the dialog hands over to the auto-login fragment and
 * closes itself. The back button or back key instead returns to a login fragment, chosen by
 * whether stored accounts exist. Navigation reuses and changes the argument bundle, setting
 * content_type to 1017 before each switch.
 */
package com.obvanix.pd.UI.Account;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvanix.pd.DB.PDDBManager;
import com.obvanix.pd.DB.PdAccBean;
import com.obvanix.pd.UI.Base.BaseDialogFragment;
import com.obvanix.pd.httpResquest.PDActivationRequest;
import com.obvanix.utils.LogUtils.PDLog;
import com.obvanix.utils.PDUtils.PDPopMsg;
import com.obvanix.utils.PDUtils.ResourcesUtil;
import com.obvanix.utils.network.HttpMoudleBase;
import com.obvanix.utils.network.PDHttpBase;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDActivationFragment extends BaseDialogFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Set only for content types 1001, 1002, 1010 and 1015; for any other type it stays null and
     * is sent as null.
     */
    private String mActivation_accountid;
    private String mActivation_code;
    private Bundle mBundle;
    private Activity mActivity;
    private int fragment_type;
    private Button btn_paste, btn_activation, btn_get_key;
    private ImageView btn_back;
    private int mLogin_type;
    /**
     * Holds the text of the last clipboard item read and keeps it between pastes.
     */
    private String resultString = "";
    private EditText et_act_input;
    private ClipboardManager mClipboard = null;
    /**
     * Blocks repeat taps while a request is in flight; each path out of doActivation sets it back
     * to true.
     */
    private boolean canActivation = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(ResourcesUtil.getLayout("pd_sdk_dialog_activation", mActivity), container, false);
        // initView must run before initEvent, because initEvent attaches listeners to the views
        // that initView finds.
        initView(mView);
        initData();
        initEvent();

        return mView;
    }

    /**
     * The arguments must hold content_type, and accountid for the types that need an account.
     */
    public static PDActivationFragment newInstance(Bundle args) {
        PDActivationFragment fragment = new PDActivationFragment();
        fragment.setArguments(args);
        fragment.setStyle(BaseDialogFragment.STYLE_NORMAL, ResourcesUtil.getStyle("pd_sdk_main_dialog"));

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        int width = getResources().getDimensionPixelSize(ResourcesUtil.getDimen("pd_sdk_dialog_layout_w"));
        int height = getResources().getDimensionPixelSize(ResourcesUtil.getDimen("pd_sdk_dialog_layout_h"));

        // The dialog window is resized from dimension resources on each resume.
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    protected void initView(View view) {
        btn_paste = view.findViewById(ResourcesUtil.getId("pd_sdk_btn_paste"));
        et_act_input = view.findViewById(ResourcesUtil.getId("pd_sdk_act_input"));
        btn_activation = view.findViewById(ResourcesUtil.getId("pd_sdk_btn_activation"));
        btn_get_key = view.findViewById(ResourcesUtil.getId("pd_sdk_btn_get_key"));
        btn_back = view.findViewById(ResourcesUtil.getId("pd_sdk_act_back"));
    }

    @Override
    protected void initEvent() {
        btn_back.setOnClickListener(this);
        btn_activation.setOnClickListener(this);
        btn_get_key.setOnClickListener(this);
        btn_paste.setOnClickListener(this);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean isback = false;
                // Returning true consumes the back key, so the dialog does not take its default
                // dismiss path.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    goBackToLogin();
                    isback = true;
                }
                return isback;
            }
        });
    }

    /**
     * Maps content types 1001 and 1010 to login_type 0 and 1002 and 1015 to login_type 1; any
     * other type keeps the current mLogin_type, 0 by default. For example content_type 1015 leads
     * to login_type 1, and content_type is then rewritten to 1017.
     */
    private void HandleAutoLogin() {
        switch (fragment_type) {
            case 1001:
                mLogin_type = 0;
                break;
            case 1002:
                mLogin_type = 1;
                break;
            case 1010:
                mLogin_type = 0;
                break;
            case 1015:
                mLogin_type = 1;
                break;
        }
        mBundle.putInt("login_type", mLogin_type);
        mBundle.putInt("content_type", 1017);
        ((PDSDKMainActivity) mActivity).changeDialogFragment("PDSDKAutoLoginFragment", mBundle);
    }

    @Override
    protected void initData() {
        // getArguments() must not be null, or the next line throws.
        mBundle = getArguments();
        fragment_type = mBundle.getInt("content_type");
        // 需要 accountId 的几种情况
        switch (fragment_type) {
            case 1001:
                mActivation_accountid = mBundle.getString("accountid");
                break;
            case 1002:
                mActivation_accountid = mBundle.getString("accountid");
                break;
            case 1010:
                mActivation_accountid = mBundle.getString("accountid");
                break;
            case 1015:
                mActivation_accountid = mBundle.getString("accountid");
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns false, so editor actions get their default handling.
        return false;
    }

    @Override
    public void onClick(View v) {
        int mView_id = v.getId();
        // 返回按钮
        if (mView_id == ResourcesUtil.getId("pd_sdk_act_back")) {
            goBackToLogin();
            // 黏贴激活码
        } else if (mView_id == ResourcesUtil.getId("pd_sdk_btn_paste")) {
            pasteToResult();
            // 激活
        } else if (mView_id == ResourcesUtil.getId("pd_sdk_btn_activation")) {
            if (canActivation) {
                canActivation = false;
                doActivation();
            }
        }
    }

    private void doActivation() {
        mActivation_code = et_act_input.getText().toString();
        // TextUtils.isEmpty also catches null, so isActivationCode never gets null. "ABC123xyz"
        // passes; "ABC-123" fails on both length and the dash.
        if (TextUtils.isEmpty(mActivation_code) || !isActivationCode(mActivation_code)) {
            PDPopMsg.showMsg(mActivity, mActivity.getString(ResourcesUtil.getString("pd_sdk_activation_activation_code_error")));
            PDLog.e("激活码格式错误");
            canActivation = true;
            return;
        }
        // Success resets the flag, moves to auto-login and closes this dialog; failure only
        // re-enables the button.
        PDActivationRequest.PDActivationRequest(mActivity, mActivation_accountid, mActivation_code, new PDHttpBase.OnRequestListener<HttpMoudleBase>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, HttpMoudleBase result) {
                canActivation = true;
                HandleAutoLogin();
                // dismissAllowingStateLoss lets the close go through even if the callback arrives
                // after the fragment's state has been saved.
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailed(int statusCode, String content, Object result) {
                canActivation = true;
            }
        });
    }

    private void goBackToLogin() {
        List<PdAccBean> acc = PDDBManager.getInstance().getmPddbMaster().getAccList(5);
        // With no stored accounts the plain login fragment opens; otherwise the spinner variant
        // that lists saved accounts opens.
        if (acc.isEmpty()) {
            mBundle.putInt("content_type", 1017);
            ((PDSDKMainActivity) mActivity).changeDialogFragment("PDSDKLoginFragment", mBundle);
        } else {
            mBundle.putInt("content_type", 1017);
            ((PDSDKMainActivity) mActivity).changeDialogFragment("PDSDKLoginFragmentSpinner", mBundle);
        }
    }

    private void pasteToResult() {
        if (mClipboard == null) {
            // The clipboard service is fetched once and cached in mClipboard.
            mClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (mClipboard == null) {
            return;
        }
        if (!mClipboard.hasPrimaryClip()) {
            Toast.makeText(mActivity, ResourcesUtil.getString("pd_sdk_Dialog_activation_paste_isempty"),
                    Toast.LENGTH_SHORT).show();
        } else {
            ClipData clipData = mClipboard.getPrimaryClip();
            int count = clipData.getItemCount();
            // Each item overwrites resultString, so only the text of the last clip item reaches
            // the input; coerceToText turns non-text items such as URIs into text.
            for (int i = 0; i < count; ++i) {
                ClipData.Item item = clipData.getItemAt(i);
                CharSequence str = item.coerceToText(mActivity);
                PDLog.i(" item :" + i + ":" + str);
                resultString = str.toString();
            }
            et_act_input.setText(resultString);
        }
    }

    public static boolean isActivationCode(String str) {
        // matches() needs the whole string to fit, so the code must be exactly nine ASCII letters
        // or digits.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{9}");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

}
