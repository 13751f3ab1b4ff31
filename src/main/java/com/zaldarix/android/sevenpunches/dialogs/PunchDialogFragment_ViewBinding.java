/*
 * Looks up the card, image, icon, title, message, button and break-list views of a
 * PunchDialogFragment in an inflated view and writes them into the fragment's fields. On unbind it
 * sets those fields back to null, so the fragment holds no views after its own view is gone. Each
 * lookup is required and typed, so a missing id or a view of the wrong class fails at bind time.
 */
package com.zaldarix.android.sevenpunches.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.views.BorderedCardView;

public class PunchDialogFragment_ViewBinding implements Unbinder {
  private PunchDialogFragment target;

  /**
   * Source is the dialog_punch root passed to ButterKnife.bind; the quoted field names appear only
   * in lookup error messages.
   */
  public PunchDialogFragment_ViewBinding(PunchDialogFragment target, View source) {
    this.target = target;

    target.mainCard = Utils.findRequiredViewAsType(source, R.id.punch_dialog_card, "field 'mainCard'", BorderedCardView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.punchImage, "field 'image'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.punchIcon, "field 'icon'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.punchTitle, "field 'titleText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.punchMessage, "field 'messageText'", TextView.class);
    target.topButtonLayout = Utils.findRequiredViewAsType(source, R.id.punchTopButtonLayout, "field 'topButtonLayout'", BorderedCardView.class);
    target.topButton = Utils.findRequiredViewAsType(source, R.id.punchTopButton, "field 'topButton'", Button.class);
    target.customBreaksLayout = Utils.findRequiredViewAsType(source, R.id.punchCustomBreaksLayout, "field 'customBreaksLayout'", LinearLayout.class);
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.punchBottomButtonLayout, "field 'bottomButtonLayout'", BorderedCardView.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.punchBottomButton, "field 'bottomButton'", Button.class);
  }

  @Override
  public void unbind() {
    PunchDialogFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call and this check trips on
    // any later one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field bound in the constructor is cleared here, so a newly bound field must be
    // added in both places.
    target.mainCard = null;
    target.image = null;
    target.icon = null;
    target.titleText = null;
    target.messageText = null;
    target.topButtonLayout = null;
    target.topButton = null;
    target.customBreaksLayout = null;
    target.bottomButtonLayout = null;
    target.bottomButton = null;
  }
}
