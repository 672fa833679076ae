/*
 * Binds the main screen layout to typed, non-null references for each of its required views, so
 * callers reach them as fields instead of repeated id lookups. The static inflate methods turn the
 * activity_main layout into a view tree and hand its root to bind. bind looks up each id beneath
 * that root in a fixed order and only then calls the private constructor; a failed lookup stops
 * the sequence and throws NullPointerException naming the missing id. The root must be a
 * DrawerLayout: it is cast directly, and the same object is exposed both through getRoot and
 * through the drawer field.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;

import zalsavex.matkaa.app.R;

/**
 * Instances come only from bind, through the private constructor, so a held instance has every
 * public field set to a view that was found under its root.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView Whatsapp;

  @NonNull
  public final CardView addFouund;

  @NonNull
  public final TextView addFouundTv;

  @NonNull
  public final ImageView addMoneyIcon;

  @NonNull
  public final TextView addMoneyTx;

  @NonNull
  public final LinearLayout balaceView;

  /**
   * Looked up under R.id.bottom_bar. Several fields use camel-case forms of snake-case ids, as
   * with imageSlider, llLayout, loadingGif, myBids, navDrawer, notIcon, notView, playStarline,
   * cvGalidisawar and cvStarline, so renaming an id in the layout renames the field.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView call;

  @NonNull
  public final TextView callTv;

  @NonNull
  public final CardView cardAddFund;

  @NonNull
  public final CardView cardCall;

  @NonNull
  public final CardView cardWhatsapp;

  @NonNull
  public final CardView cardWithdrawFund;

  @NonNull
  public final CardView cvGalidisawar;

  @NonNull
  public final CardView cvStarline;

  /**
   * Not looked up by id: bind assigns the root itself here, so drawer and getRoot() return the
   * same object.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LinearLayout funds;

  @NonNull
  public final LinearLayout galiBig;

  @NonNull
  public final TextView galidesawer;

  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final LinearLayout layStarLine;

  @NonNull
  public final LinearLayout layoutWhatsAppHelp;

  @NonNull
  public final LinearLayoutCompat llLayout;

  @NonNull
  public final ImageView loadingGif;

  @NonNull
  public final LinearLayout myBids;

  @NonNull
  public final ImageView navDrawer;

  @NonNull
  public final RelativeLayout notIcon;

  @NonNull
  public final LinearLayout notView;

  @NonNull
  public final LinearLayout passbook;

  @NonNull
  public final LinearLayout playStarline;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final TextView starline;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final CardView telegram;

  @NonNull
  public final TextView telegramTv;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final ImageView wallet;

  @NonNull
  public final TextView whatsAppHelp;

  @NonNull
  public final CardView withdrawFoundCard;

  @NonNull
  public final TextView withdrawFoundTv;

  /**
   * Does no checks of its own and only stores what bind has already found non-null. The arguments
   * are positional and many share a type, so adding or moving a view means keeping the field list,
   * this parameter list, the assignments and the call in bind in matching order; otherwise two
   * views of the same class are silently swapped.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull TextView Whatsapp,
      @NonNull CardView addFouund, @NonNull TextView addFouundTv, @NonNull ImageView addMoneyIcon,
      @NonNull TextView addMoneyTx, @NonNull LinearLayout balaceView,
      @NonNull LinearLayout bottomBar, @NonNull TextView call, @NonNull TextView callTv,
      @NonNull CardView cardAddFund, @NonNull CardView cardCall, @NonNull CardView cardWhatsapp,
      @NonNull CardView cardWithdrawFund, @NonNull CardView cvGalidisawar,
      @NonNull CardView cvStarline, @NonNull DrawerLayout drawer, @NonNull LinearLayout funds,
      @NonNull LinearLayout galiBig, @NonNull TextView galidesawer,
      @NonNull ImageSlider imageSlider, @NonNull LinearLayout layStarLine,
      @NonNull LinearLayout layoutWhatsAppHelp, @NonNull LinearLayoutCompat llLayout,
      @NonNull ImageView loadingGif, @NonNull LinearLayout myBids, @NonNull ImageView navDrawer,
      @NonNull RelativeLayout notIcon, @NonNull LinearLayout notView,
      @NonNull LinearLayout passbook, @NonNull LinearLayout playStarline,
      @NonNull RecyclerView rvGame, @NonNull TextView siteName, @NonNull TextView starline,
      @NonNull LinearLayout support, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull CardView telegram, @NonNull TextView telegramTv, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvBalance, @NonNull ImageView wallet, @NonNull TextView whatsAppHelp,
      @NonNull CardView withdrawFoundCard, @NonNull TextView withdrawFoundTv) {
    this.rootView = rootView;
    this.Whatsapp = Whatsapp;
    this.addFouund = addFouund;
    this.addFouundTv = addFouundTv;
    this.addMoneyIcon = addMoneyIcon;
    this.addMoneyTx = addMoneyTx;
    this.balaceView = balaceView;
    this.bottomBar = bottomBar;
    this.call = call;
    this.callTv = callTv;
    this.cardAddFund = cardAddFund;
    this.cardCall = cardCall;
    this.cardWhatsapp = cardWhatsapp;
    this.cardWithdrawFund = cardWithdrawFund;
    this.cvGalidisawar = cvGalidisawar;
    this.cvStarline = cvStarline;
    this.drawer = drawer;
    this.funds = funds;
    this.galiBig = galiBig;
    this.galidesawer = galidesawer;
    this.imageSlider = imageSlider;
    this.layStarLine = layStarLine;
    this.layoutWhatsAppHelp = layoutWhatsAppHelp;
    this.llLayout = llLayout;
    this.loadingGif = loadingGif;
    this.myBids = myBids;
    this.navDrawer = navDrawer;
    this.notIcon = notIcon;
    this.notView = notView;
    this.passbook = passbook;
    this.playStarline = playStarline;
    this.rvGame = rvGame;
    this.siteName = siteName;
    this.starline = starline;
    this.support = support;
    this.swiperefresh = swiperefresh;
    this.telegram = telegram;
    this.telegramTv = telegramTv;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.wallet = wallet;
    this.whatsAppHelp = whatsAppHelp;
    this.withdrawFoundCard = withdrawFoundCard;
    this.withdrawFoundTv = withdrawFoundTv;
  }

  /**
   * Narrows ViewBinding's View return type to DrawerLayout, so callers can use drawer methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container, and the tree stays detached until the caller attaches it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so LayoutInflater can build matching layout params. Attaching is left to
    // the next step, so inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view, but that view must be the root of this layout: ids are
   * searched only among its descendants, and it is cast to DrawerLayout.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the constructor and falling
    // through to the exception below; only a run in which every lookup succeeds reaches the
    // return.
    missingId: {
      id = R.id.Whatsapp;
      // findChildViewById searches the children of rootView and returns null when none has the id.
      // Its generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead.
      TextView Whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (Whatsapp == null) {
        break missingId;
      }

      id = R.id.addFouund;
      CardView addFouund = ViewBindings.findChildViewById(rootView, id);
      if (addFouund == null) {
        break missingId;
      }

      id = R.id.addFouundTv;
      TextView addFouundTv = ViewBindings.findChildViewById(rootView, id);
      if (addFouundTv == null) {
        break missingId;
      }

      id = R.id.addMoneyIcon;
      ImageView addMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyIcon == null) {
        break missingId;
      }

      id = R.id.addMoneyTx;
      TextView addMoneyTx = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyTx == null) {
        break missingId;
      }

      id = R.id.balaceView;
      LinearLayout balaceView = ViewBindings.findChildViewById(rootView, id);
      if (balaceView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Example: if the layout lacks call, the seven lookups above succeed and id is left as
      // R.id.call. The exception message then ends with that id's name in package:id/call form.
      id = R.id.call;
      TextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.callTv;
      TextView callTv = ViewBindings.findChildViewById(rootView, id);
      if (callTv == null) {
        break missingId;
      }

      id = R.id.cardAddFund;
      CardView cardAddFund = ViewBindings.findChildViewById(rootView, id);
      if (cardAddFund == null) {
        break missingId;
      }

      id = R.id.cardCall;
      CardView cardCall = ViewBindings.findChildViewById(rootView, id);
      if (cardCall == null) {
        break missingId;
      }

      id = R.id.cardWhatsapp;
      CardView cardWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (cardWhatsapp == null) {
        break missingId;
      }

      id = R.id.cardWithdrawFund;
      CardView cardWithdrawFund = ViewBindings.findChildViewById(rootView, id);
      if (cardWithdrawFund == null) {
        break missingId;
      }

      id = R.id.cv_galidisawar;
      CardView cvGalidisawar = ViewBindings.findChildViewById(rootView, id);
      if (cvGalidisawar == null) {
        break missingId;
      }

      id = R.id.cv_starline;
      CardView cvStarline = ViewBindings.findChildViewById(rootView, id);
      if (cvStarline == null) {
        break missingId;
      }

      // Cast without a lookup or a null check. A root that is not a DrawerLayout throws
      // ClassCastException here, after the earlier lookups have already run.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.funds;
      LinearLayout funds = ViewBindings.findChildViewById(rootView, id);
      if (funds == null) {
        break missingId;
      }

      id = R.id.galiBig;
      LinearLayout galiBig = ViewBindings.findChildViewById(rootView, id);
      if (galiBig == null) {
        break missingId;
      }

      id = R.id.galidesawer;
      TextView galidesawer = ViewBindings.findChildViewById(rootView, id);
      if (galidesawer == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.layStarLine;
      LinearLayout layStarLine = ViewBindings.findChildViewById(rootView, id);
      if (layStarLine == null) {
        break missingId;
      }

      id = R.id.layoutWhatsAppHelp;
      LinearLayout layoutWhatsAppHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsAppHelp == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayoutCompat llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.loading_gif;
      ImageView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.my_bids;
      LinearLayout myBids = ViewBindings.findChildViewById(rootView, id);
      if (myBids == null) {
        break missingId;
      }

      id = R.id.nav_drawer;
      ImageView navDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navDrawer == null) {
        break missingId;
      }

      id = R.id.not_icon;
      RelativeLayout notIcon = ViewBindings.findChildViewById(rootView, id);
      if (notIcon == null) {
        break missingId;
      }

      id = R.id.not_view;
      LinearLayout notView = ViewBindings.findChildViewById(rootView, id);
      if (notView == null) {
        break missingId;
      }

      id = R.id.passbook;
      LinearLayout passbook = ViewBindings.findChildViewById(rootView, id);
      if (passbook == null) {
        break missingId;
      }

      id = R.id.play_starline;
      LinearLayout playStarline = ViewBindings.findChildViewById(rootView, id);
      if (playStarline == null) {
        break missingId;
      }

      id = R.id.rvGame;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.siteName;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.starline;
      TextView starline = ViewBindings.findChildViewById(rootView, id);
      if (starline == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.telegram;
      CardView telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.telegramTv;
      TextView telegramTv = ViewBindings.findChildViewById(rootView, id);
      if (telegramTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.wallet;
      ImageView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      id = R.id.whatsAppHelp;
      TextView whatsAppHelp = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppHelp == null) {
        break missingId;
      }

      id = R.id.withdrawFoundCard;
      CardView withdrawFoundCard = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFoundCard == null) {
        break missingId;
      }

      id = R.id.withdrawFoundTv;
      TextView withdrawFoundTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFoundTv == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; it is the same object passed as
      // drawer.
      return new ActivityMainBinding((DrawerLayout) rootView, Whatsapp, addFouund, addFouundTv,
          addMoneyIcon, addMoneyTx, balaceView, bottomBar, call, callTv, cardAddFund, cardCall,
          cardWhatsapp, cardWithdrawFund, cvGalidisawar, cvStarline, drawer, funds, galiBig,
          galidesawer, imageSlider, layStarLine, layoutWhatsAppHelp, llLayout, loadingGif, myBids,
          navDrawer, notIcon, notView, passbook, playStarline, rvGame, siteName, starline, support,
          swiperefresh, telegram, telegramTv, toolbar, tvBalance, wallet, whatsAppHelp,
          withdrawFoundCard, withdrawFoundTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
