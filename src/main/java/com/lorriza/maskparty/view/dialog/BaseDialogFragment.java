package com.lorriza.maskparty.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's dialogs. Made by newInstance(DialogClass, bundle); the bundle is the
 * arguments, read as {@link #bundle} (from onCreate on). Its "dialog_back" says whether the back
 * key closes the dialog and "dialog_cancelable_touch_out_side" whether a touch outside does.
 * The view comes from getLayoutResId(); then initView(view), setSubView(), initEvent() run.
 * A cancel (back key, outside touch) calls onCancel().
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public static final String DIALOG_BACK = "dialog_back";
    public static final String DIALOG_CANCELABLE_TOUCH_OUT_SIDE = "dialog_cancelable_touch_out_side";

    protected Activity activity;
    protected Bundle bundle;

    /** A new dialog of the given class with the bundle as its arguments. */
    public static <T extends BaseDialogFragment> T newInstance(Class<T> cls, Bundle bundle) {
        T fragment;
        try {
            fragment = cls.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(View view);

    protected abstract void setSubView();

    protected abstract void initEvent();

    /** Called when the dialog is cancelled by the back key or a touch outside. */
    protected abstract void onCancel();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments() == null ? new Bundle() : getArguments();
        setStyle(STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final boolean backCancels = bundle.getBoolean(DIALOG_BACK, true);
        dialog.setCanceledOnTouchOutside(bundle.getBoolean(DIALOG_CANCELABLE_TOUCH_OUT_SIDE, true));
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Swallows the back key when it must not close the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && !backCancels;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        initView(view);
        setSubView();
        initEvent();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialogs draw their own background; the window adds none.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Whether this dialog applies initImmersionBar() to its window. */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        onCancel();
    }
}
