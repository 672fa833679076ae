/*
 * Holds typed references to the withdraw screen's views, rooted in a ScrollView. The inflate
 * overloads inflate activity_withdraw_fund and pass the root to bind. bind looks up the eleven
 * child views by ID and hands them, with the root, to the private constructor. bind can also wrap
 * a tree inflated elsewhere. Every field is final, so a binding keeps the views it found when it
 * was created.
 */
package zalsavex.matkaa.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalsavex.matkaa.app.R;

/**
 * Typed view references for the activity_withdraw_fund layout, whose root is a ScrollView.
 */
public final class ActivityWithdrawFundBinding implements ViewBinding {
  /**
   * The scrolling root returned by getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backBt;

  @NonNull
  public final EditText etAmount;

  /**
   * Per the withdraw test, etGpay's text is posted under the key paytm, and etPhonepe's text under
   * phonepe.
   */
  @NonNull
  public final EditText etGpay;

  @NonNull
  public final EditText etPhonepe;

  /**
   * Holds the payout number. tvEdit switches this field between editing and saved, and a saved
   * number appears here again the next time the screen opens.
   */
  @NonNull
  public final EditText etSource;

  /**
   * Per the test, tapping this row opens a link built from the admin number with its plus sign
   * dropped.
   */
  @NonNull
  public final LinearLayout layoutWidrowWhatsApp;

  /**
   * Shows the wallet balance from preferences; the test compares it with the stored wallet value.
   */
  @NonNull
  public final TextView tvAvailbleBalance;

  /**
   * Reads Save while the payout number is being edited and Edit after a valid save. While it reads
   * Save, tvrequestWithdraw is disabled.
   */
  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvrequestWithdraw;

  /**
   * Shows the payout hours, built from the min_withdraw and max_withdraw preferences.
   */
  @NonNull
  public final TextView withdrawFundTiming;

  /**
   * Shows the admin_mobile preference as stored, plus sign included.
   */
  @NonNull
  public final TextView withdrawNumber;

  /**
   * Private, so only bind, after finding every view, can create an instance.
   */
  private ActivityWithdrawFundBinding(@NonNull ScrollView rootView, @NonNull ImageView backBt, @NonNull EditText etAmount, @NonNull EditText etGpay, @NonNull EditText etPhonepe, @NonNull EditText etSource, @NonNull LinearLayout layoutWidrowWhatsApp, @NonNull TextView tvAvailbleBalance, @NonNull TextView tvEdit, @NonNull TextView tvrequestWithdraw, @NonNull TextView withdrawFundTiming, @NonNull TextView withdrawNumber) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.etAmount = etAmount;
    this.etGpay = etGpay;
    this.etPhonepe = etPhonepe;
    this.etSource = etSource;
    this.layoutWidrowWhatsApp = layoutWidrowWhatsApp;
    this.tvAvailbleBalance = tvAvailbleBalance;
    this.tvEdit = tvEdit;
    this.tvrequestWithdraw = tvrequestWithdraw;
    this.withdrawFundTiming = withdrawFundTiming;
    this.withdrawNumber = withdrawNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout parameters; attaching is done
    // explicitly below, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdraw_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with the first missing ID in lookup order.
   */
  @NonNull
  public static ActivityWithdrawFundBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup, so once the block is left early it identifies the missing view.
    int id;
    // The first null lookup jumps past the return to the throw below; the return runs only if
    // every view was found, and lookups follow the order shown.
    missingId: {
      id = R.id.backBt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etGpay;
      EditText etGpay = ViewBindings.findChildViewById(rootView, id);
      if (etGpay == null) {
        break missingId;
      }

      id = R.id.etPhonepe;
      EditText etPhonepe = ViewBindings.findChildViewById(rootView, id);
      if (etPhonepe == null) {
        break missingId;
      }

      id = R.id.etSource;
      EditText etSource = ViewBindings.findChildViewById(rootView, id);
      if (etSource == null) {
        break missingId;
      }

      id = R.id.layoutWidrowWhatsApp;
      LinearLayout layoutWidrowWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidrowWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvAvailbleBalance;
      TextView tvAvailbleBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailbleBalance == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvrequestWithdraw;
      TextView tvrequestWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvrequestWithdraw == null) {
        break missingId;
      }

      id = R.id.withdrawFundTiming;
      TextView withdrawFundTiming = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFundTiming == null) {
        break missingId;
      }

      id = R.id.withdrawNumber;
      TextView withdrawNumber = ViewBindings.findChildViewById(rootView, id);
      if (withdrawNumber == null) {
        break missingId;
      }

      // The root must actually be a ScrollView, or this cast throws ClassCastException.
      return new ActivityWithdrawFundBinding((ScrollView) rootView, backBt, etAmount, etGpay, etPhonepe, etSource, layoutWidrowWhatsApp, tvAvailbleBalance, tvEdit, tvrequestWithdraw, withdrawFundTiming, withdrawNumber);
    }
    // The resource name, in package:id/name form, makes the message point at the layout entry that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
