/*
 * Binds the payment web view layout, rooted in a LinearLayout, to typed fields for its back
 * button, title, toolbar and WebView. inflate builds activity_payment_webview and passes its root
 * to bind. bind finds each id in order beneath that root and builds the binding only if none is
 * missing; otherwise it throws NullPointerException with the missing id's resource name.
 */
package zalsavex.matkaa.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalsavex.matkaa.app.R;

public final class ActivityPaymentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBt;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as LinearLayoutCompat here, while the main screen binding reads R.id.toolbar as a
   * RelativeLayout. Each binding casts to its own layout's type, so binding the wrong layout fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat toolbar;

  @NonNull
  public final WebView webView;

  private ActivityPaymentWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBt,
      @NonNull TextView titleText, @NonNull LinearLayoutCompat toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the root is added below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the lookup that failed, which the code after the block turns into a
    // resource name for the exception.
    missingId: {
      id = R.id.backBt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a root of
      // another type fails here with ClassCastException.
      return new ActivityPaymentWebviewBinding((LinearLayout) rootView, backBt, titleText, toolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
