/*
 * Base for the SDK's dialogs, which each supply their own view setup, data loading and event
 * wiring.
 */
package com.obvanix.pd.UI.Base;

import android.support.v4.app.DialogFragment;
import android.view.View;

public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initEvent();
}
