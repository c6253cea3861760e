/*
 * Butter Knife binding for EditDataActivity. The constructor looks up each view by id under the
 * source view and stores it in the activity's fields. On every clickable view it sets a
 * DebouncingOnClickListener that passes the clicked view to target.onViewClicked(View), so the
 * activity tells the clicks apart by view id. The clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners later. unbind clears the activity fields
 * and the listeners; a second call throws.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.view.CircleImageView;

/**
 * Binds EditDataActivity's profile fields; the avatar, back, picker rows and submit forward clicks to onViewClicked.
 */
public class EditDataActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null is how unbind recognises that the bindings were already cleared.
   */
  private EditDataActivity target;

  /**
   * This field and the other View fields below exist only so unbind can remove the click listener
   * from the same view it was set on.
   */
  private View editDataHeadImgView;

  private View unifiedHeadBackLayoutView;

  private View editDataBornYearTvView;

  private View editDataCityTvView;

  private View editDataJobTvView;

  private View editDataHeightTvView;

  private View editDataWeightTvView;

  private View editDataLabelTvView;

  private View fillInfoTv77View;

  private View fillInfoSubmitTvView;

  @UiThread
  public EditDataActivity_ViewBinding(EditDataActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the binding in that error.
    target.editZhanghaoLayout = Utils.findRequiredViewAsType(source, R.id.my_edit_tv_zhanghao, "field 'editZhanghaoLayout'", TextView.class);
    target.mUnifiedHeadTitleTx = Utils.findRequiredViewAsType(source, R.id.unified_head_title_tx, "field 'mUnifiedHeadTitleTx'", TextView.class);
    // Looked up once and reused, so the same View instance becomes both the activity field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.edit_data_head_img, "field 'mEditDataHeadImg' and method 'onViewClicked'");
    target.mEditDataHeadImg = Utils.castView(view, R.id.edit_data_head_img, "field 'mEditDataHeadImg'", CircleImageView.class);
    editDataHeadImgView = view;
    // Butter Knife's debouncing listener drops a click that comes before the previous debounced
    // click has been re-enabled on the main thread, so a fast double tap opens a picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditDataNameEt = Utils.findRequiredViewAsType(source, R.id.edit_data_name_et, "field 'mEditDataNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_data_born_year_tv, "field 'mEditDataBornYearTv' and method 'onViewClicked'");
    target.mEditDataBornYearTv = Utils.castView(view, R.id.edit_data_born_year_tv, "field 'mEditDataBornYearTv'", TextView.class);
    editDataBornYearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_data_city_tv, "field 'mEditDataCityTv' and method 'onViewClicked'");
    target.mEditDataCityTv = Utils.castView(view, R.id.edit_data_city_tv, "field 'mEditDataCityTv'", TextView.class);
    editDataCityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_data_job_tv, "field 'mEditDataJobTv' and method 'onViewClicked'");
    target.mEditDataJobTv = Utils.castView(view, R.id.edit_data_job_tv, "field 'mEditDataJobTv'", TextView.class);
    editDataJobTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_data_height_tv, "field 'mEditDataHeightTv' and method 'onViewClicked'");
    target.mEditDataHeightTv = Utils.castView(view, R.id.edit_data_height_tv, "field 'mEditDataHeightTv'", TextView.class);
    editDataHeightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_data_weight_tv, "field 'mEditDataWeightTv' and method 'onViewClicked'");
    target.mEditDataWeightTv = Utils.castView(view, R.id.edit_data_weight_tv, "field 'mEditDataWeightTv'", TextView.class);
    editDataWeightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound like the picker rows: the view fills fillInfoTv77 and also forwards its clicks.
    view = Utils.findRequiredView(source, R.id.fill_info_tv77, "field 'fillInfoTv77' and method 'onViewClicked'");
    target.fillInfoTv77 = Utils.castView(view, R.id.fill_info_tv77, "field 'fillInfoTv77'", TextView.class);
    fillInfoTv77View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_data_label_tv, "field 'mEditDataLabelTv' and method 'onViewClicked'");
    target.mEditDataLabelTv = Utils.castView(view, R.id.edit_data_label_tv, "field 'mEditDataLabelTv'", TextView.class);
    editDataLabelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFillInfoEdit2 = Utils.findRequiredViewAsType(source, R.id.fill_info_edit2, "field 'mFillInfoEdit2'", EditText.class);
    target.mEditDataWeiChatEt = Utils.findRequiredViewAsType(source, R.id.edit_data_wei_chat_et, "field 'mEditDataWeiChatEt'", EditText.class);
    target.mEditDataQqEt = Utils.findRequiredViewAsType(source, R.id.edit_data_qq_et, "field 'mEditDataQqEt'", EditText.class);
    // The back layout and the submit view have no activity field; the listener is their only
    // binding, and the local field is their only reference here.
    view = Utils.findRequiredView(source, R.id.unified_head_back_layout, "method 'onViewClicked'");
    unifiedHeadBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_info_submit_tv, "method 'onViewClicked'");
    fillInfoSubmitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is nulled before any other work, so a repeated call fails
    // at the check instead of clearing things twice.
    EditDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not reached after unbinding.
    target.editZhanghaoLayout = null;
    target.mUnifiedHeadTitleTx = null;
    target.mEditDataHeadImg = null;
    target.mEditDataNameEt = null;
    target.mEditDataBornYearTv = null;
    target.mEditDataCityTv = null;
    target.mEditDataJobTv = null;
    target.mEditDataHeightTv = null;
    target.mEditDataWeightTv = null;
    target.fillInfoTv77 = null;
    target.mEditDataLabelTv = null;
    target.mFillInfoEdit2 = null;
    target.mEditDataWeiChatEt = null;
    target.mEditDataQqEt = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    editDataHeadImgView.setOnClickListener(null);
    editDataHeadImgView = null;
    unifiedHeadBackLayoutView.setOnClickListener(null);
    unifiedHeadBackLayoutView = null;
    editDataBornYearTvView.setOnClickListener(null);
    editDataBornYearTvView = null;
    editDataCityTvView.setOnClickListener(null);
    editDataCityTvView = null;
    editDataJobTvView.setOnClickListener(null);
    editDataJobTvView = null;
    editDataHeightTvView.setOnClickListener(null);
    editDataHeightTvView = null;
    editDataWeightTvView.setOnClickListener(null);
    editDataWeightTvView = null;
    editDataLabelTvView.setOnClickListener(null);
    editDataLabelTvView = null;
    fillInfoTv77View.setOnClickListener(null);
    fillInfoTv77View = null;
    fillInfoSubmitTvView.setOnClickListener(null);
    fillInfoSubmitTvView = null;
  }
}
