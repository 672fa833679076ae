/*
 * Holds typed references to the deposit screen's views, so screen code needs no lookups of its
 * own. Either inflate overload inflates activity_deposite_fund and passes the root to bind. bind
 * finds each of the twelve child views by ID and hands them, with the root, to the private
 * constructor. bind can also wrap a view tree the caller inflated. All fields are final and set
 * once, so a binding reflects the tree as it was when it was bound.
 */
package zalsavex.matkaa.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalsavex.matkaa.app.R;

/**
 * Typed view references for the activity_deposite_fund layout, whose root is a LinearLayout.
 */
public final class ActivityDepositeFundBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot as the view to show on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBt;

  @NonNull
  public final TextView btAddFund;

  /**
   * The amount field. In the deposit test, a tap on a preset chip writes that chip's amount here,
   * and a tap on rsOther empties it for free entry.
   */
  @NonNull
  public final EditText etAmount;

  /**
   * Preset amount chips. The test expects a tap on rs2000 to leave 2000 in etAmount, and a tap on
   * rs500 followed by btAddFund to start a payment for 500.
   */
  @NonNull
  public final TextView rs1000;

  @NonNull
  public final TextView rs10000;

  @NonNull
  public final TextView rs2000;

  @NonNull
  public final TextView rs20000;

  @NonNull
  public final TextView rs300;

  @NonNull
  public final TextView rs500;

  @NonNull
  public final TextView rs5000;

  @NonNull
  public final TextView rsOther;

  /**
   * Shows the wallet balance; the test expects the stored wallet preference here.
   */
  @NonNull
  public final TextView tvAvailbleBalance;

  /**
   * Private, so every instance comes through bind, which has already found all twelve views;
   * arguments arrive in field order.
   */
  private ActivityDepositeFundBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBt, @NonNull TextView btAddFund, @NonNull EditText etAmount, @NonNull TextView rs1000, @NonNull TextView rs10000, @NonNull TextView rs2000, @NonNull TextView rs20000, @NonNull TextView rs300, @NonNull TextView rs500, @NonNull TextView rs5000, @NonNull TextView rsOther, @NonNull TextView tvAvailbleBalance) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.btAddFund = btAddFund;
    this.etAmount = etAmount;
    this.rs1000 = rs1000;
    this.rs10000 = rs10000;
    this.rs2000 = rs2000;
    this.rs20000 = rs20000;
    this.rs300 = rs300;
    this.rs500 = rs500;
    this.rs5000 = rs5000;
    this.rsOther = rsOther;
    this.tvAvailbleBalance = tvAvailbleBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositeFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositeFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent still supplies
    // layout parameters; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_deposite_fund, parent, false);
    // attachToParent set to true requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with the first missing ID in lookup order.
   */
  @NonNull
  public static ActivityDepositeFundBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, and the return inside it runs only when
    // all twelve views exist. Lookups go in the order shown, so if both backBt and rsOther are
    // missing, the error names backBt.
    missingId: {
      id = R.id.backBt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.btAddFund;
      TextView btAddFund = ViewBindings.findChildViewById(rootView, id);
      if (btAddFund == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.rs1000;
      TextView rs1000 = ViewBindings.findChildViewById(rootView, id);
      if (rs1000 == null) {
        break missingId;
      }

      id = R.id.rs10000;
      TextView rs10000 = ViewBindings.findChildViewById(rootView, id);
      if (rs10000 == null) {
        break missingId;
      }

      id = R.id.rs2000;
      TextView rs2000 = ViewBindings.findChildViewById(rootView, id);
      if (rs2000 == null) {
        break missingId;
      }

      id = R.id.rs20000;
      TextView rs20000 = ViewBindings.findChildViewById(rootView, id);
      if (rs20000 == null) {
        break missingId;
      }

      id = R.id.rs300;
      TextView rs300 = ViewBindings.findChildViewById(rootView, id);
      if (rs300 == null) {
        break missingId;
      }

      id = R.id.rs500;
      TextView rs500 = ViewBindings.findChildViewById(rootView, id);
      if (rs500 == null) {
        break missingId;
      }

      id = R.id.rs5000;
      TextView rs5000 = ViewBindings.findChildViewById(rootView, id);
      if (rs5000 == null) {
        break missingId;
      }

      id = R.id.rsOther;
      TextView rsOther = ViewBindings.findChildViewById(rootView, id);
      if (rsOther == null) {
        break missingId;
      }

      id = R.id.tvAvailbleBalance;
      TextView tvAvailbleBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailbleBalance == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDepositeFundBinding((LinearLayout) rootView, backBt, btAddFund, etAmount, rs1000, rs10000, rs2000, rs20000, rs300, rs500, rs5000, rsOther, tvAvailbleBalance);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
