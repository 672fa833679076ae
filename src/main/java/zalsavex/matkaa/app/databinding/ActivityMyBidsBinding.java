/*
 * Binds the my-bids layout, whose root is a RelativeLayout, to typed fields for its six required
 * child views. inflate builds the activity_my_bids tree and passes its root to bind. bind looks
 * the ids up in a fixed order beneath that root and constructs the binding only when all are
 * found; the first missing id ends the sequence with a NullPointerException that names it.
 */
package zalsavex.matkaa.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalsavex.matkaa.app.R;

public final class ActivityMyBidsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBt;

  @NonNull
  public final CardView bidHistory;

  @NonNull
  public final LinearLayout layWallet;

  /**
   * A RelativeLayout found by id below the root, distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView walletBalance;

  @NonNull
  public final CardView winningHistory;

  private ActivityMyBidsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBt,
      @NonNull CardView bidHistory, @NonNull LinearLayout layWallet,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView walletBalance,
      @NonNull CardView winningHistory) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.bidHistory = bidHistory;
    this.layWallet = layWallet;
    this.relativeLayout2 = relativeLayout2;
    this.walletBalance = walletBalance;
    this.winningHistory = winningHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below, and a true attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_my_bids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a RelativeLayout, since it is cast at the end;
   * the ids are searched among its descendants.
   */
  @NonNull
  public static ActivityMyBidsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id still set to the failed lookup. For example, a
    // missing walletBalance leaves id as R.id.walletBalance after the four earlier lookups have
    // passed.
    missingId: {
      id = R.id.backBt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.bidHistory;
      CardView bidHistory = ViewBindings.findChildViewById(rootView, id);
      if (bidHistory == null) {
        break missingId;
      }

      id = R.id.layWallet;
      LinearLayout layWallet = ViewBindings.findChildViewById(rootView, id);
      if (layWallet == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.walletBalance;
      TextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      id = R.id.winningHistory;
      CardView winningHistory = ViewBindings.findChildViewById(rootView, id);
      if (winningHistory == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null, so every field of the new binding is
      // set.
      return new ActivityMyBidsBinding((RelativeLayout) rootView, backBt, bidHistory, layWallet,
          relativeLayout2, walletBalance, winningHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
