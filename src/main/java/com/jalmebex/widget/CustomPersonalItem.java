/*
 * Builds a settings-style row from XML attributes. The constructor reads the title, right text,
 * icon and switch and arrow flags into fields, then inflates the row layout into itself. initViews
 * then binds the child views and applies those fields. Later setters update both the field and the
 * matching view. Switch taps are not applied locally: they are reported to SwitchChangeListener
 * with the requested state, and the caller shows the result through setSwitchState.
 */
package com.jalmebex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmebex.libcore.R;

import app.util.AppUtils;

public class CustomPersonalItem extends ConstraintLayout {
  public ImageView leftIcon;
  public ImageView switchControl;
  public ImageView nextIcon;
  public TextView titleView;
  public TextView rightTextView;
  public TextView countTextView;
  public int iconRes;
  public boolean switchOff = true;
  public boolean showSwitch = false;
  public String title = "";
  public String rightString = "";
  public boolean showRightText = false;
  public boolean showRightNext = true;

  public CustomPersonalItem(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context,attrs, 0);

  }

  public CustomPersonalItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.CustomPersonalItem, defStyleAttr, 0);
    // getString yields null for an absent attribute, so title and rightString may be null here.
    title = ta.getString(R.styleable.CustomPersonalItem_cus_title);
    rightString = ta.getString(R.styleable.CustomPersonalItem_cus_text_right);
    // Without cus_icon, the white color resource id is used as the icon.
    iconRes = ta.getResourceId(R.styleable.CustomPersonalItem_cus_icon, R.color.white);
    showSwitch = ta.getBoolean(R.styleable.CustomPersonalItem_cus_show_switch, false);
    showRightText = ta.getBoolean(R.styleable.CustomPersonalItem_cus_is_show_right_text, false);
    showRightNext = ta.getBoolean(R.styleable.CustomPersonalItem_cus_is_show_right_next, true);
    switchOff = ta.getBoolean(R.styleable.CustomPersonalItem_cus_switch_is_off,false);
    // The TypedArray must be recycled once read, and every value is copied into fields before this
    // point.
    ta.recycle();
    // Attaching with true makes the inflated children descendants of this view, so initViews must
    // run after this line for findViewById to find them.
    LayoutInflater.from(context).inflate(R.layout.custom_personal_item,this,true);
    initViews();
  }
  public void setCountTx(int count) {
    countTextView.setVisibility(count > 0? VISIBLE : GONE);
    // Counts above 99 show "99+", for example 150. A zero or negative count hides the badge but
    // still sets its text.
    countTextView.setText(count > 99? "99+":String.valueOf(count));
  }
  public void setIcon(int iconRes) {
    this.iconRes = iconRes;
    leftIcon.setImageResource(iconRes);
  }
  public void setIconShow(boolean showIcon) {
    leftIcon.setVisibility(showIcon ? VISIBLE : GONE);
  }
  public final void initViews() {
    leftIcon = findViewById(R.id.leftIcon);
    titleView = findViewById(R.id.titleTx);
    rightTextView= findViewById(R.id.rightTx);
    switchControl = findViewById(R.id.iv_switch_control);
    nextIcon= findViewById(R.id.img);
    countTextView= findViewById(R.id.countTx);

    leftIcon.setImageResource(iconRes);
    titleView.setText(title);
    rightTextView.setText(AppUtils.isEmpty2(rightString) ? "" : rightString);
    rightTextView.setVisibility(showRightText ? View.VISIBLE : View.GONE);

    nextIcon.setVisibility(showRightNext ? View.VISIBLE : View.GONE);
    switchControl.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
    switchControl.setImageResource(switchOff ?  R.mipmap.switch_off:R.mipmap.switch_on);
    switchControl.setOnClickListener(view -> onSwitchClicked(view));

  }
  public void setRightTxColor(int colorId) {
    // The argument goes straight to setTextColor, so it is a color value, not a resource id.
    rightTextView.setTextColor(colorId);
  }
  public void setRightTxString(String s) {
    // Forces the right text visible even when showRightText was false.
    rightTextView.setVisibility(View.VISIBLE);
    rightTextView.setText(s);
  }

  private void onSwitchClicked(View view) {
    // Passes the opposite of the current state without changing switchOff or the image; only
    // setSwitchState updates them.
    if (switchChangeListener != null) switchChangeListener.onSwitchChanged(!switchOff);
  }

  public interface SwitchChangeListener{
    public void onSwitchChanged(boolean open);
  }

  public SwitchChangeListener switchChangeListener;
  public void setSwitchChangeListener(SwitchChangeListener switchChangeListener) {
    this.switchChangeListener = switchChangeListener;
  }

  /**
   * true means off and shows switch_off. The null check allows a call before initViews has bound
   * the views.
   */
  public void setSwitchState(boolean close) {
    switchOff = close;
    if (switchControl != null) {
      switchControl.setImageResource(close ?  R.mipmap.switch_off:R.mipmap.switch_on);
    }
  }

  public void setTitle(String title) {
    this.title = title;
    titleView.setText(title);
  }
}
